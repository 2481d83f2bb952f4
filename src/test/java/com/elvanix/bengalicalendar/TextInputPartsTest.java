/*
 * Robolectric tests that build input helpers by hand on a freshly started MainActivity and drive
 * each through the calls its caller would make. CommitContentConnection is checked for routing
 * content that an input method commits to the field's receive-content listener, and for passing
 * refused content down to the connection it wraps. PrefixStartLayout is built from styled
 * TextInputLayout attributes and checked for how its icon, prefix and own visibility follow each
 * other. DeferredTextInputAction and ChipCallback are run with modes 0 and 1 to show which action
 * each mode takes.
 */
package com.elvanix.bengalicalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.inputmethod.compat.CommitContentConnection;
import app.inputmethod.compat.CommitContentListener;
import app.textinput.DeferredTextInputAction;
import app.textinput.PrefixStartLayout;
import chip.ChipCallback;
import textdrawable.CallbackHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The parts that no screen of the app calls, each through its own caller's steps.
 */
@RunWith(RobolectricTestRunner.class)
public class TextInputPartsTest {
    /**
     * Started anew before every test; it supplies the Context and theme for every view built here.
     */
    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Screens.start();
    }

    private static void layOut(View view) {
        // Measures and lays out at a fixed 480 by 160 so any pending layout request is cleared,
        // letting a later isLayoutRequested show a fresh request.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 160);
    }

    /** A connection under CommitContentConnection that records what reaches it. */
    private static final class Wrapped extends InputConnectionWrapper {
        /**
         * Counts commitContent calls that reach this wrapper; zero after a commit means the
         * receiver consumed the content.
         */
        int commits;

        Wrapped() {
            // No target connection is given; only commitContent is overridden, and the tests call
            // nothing else on it.
            super(null, false);
        }

        @Override
        public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
            commits++;
            return true;
        }
    }

    @Test
    public void committedContentReachesTheViewsReceiver() {
        EditText field = new EditText(activity);
        List<ContentInfoCompat> received = new ArrayList<>();
        // Returning null tells the caller that the whole payload was consumed, so nothing is left
        // for a fallback.
        ViewCompat.setOnReceiveContentListener(field, new String[]{"image/*"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        Wrapped wrapped = new Wrapped();
        CommitContentConnection connection = new CommitContentConnection(wrapped, new CommitContentListener(field));
        Uri picture = Uri.parse("content://com.example/festival/1");
        Uri link = Uri.parse("https://example.com/festival/1");
        // Pairs a content URI and an image MIME type the listener accepts with a link URI, so each
        // part can be traced into the payload.
        InputContentInfo info = new InputContentInfo(picture, new ClipDescription("festival", new String[]{"image/png"}), link);
        Bundle extras = new Bundle();
        extras.putString("from", "keyboard");

        // Flag 1 is the grant-read-permission flag, the case in which the InputContentInfo itself
        // is added to the payload's extras.
        assertTrue(connection.commitContent(info, 1, extras));
        ContentInfoCompat payload = received.get(0);
        assertEquals(ContentInfoCompat.SOURCE_INPUT_METHOD, payload.getSource());
        assertEquals(picture, payload.getClip().getItemAt(0).getUri());
        assertEquals(link, payload.getLinkUri());
        assertEquals("keyboard", payload.getExtras().getString("from"));
        // The info goes into a copy of the extras: the payload carries it under the androidx key,
        // while the Bundle the caller passed stays without it.
        assertSame(info, payload.getExtras().getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        assertFalse(extras.containsKey("androidx.core.view.extra.INPUT_CONTENT_INFO"));
        // The listener consumed the content, so the wrapped connection was never called.
        assertEquals(0, wrapped.commits);
        // without the read-permission flag the platform object stays out of the extras
        assertTrue(connection.commitContent(info, 0, null));
        assertNull(received.get(1).getExtras());
    }

    @Test
    public void refusedContentFallsThroughToTheWrappedConnection() {
        EditText field = new EditText(activity);
        // This listener hands every payload back unchanged, which marks it as not consumed.
        ViewCompat.setOnReceiveContentListener(field, new String[]{"text/*"}, (view, payload) -> payload);
        Wrapped wrapped = new Wrapped();
        CommitContentConnection connection = new CommitContentConnection(wrapped, new CommitContentListener(field));
        InputContentInfo info = new InputContentInfo(Uri.parse("content://com.example/festival/1"),
                new ClipDescription("festival", new String[]{"image/png"}));
        // Refused content falls through to the wrapped connection's commitContent, whose true
        // becomes the result and whose count goes to 1.
        assertTrue(connection.commitContent(info, 0, null));
        assertEquals(1, wrapped.commits);
    }

    private PrefixStartLayout strip(TextInputLayout layout, Robolectric.AttributeSetBuilder attributes) {
        // Reads the attributes through the TextInputLayout styleable and hands the resulting array
        // to the strip's constructor.
        return new PrefixStartLayout(layout, TintTypedArray.obtainStyledAttributes(activity, attributes.build(), R.styleable.TextInputLayout));
    }

    @Test
    public void prefixStripShowsTheStartIconAndPrefixAndHidesWhenBothAreGone() {
        TextInputLayout layout = new TextInputLayout(activity);
        layout.addView(new TextInputEditText(layout.getContext()));
        PrefixStartLayout strip = strip(layout, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.startIconDrawable, "@drawable/f_179")
                .addAttribute(R.attr.startIconContentDescription, "Pick a day")
                .addAttribute(R.attr.startIconMinSize, "40dp")
                .addAttribute(R.attr.prefixText, "Rs"));
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(View.VISIBLE, strip.startIconView.getVisibility());
        assertEquals("Pick a day", strip.startIconView.getContentDescription());
        // The 40dp minimum becomes a positive pixel size that the icon view takes as its minimum
        // width.
        assertEquals(strip.minIconSize, strip.startIconView.getMinimumWidth());
        assertTrue(strip.minIconSize > 0);
        assertEquals("Rs", strip.prefixTextView.getText().toString());
        assertEquals(View.VISIBLE, strip.prefixTextView.getVisibility());
        assertSame(strip.startIconView, strip.getChildAt(0));
        // a removed icon drops its description; the prefix alone keeps the strip shown
        strip.setStartIconDrawable(null);
        assertEquals(View.GONE, strip.startIconView.getVisibility());
        assertNull(strip.startIconView.getContentDescription());
        assertEquals(View.VISIBLE, strip.getVisibility());
        // prefixHidden is a plain field, so updateVisibility must be called by hand to apply it;
        // with the icon already gone nothing is left to show and the strip hides too.
        strip.prefixHidden = true;
        strip.updateVisibility();
        assertEquals(View.GONE, strip.prefixTextView.getVisibility());
        assertEquals(View.GONE, strip.getVisibility());
        // an empty prefix counts as none
        PrefixStartLayout bare = strip(layout, Robolectric.buildAttributeSet().addAttribute(R.attr.prefixText, ""));
        assertEquals(View.GONE, bare.getVisibility());
        // A negative minimum size is rejected while the attributes are read, and the message is
        // checked word for word.
        try {
            strip(layout, Robolectric.buildAttributeSet().addAttribute(R.attr.startIconMinSize, "-2dp"));
            throw new AssertionError("a negative icon size was taken");
        } catch (IllegalArgumentException expected) {
            assertEquals("startIconSize cannot be less than 0", expected.getMessage());
        }
    }

    @Test
    public void deferredActionClicksTheEndIconOrRelaysOutTheEditText() {
        TextInputLayout layout = new TextInputLayout(activity);
        TextInputEditText field = new TextInputEditText(layout.getContext());
        // A password input type lets the toggle end icon start with a PasswordTransformationMethod
        // in place.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        layout.addView(field);
        layout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Mode 0 clicks the end icon; for the password toggle this switches the masking off.
        new DeferredTextInputAction(layout, 0).run();
        assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Laying out first clears pending requests, so the next assertion shows mode 1 asking the
        // edit text for a new layout.
        layOut(layout);
        assertFalse(field.isLayoutRequested());
        new DeferredTextInputAction(layout, 1).run();
        assertTrue(field.isLayoutRequested());
    }

    /** Counts the invalidations a drawable asks of its host. */
    private static final class Host implements Drawable.Callback {
        int invalidations;

        public void invalidateDrawable(Drawable who) {
            invalidations++;
        }

        public void scheduleDrawable(Drawable who, Runnable what, long when) {
        }

        public void unscheduleDrawable(Drawable who, Runnable what) {
        }
    }

    @Test
    public void retrievedFontRefreshesTheChipOrMarksTheTextHolderDirty() {
        Chip chip = new Chip(activity);
        new FrameLayout(activity).addView(chip);
        chip.setText("Puja");
        // Clears the chip's layout request, so the request seen after the callback is the
        // callback's own.
        layOut(chip);
        // Mode 0 works on the chip itself: a retrieved font makes it request layout and leaves its
        // text as it was.
        new ChipCallback(0, chip).onFontRetrieved(Typeface.DEFAULT_BOLD, false);
        assertTrue(chip.isLayoutRequested());
        assertEquals("Puja", chip.getText().toString());
        // A failed retrieval in mode 0 is only checked to complete without throwing.
        new ChipCallback(0, chip).onFontRetrievalFailed(1);

        ChipDrawable drawable = ChipDrawable.createFromAttributes(activity, null, 0,
                com.google.android.material.R.style.Widget_MaterialComponents_Chip_Action);
        Host host = new Host();
        drawable.setCallback(host);
        // Mode 1 works on a holder of the drawable; its dirty flag and the host's invalidation
        // count show what each callback did.
        CallbackHolder holder = new CallbackHolder(drawable);
        // a font resolved synchronously needs no refresh
        new ChipCallback(1, holder).onFontRetrieved(Typeface.DEFAULT_BOLD, true);
        assertFalse(holder.dirty);
        assertEquals(0, host.invalidations);
        // A font that arrives asynchronously marks the holder dirty and invalidates the drawable,
        // which reaches the host through its callback.
        new ChipCallback(1, holder).onFontRetrieved(Typeface.DEFAULT_BOLD, false);
        assertTrue(holder.dirty);
        assertTrue(host.invalidations > 0);
        CallbackHolder failed = new CallbackHolder(drawable);
        // The count is already raised by the asynchronous case, so the failed retrieval is
        // measured from this point.
        int before = host.invalidations;
        new ChipCallback(1, failed).onFontRetrievalFailed(1);
        assertTrue(failed.dirty);
        assertTrue(host.invalidations > before);
        // a holder whose drawable is gone is only marked
        CallbackHolder orphan = new CallbackHolder(null);
        new ChipCallback(1, orphan).onFontRetrievalFailed(1);
        assertTrue(orphan.dirty);
    }
}
