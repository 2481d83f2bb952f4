/*
 * Implements ContentInfo by delegating every call to a framework InputContentInfo, which is either
 * passed in or built from a content URI, a description and a link URI.
 */
package app.inputmethod.compat;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfo {

    public final InputContentInfo info;

    /**
     * Casts without a check, so any argument other than an InputContentInfo throws
     * ClassCastException.
     */
    public InputContentInfoWrapper(Object o) {
        this.info = (InputContentInfo) o;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    /**
     * Returns the wrapped object itself, which CommitContentListener places in the extras bundle.
     */
    @Override
    public final Object unwrap() {
        return this.info;
    }

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }
}
