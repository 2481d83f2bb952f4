/*
 * Receives content committed by an input method and passes it into a view's receive-content
 * pipeline. When the read-permission flag is set, it first requests URI permission, returning
 * false if that fails, and stores the framework InputContentInfo in a copy of the extras bundle.
 * It then builds a ClipData from the content URI and description and reports success only when the
 * view consumed all of it.
 */
package app.inputmethod.compat;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import common.ContentInfoHolder;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;

import inputcontent.OnCommitContentCallback;

public final class CommitContentListener implements OnCommitContentCallback {

    /**
     * Cast to View on every commit, so it must hold a View.
     */
    public final Object view;

    public CommitContentListener(Object view) {
        this.view = view;
    }

    @Override
    public boolean onCommitContent(ContentInfoHolder contentInfo, int flags, Bundle opts) {
        View v = (View) view;
        // The IME grants read permission on the content URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((ContentInfo) contentInfo.value).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            final Object obj = ((ContentInfo) contentInfo.value).unwrap();
            // Copies the bundle, so the caller's extras are left unchanged.
            opts = (opts == null) ? new Bundle() : new Bundle(opts);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", (InputContentInfo) obj);
        }
        final ContentInfo info = (ContentInfo) contentInfo.value;
        final ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        final ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(opts);
        // performReceiveContent returns the part it did not consume, so null means the view took
        // everything.
        return ViewCompat.performReceiveContent(v, builder.build()) == null;
    }
}
