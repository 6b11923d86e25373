/*
 * Adapts the platform InputContentInfo to ContentInfo by forwarding each call to the held object.
 * unwrap returns that same object so it can be stored as a Parcelable in a Bundle. The
 * single-argument constructor casts whatever it gets, so its argument must be an InputContentInfo.
 */
package app.input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoHolder implements ContentInfo {
    public final InputContentInfo mObject;

    public InputContentInfoHolder(Object obj) {
        this.mObject = (InputContentInfo) obj;
    }

    @Override
    public final Uri getContentUri() {
        return this.mObject.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return this.mObject.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return this.mObject.getLinkUri();
    }

    @Override
    public final void requestPermission() {
        this.mObject.requestPermission();
    }

    @Override
    public final Object unwrap() {
        return this.mObject;
    }

    public InputContentInfoHolder(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.mObject = new InputContentInfo(uri, clipDescription, uri2);
    }
}
