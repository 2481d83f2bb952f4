/*
 * Wraps an InputConnection so that content committed by an input method goes first to a
 * CommitContentListener. The wrapped connection handles it only when the listener returns false.
 */
package app.inputmethod.compat;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import common.ContentInfoHolder;

public final class CommitContentConnection extends InputConnectionWrapper {

    public final CommitContentListener listener;

    public CommitContentConnection(InputConnection inputConnection, CommitContentListener listener) {
        // Passing false makes the wrapper non-mutable, so its target connection cannot be replaced
        // later.
        super(inputConnection, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API level N_MR1, or when the info is null, the listener receives null.
        ContentInfoHolder contentInfo = inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new ContentInfoHolder(15, new InputContentInfoWrapper(inputContentInfo)) : null;
        return listener.onCommitContent(contentInfo, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
    }
}
