package com.elvanix.bengalicalendar;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;

/**
 * The tests' shared steps: start the app as its launcher does, put a screen into content_frame
 * with the arguments its caller gives, and read the texts of a screen.
 */
final class Screens {

    /**
     * setup() runs create, start and resume; idling afterwards runs what those posted, so the
     * first screen exists before any test reads it.
     */
    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the frames of a view's scroll animation, such as the drawer's slide, to its end. */
    static void settle(View view) {
        // 120 frames of 16 ms give about 1.9 s of animation time; a scroll that runs longer stops
        // short of its end.
        for (int frame = 0; frame < 120; frame++) {
            view.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
    }

    /** Shows the fragment in content_frame; args are key, value pairs of ints. */
    static <F extends Fragment> F show(MainActivity activity, F fragment, Object... args) {
        Bundle bundle = new Bundle();
        // Arguments alternate key and value. An odd count fails on the last key; a non-String key
        // or a non-Integer value throws ClassCastException.
        for (int i = 0; i < args.length; i += 2) {
            bundle.putInt((String) args[i], (Integer) args[i + 1]);
        }
        fragment.setArguments(bundle);
        // commitNow attaches the fragment's view before returning; the idle then runs whatever the
        // fragment posted while starting.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitNow();
        idle();
        return fragment;
    }

    static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    static String text(View root, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the rows that a list view holds, each row's texts joined by " | ". */
    static String rows(android.view.ViewGroup list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(row(list.getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    /**
     * Nested groups flatten: a row of A and a group of B and C reads "A | B | C". An empty group
     * gives "". A leaf that is neither a TextView nor a group throws ClassCastException.
     */
    static String row(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        android.view.ViewGroup group = (android.view.ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            out.append(i == 0 ? "" : " | ").append(row(group.getChildAt(i)));
        }
        return out.toString();
    }
}
