package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Spinner;

import com.elvanix.bengalicalendar.MainActivity;
import com.elvanix.bengalicalendar.R;

/**
 * Submit button of the options dialogs; kind 1 stores the spinner's language and restarts in it,
 * kind 0 stores its calendar system and shows the calendar again.
 */
public final class SpinnerChoiceListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Spinner spinner;
    public final int kind;

    public SpinnerChoiceListener(MainActivity activity, Spinner spinner, int kind) {
        this.activity = activity;
        this.spinner = spinner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This is the same "Javapapers" file the activity and the tests read. apply() updates it
        // in memory at once and writes it later.
        SharedPreferences.Editor editor = activity.getSharedPreferences("Javapapers", Context.MODE_PRIVATE).edit();
        // Position 0 is the first entry of the spinner's array: English, or Surya Siddhanta.
        int position = spinner.getSelectedItemPosition();
        switch (kind) {
            case 1: {
                // Any position other than 0 stores Bengali, so an added third entry would also
                // store "bn".
                String language = position == 0 ? "en" : "bn";
                editor.putString("LANG", language).apply();
                // The language is stored before this call, so the restarted activity already reads
                // the new value.
                activity.setLanguage(language);
                return;
            }
            default:
                // Any position other than 0 stores "drik". showSection rebuilds the calendar so
                // that it reads the new system.
                editor.putString("calendar_system", position == 0 ? "surya" : "drik").apply();
                activity.showSection(R.id.nav_calendar);
        }
    }
}
