/*
 * Holds the date, start time and end time views of one row, looked up once when the row is created
 * so that binding never searches the view tree again.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.bengalicalendar.R;

public final class ElementViewHolder extends RecyclerView.ViewHolder {
    public final TextView date;
    public final TextView startTime;
    public final TextView endTime;

    public ElementViewHolder(View view) {
        super(view);
        this.date = view.findViewById(R.id.tvElementDate);
        this.startTime = view.findViewById(R.id.tvElementStartTime);
        this.endTime = view.findViewById(R.id.tvElementEndTime);
    }
}
