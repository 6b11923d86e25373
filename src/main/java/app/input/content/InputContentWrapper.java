/*
 * Intercepts commitContent on an input connection and first offers the content to an ActionRunner.
 * The call reaches the wrapped connection only when the runner returns false. The false passed to
 * the superclass constructor marks the wrapper as not mutable.
 */
package app.input.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.core.InputContentCompat;

public final class InputContentWrapper extends InputConnectionWrapper {
    public final ActionRunner mHandler;

    public InputContentWrapper(InputConnection inputConnection, ActionRunner actionRunner) {
        super(inputConnection, false);
        this.mHandler = actionRunner;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InputContentCompat implFromInputContentInfo;
        // With null info or below API 25, the handler gets null instead of wrapped content.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            implFromInputContentInfo = null;
        } else {
            implFromInputContentInfo = new InputContentCompat(15, new InputContentInfoHolder(inputContentInfo));
        }
        if (this.mHandler.onCommitContent(implFromInputContentInfo, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
