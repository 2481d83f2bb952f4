package listener;

import android.view.View;
import android.widget.TextView;

import app.calendar2.CalendarMonthFragment;

import com.elvanix.bengalicalendar.R;

/**
 * Tap on the selected-day panel; kind 5 opens the panchang of the panel's hidden date.
 */
public final class PanchangClickListener implements View.OnClickListener {
    public final int kind;
    public final CalendarMonthFragment fragment;

    public PanchangClickListener(int kind, CalendarMonthFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // hiddenDateValue is looked up inside the tapped view, so this listener must sit on the
        // panel that contains it. The text is a date such as 2024-03-20.
        TextView hiddenDate = (TextView) view.findViewById(R.id.hiddenDateValue);
        fragment.openPanchang(hiddenDate.getText().toString());
    }
}
