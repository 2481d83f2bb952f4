package app.textinput;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.elvanix.bengalicalendar.R;

/**
 * Action run later on a TextInputLayout. actionType 0 performs a click. Every other value falls to
 * the default branch and requests a layout of the edit text.
 */
public final class DeferredTextInputAction implements Runnable {
    public final int actionType;
    public final TextInputLayout textInputLayout;

    public DeferredTextInputAction(TextInputLayout textInputLayout,
            int actionType) {
        this.actionType = actionType;
        this.textInputLayout = textInputLayout;
    }

    @Override
    public final void run() {
        switch (actionType) {
            case 0: {
                final View view = textInputLayout.findViewById(R.id.text_input_end_icon);
                view.performClick();
                // Skips state-change animations so the drawable shows its final state at once
                // after the click.
                view.jumpDrawablesToCurrentState();
                return;
            }
            default:
                textInputLayout.getEditText().requestLayout();
                return;
        }
    }
}
