package textdrawable;

import com.google.android.material.internal.TextDrawableHelper;

import java.lang.ref.WeakReference;

/**
 * Text measuring state of a drawable: whether its text width must be measured again, and the
 * drawable it serves, held weakly.
 */
public final class CallbackHolder {
    public boolean dirty;
    public final WeakReference<TextDrawableHelper.TextDrawableDelegate> delegate;

    public CallbackHolder(TextDrawableHelper.TextDrawableDelegate delegate) {
        // The reference is weak, so the holder never keeps a discarded drawable alive and get()
        // may return null. dirty starts false.
        this.delegate = new WeakReference<>(delegate);
    }
}
