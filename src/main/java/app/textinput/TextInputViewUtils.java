package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Icon helpers of the text-input strips: accessibility, clickable state, scale type and tint.
 */
public final class TextInputViewUtils {

    public static void setImportantForAccessibilityNo(View view) {
        ViewCompat.setImportantForAccessibility(view, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Makes the icon clickable, focusable and long-clickable as far as it has listeners.
     */
    public static void setIconOnLongClickListener(CheckableImageButton icon, View.OnLongClickListener listener) {
        // The icon is focusable when it has either listener, so an icon with only a long-click
        // listener is still reachable. Clickable and pressable follow the click listener alone.
        boolean hasClick = icon.hasOnClickListeners();
        boolean hasLongClick = listener != null;
        icon.setFocusable(hasClick || hasLongClick);
        icon.setClickable(hasClick);
        icon.setPressable(hasClick);
        icon.setLongClickable(hasLongClick);
        // An icon that reacts to nothing is left out of accessibility, so it is not announced.
        ViewCompat.setImportantForAccessibility(icon, hasClick || hasLongClick
                ? ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES : ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * The values of the startIconScaleType attribute; any other value centres the icon.
     */
    public static ImageView.ScaleType convertScaleType(int type) {
        // Value 4 and any unknown value fall through to CENTER.
        switch (type) {
            case 0: return ImageView.ScaleType.FIT_XY;
            case 1: return ImageView.ScaleType.FIT_START;
            case 2: return ImageView.ScaleType.FIT_CENTER;
            case 3: return ImageView.ScaleType.FIT_END;
            case 5: return ImageView.ScaleType.CENTER_CROP;
            case 6: return ImageView.ScaleType.CENTER_INSIDE;
            default: return ImageView.ScaleType.CENTER;
        }
    }

    /**
     * Tints a copy of the icon's drawable; without a tint list and mode the drawable is kept.
     */
    public static void applyIconTint(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint, PorterDuff.Mode mode) {
        Drawable drawable = icon.getDrawable();
        // With no drawable, or with neither a tint nor a mode, the icon is left exactly as it is.
        if (drawable == null || (tint == null && mode == null)) {
            return;
        }
        // mutate() keeps the tint from reaching other drawables that share this one's state, such
        // as the same icon resource elsewhere.
        drawable = DrawableCompat.wrap(drawable).mutate();
        if (tint != null) {
            DrawableCompat.setTintList(drawable, tint);
        }
        if (mode != null) {
            DrawableCompat.setTintMode(drawable, mode);
        }
        // The drawable is set back on the icon because wrap may return a different object from the
        // one the icon holds.
        icon.setImageDrawable(drawable);
    }

    /**
     * Fixes a stateful tint to the colour of the layout's current state.
     */
    public static void refreshIconState(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        Drawable drawable = icon.getDrawable();
        // A plain tint needs no refresh; only a stateful list changes with state.
        if (drawable == null || tint == null || !tint.isStateful()) {
            return;
        }
        // The colour is chosen from the layout's state, not the icon's, so the icon follows the
        // layout's focus. An unmatched state takes the default colour.
        int color = tint.getColorForState(layout.getDrawableState(), tint.getDefaultColor());
        drawable = DrawableCompat.wrap(drawable).mutate();
        // A single-colour list pins that colour until the next refresh.
        DrawableCompat.setTintList(drawable, ColorStateList.valueOf(color));
        icon.setImageDrawable(drawable);
    }
}
