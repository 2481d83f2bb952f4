/*
 * Turns the date picked in a DatePickerDialog into a new PanchangFragment. The year, month and day
 * go into its arguments under the panchang keys, and the fragment replaces whatever section fills
 * the activity's content frame.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.DatePicker;

import com.elvanix.bengalicalendar.MainActivity;
import com.elvanix.bengalicalendar.R;

import app.calendar.PanchangFragment;

/**
 * Opens the daily panchang of the date chosen in the picker; the month stays 0-based.
 */
public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final MainActivity activity;

    public DateSetListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // A fresh fragment per pick, so each chosen date starts from its own arguments.
        PanchangFragment fragment = new PanchangFragment();
        Bundle args = new Bundle();
        args.putInt("panchangYear", year);
        args.putInt("panchangMonth", month);
        args.putInt("panchangDate", dayOfMonth);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
