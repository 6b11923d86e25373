/*
 * Gives read access to committed IME content: its URIs and description, a permission request and
 * the raw object.
 */
package app.input.content;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();

    Object unwrap();
}
