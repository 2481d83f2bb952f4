/*
 * Builds the start-edge strip of a TextInputLayout: an optional start icon followed by an optional
 * prefix text, configured once from the layout's styled attributes in the constructor.
 * setStartIconDrawable and setStartIconVisible change the icon, and each real visibility change
 * runs updatePrefixPadding and updateVisibility. updateVisibility decides from the icon's
 * visibility, prefixText and prefixHidden whether the prefix and the whole strip show, then asks
 * the TextInputLayout to lay out again. updatePrefixPadding copies padding from the layout's edit
 * text so the prefix sits on the same line as the typed text, and it runs again after every
 * measure.
 */
package app.textinput;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;
import com.elvanix.bengalicalendar.R;

public final class PrefixStartLayout extends LinearLayout {
    /**
     * Inflated from design_text_input_start_icon and added as the first child, so it always sits
     * before the prefix text.
     */
    public final CheckableImageButton startIconView;
    public ColorStateList iconTintList;
    /**
     * When true the prefix stays hidden even if prefixText is set; in this class only
     * updateVisibility reads it.
     */
    public boolean prefixHidden;
    public ImageView.ScaleType iconScaleType;
    public View.OnLongClickListener longClickListener;
    public final AppCompatTextView prefixTextView;
    public final TextInputLayout textInputLayout;
    /**
     * Last minimum width and height applied to the icon, in pixels; it starts at 0 and is compared
     * with the attribute value so the setters run only on a change.
     */
    public int minIconSize;
    /**
     * Null whenever the prefix attribute is missing or empty, and that null is what keeps the
     * prefix hidden.
     */
    public CharSequence prefixText;
    public PorterDuff.Mode iconTintMode;

    public PrefixStartLayout(TextInputLayout textInputLayout, TintTypedArray obtainStyledAttributes) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Hidden until updateVisibility finds an icon or a prefix to show.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        // The strip sits at the start edge and fills the parent's height.
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        startIconView = (CheckableImageButton) LayoutInflater.from(getContext())
                .inflate(R.layout.design_text_input_start_icon, this, false);
        TextInputViewUtils.setImportantForAccessibilityNo(startIconView);
        prefixTextView = new AppCompatTextView(getContext(), null);
        // At font scales of 1.3 and above the icon's end margin is set to 0, so the icon sits
        // directly against the prefix.
        if (MaterialResources.isFontScaleAtLeast1_3(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((MarginLayoutParams) startIconView.getLayoutParams(), 0);
        }
        // Clears the icon's click and long-click handling and the stored listener;
        // longClickListener is still null here, so the icon starts with no handlers.
        final View.OnLongClickListener onLongClickListener = longClickListener;
        startIconView.setOnClickListener(null);
        TextInputViewUtils.setIconOnLongClickListener(startIconView, onLongClickListener);
        longClickListener = null;
        startIconView.setOnLongClickListener(null);
        TextInputViewUtils.setIconOnLongClickListener(startIconView, null);
        // Tint list and mode are stored only when declared; setStartIconDrawable reads these
        // fields, so they must be set before the drawable is applied below.
        if (obtainStyledAttributes.hasValue(R.styleable.TextInputLayout_startIconTint)) {
            iconTintList = MaterialResources.getColorStateList(getContext(), obtainStyledAttributes, R.styleable.TextInputLayout_startIconTint);
        }
        if (obtainStyledAttributes.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            iconTintMode = ViewUtils.parseTintMode(obtainStyledAttributes.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        boolean hasPrefixIcon = obtainStyledAttributes.hasValue(R.styleable.TextInputLayout_startIconDrawable);
        // Content description and checkable state are read only when a start icon drawable is
        // declared; checkable defaults to true.
        if (hasPrefixIcon) {
            setStartIconDrawable(obtainStyledAttributes.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (obtainStyledAttributes.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                final CharSequence text = obtainStyledAttributes.getText(R.styleable.TextInputLayout_startIconContentDescription);
                // Reference comparison: the description is set unless the button already holds
                // that same object.
                if (startIconView.getContentDescription() != text) {
                    startIconView.setContentDescription(text);
                }
            }
            startIconView.setCheckable(obtainStyledAttributes.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // The minimum size defaults to the Material minimum touch target dimension and a negative
        // value throws. For example, a resolved 48px differs from the initial 0, so both minimum
        // width and height become 48, while a resolved 0 leaves the icon untouched.
        int newMinIconSize = obtainStyledAttributes
                .getDimensionPixelSize(R.styleable.TextInputLayout_startIconMinSize,
                        getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (newMinIconSize < 0) {
            throw new IllegalArgumentException("startIconSize cannot be less than 0");
        }
        if (newMinIconSize != minIconSize) {
            minIconSize = newMinIconSize;
            startIconView.setMinimumWidth(newMinIconSize);
            startIconView.setMinimumHeight(newMinIconSize);
        }
        // The int attribute is converted and applied only when declared; otherwise the button
        // keeps its inflated scale type.
        if (obtainStyledAttributes.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            iconScaleType = TextInputViewUtils
                    .convertScaleType(obtainStyledAttributes.getInt(R.styleable.TextInputLayout_startIconScaleType, -1));
            startIconView.setScaleType(iconScaleType);
        }
        // The prefix view starts hidden; its final visibility comes from updateVisibility.
        prefixTextView.setVisibility(GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A polite live region announces prefix changes without interrupting speech.
        ViewCompat.setAccessibilityLiveRegion(prefixTextView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);
        // Resource 0 is passed when no prefixTextAppearance is given; an explicit prefixTextColor
        // is applied afterwards so it overrides the appearance's color.
        TextViewCompat.setTextAppearance(prefixTextView, obtainStyledAttributes
                .getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (obtainStyledAttributes.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            prefixTextView.setTextColor(obtainStyledAttributes.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence prefix = obtainStyledAttributes.getText(R.styleable.TextInputLayout_prefixText);
        // An empty prefix is stored as null so updateVisibility hides it, though the raw value is
        // still set on the text view.
        prefixText = TextUtils.isEmpty(prefix) ? null : prefix;
        prefixTextView.setText(prefix);
        // Visibility is settled before the children are added; adding the icon first, then the
        // prefix, fixes their start-to-end order.
        updateVisibility();
        addView(startIconView);
        addView(prefixTextView);
    }

    /**
     * A non-null drawable is tinted with the stored tint fields and makes the icon visible. Null
     * hides the icon and strips its click and long-click handlers and its content description, so
     * a hidden icon keeps no leftover accessibility text.
     */
    public final void setStartIconDrawable(Drawable drawable) {
        final CheckableImageButton button = startIconView;
        button.setImageDrawable(drawable);
        if (drawable != null) {
            final ColorStateList list = iconTintList;
            final PorterDuff.Mode mode = iconTintMode;
            final TextInputLayout layout = textInputLayout;
            TextInputViewUtils.applyIconTint(layout, button, list, mode);
            setStartIconVisible(true);
            TextInputViewUtils.refreshIconState(layout, button, iconTintList);
        } else {
            setStartIconVisible(false);
            final View.OnLongClickListener onLongClickListener = longClickListener;
            button.setOnClickListener(null);
            TextInputViewUtils.setIconOnLongClickListener(button, onLongClickListener);
            longClickListener = null;
            button.setOnLongClickListener(null);
            TextInputViewUtils.setIconOnLongClickListener(button, null);
            if (button.getContentDescription() != null) {
                button.setContentDescription(null);
            }
        }
    }

    public final void setStartIconVisible(boolean visible) {
        final View button = startIconView;
        // Parsed as (is visible) != visible, so nothing happens unless the visibility actually
        // changes; only then are padding and strip visibility recomputed.
        if (button.getVisibility() == VISIBLE != visible) {
            button.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    /**
     * Does nothing until the TextInputLayout has an edit text.
     */
    public final void updatePrefixPadding() {
        final TextView editText = this.textInputLayout.getEditText();
        if (editText == null) {
            return;
        }
        // Without a visible start icon the prefix lines up with the edit text's start padding
        final int start = startIconView.getVisibility() == VISIBLE ? 0
                : ViewCompat.getPaddingStart(editText);
        // Top and bottom match the edit text's compound padding so the prefix lines up with the
        // typed text; the end gap is a fixed dimension between prefix and input.
        final int compoundPaddingTop = editText.getCompoundPaddingTop();
        final int dimensionPixelSize = getContext().getResources()
                .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        final int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        ViewCompat.setPaddingRelative(prefixTextView, start, compoundPaddingTop, dimensionPixelSize,
                compoundPaddingBottom);
    }

    /**
     * The prefix shows only with non-null prefixText and prefixHidden false, and the strip shows
     * if either child does. For example, icon GONE with prefixText "ab" and prefixHidden false
     * gives prefix and strip VISIBLE, while icon GONE with prefixText null makes both GONE.
     */
    public final void updateVisibility() {
        boolean hidden = true;
        final int prefixVisibility;
        if (prefixText == null || prefixHidden) {
            prefixVisibility = GONE;
        } else {
            prefixVisibility = VISIBLE;
        }
        // The layout is hidden only when neither the icon nor the prefix is shown
        if (startIconView.getVisibility() == VISIBLE) {
            hidden = false;
        } else if (prefixVisibility == VISIBLE) {
            hidden = false;
        }
        setVisibility(hidden ? GONE : VISIBLE);
        prefixTextView.setVisibility(prefixVisibility);
        // The parent is asked to lay out again so it picks up the strip's new size.
        textInputLayout.requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is recomputed after each measure because it depends on the edit text's current
        // padding and on the icon's visibility, neither of which this view tracks.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updatePrefixPadding();
    }
}
