/*
 * Handles the outcome of a font load, with kind choosing how target is treated. Kind 0 treats
 * target as a Chip and re-applies its text when the font arrives. Any other kind treats target as
 * a CallbackHolder, marking its text size dirty and refreshing the ChipDrawable behind its
 * delegate. A target of the wrong type for its kind fails with ClassCastException.
 */
package chip;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.resources.TextAppearanceFontCallback;

import textdrawable.CallbackHolder;

public final class ChipCallback extends TextAppearanceFontCallback {
   public final int kind;
   public final Object target;
   public ChipCallback(int kind, Object target) { this.kind = kind;this.target = target; }
   @Override
   public final void onFontRetrievalFailed(int reason) {
      // For kind 0 a failed retrieval does nothing, so the chip keeps its current font.
      switch (kind) {
         case 0:
            return;
         default: {
            // Marks the text size as stale and refreshes the drawable.
            CallbackHolder holder = (CallbackHolder) target;
            holder.dirty = true;
            // If the delegate reference yields null, only the dirty flag is set and nothing is
            // redrawn.
            TextDrawableDelegate drawable = holder.delegate.get();
            if (drawable != null) {
               ChipDrawable chipDrawable = (ChipDrawable) drawable;
               chipDrawable.onTextSizeChange();
               chipDrawable.invalidateSelf();
            }
            return;
         }
      }
   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
      switch (kind) {
         case 0: {
            Chip chip = (Chip) target;
            ChipDrawable chipDrawable = (ChipDrawable) chip.getChipDrawable();
            // Setting the text again makes the Chip take up the newly retrieved font; the
            // drawable's text is used only when it draws text itself, which leaves the view's
            // own text empty.
            chip.setText(TextUtils.isEmpty(chip.getText()) ? chipDrawable.getText() : chip.getText());
            // A layout pass is requested because the new font can change the measured text size.
            chip.requestLayout();
            chip.invalidate();
            return;
         }
         default:
            // A synchronously resolved font leaves the holder untouched; only fonts that arrive
            // later mark it dirty and trigger a redraw.
            if (!fontResolvedSynchronously) {
               CallbackHolder holder = (CallbackHolder) target;
               holder.dirty = true;
               TextDrawableDelegate drawable = holder.delegate.get();
               if (drawable != null) {
                  ChipDrawable chipDrawable = (ChipDrawable) drawable;
                  chipDrawable.onTextSizeChange();
                  chipDrawable.invalidateSelf();
               }
            }
            return;
      }

   }
}
