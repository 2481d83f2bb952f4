/*
 * Caches the name, date and weekday text views of one festival row, so FestivalAdapter can fill
 * them on every bind without repeated lookups.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.bengalicalendar.R;

public final class FestivalViewHolder extends RecyclerView.ViewHolder {
    public final TextView festivalName;
    public final TextView festivalDate;
    public final TextView festivalDay;

    public FestivalViewHolder(View view) {
        super(view);
        this.festivalName = view.findViewById(R.id.tvFestivalName);
        this.festivalDate = view.findViewById(R.id.tvFestivalDate);
        this.festivalDay = view.findViewById(R.id.tvFestivalDay);
    }
}
