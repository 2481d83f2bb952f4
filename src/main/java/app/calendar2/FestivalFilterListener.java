/*
 * Switches the festival list shown in the fragment's RecyclerView when a filter radio button is
 * checked. It installs a new FestivalAdapter over the fragment's full, grouped or other list; any
 * other id changes nothing.
 */
package app.calendar2;

import android.widget.RadioGroup;

import com.elvanix.bengalicalendar.R;

import app.calendar.ui.FestivalAdapter;

public final class FestivalFilterListener implements RadioGroup.OnCheckedChangeListener {

    public final FestivalListFragment filterFragment;

    public FestivalFilterListener(FestivalListFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FestivalListFragment fragment = filterFragment;
        // The recycler must already have an adapter, since the current one is notified before it
        // is replaced.
        if (checkedId == R.id.show_all) {
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
            fragment.recyclerView.setAdapter(new FestivalAdapter(fragment.allFestivals, fragment.requireContext()));
        } else if (checkedId == R.id.show_festivals) {
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
            fragment.recyclerView.setAdapter(new FestivalAdapter(fragment.groupedFestivals, fragment.requireContext()));
        } else if (checkedId == R.id.show_vrats) {
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
            fragment.recyclerView.setAdapter(new FestivalAdapter(fragment.otherFestivals, fragment.requireContext()));
        }
    }
}
