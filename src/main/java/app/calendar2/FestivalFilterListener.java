package app.calendar2;

import android.widget.RadioGroup;

import com.elvanix.bengalicalendar.R;

import adapters.FestivalAdapter;

/**
 * Switches the festival list between all items, festivals only and vrats only, based on the
 * selected radio button.
 */
public final class FestivalFilterListener implements RadioGroup.OnCheckedChangeListener {

    public final FestivalFilterFragment filterFragment;

    public FestivalFilterListener(FestivalFilterFragment fragment) {
        filterFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FestivalFilterFragment fragment = filterFragment;
        if (checkedId == R.id.show_all) {
            // The current adapter is notified before being replaced by a new adapter over the
            // chosen list; other ids leave the list unchanged.
            fragment.recyclerView.getAdapter().a.b();
            fragment.recyclerView.setAdapter(new FestivalAdapter(fragment.allItems, fragment.i()));
        } else if (checkedId == R.id.show_festivals) {
            fragment.recyclerView.getAdapter().a.b();
            fragment.recyclerView.setAdapter(new FestivalAdapter(fragment.festivals, fragment.i()));
        } else if (checkedId == R.id.show_vrats) {
            fragment.recyclerView.getAdapter().a.b();
            fragment.recyclerView.setAdapter(new FestivalAdapter(fragment.vrats, fragment.i()));
        }
    }
}
