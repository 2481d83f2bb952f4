/*
 * Shows one row per day of a month with its sun timings. onCreateView reads the month and year
 * from the fragment's arguments and asks the shared engine in MainActivity.astro for that month's
 * Sun entries. It then hands them to a SunTimingAdapter on a vertical RecyclerView. The arguments
 * must be set before the view is created, and missing keys fall back to the defaults given here.
 */
package app.calendar2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.bengalicalendar.MainActivity;
import com.elvanix.bengalicalendar.R;
import com.elvanix.calendar.jnimodel.Sun;

import app.calendar.ui.SunTimingAdapter;

/**
 * Sunrise and sunset of one month, a row a day.
 */
public class TimingListFragment extends Fragment
{
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        final BaseBundle arguments = getArguments();
        // The month is zero-based here and one-based for the engine.
        final int month = arguments.getInt("elementMonth", 1);
        final int year = arguments.getInt("elementYear", 2018);
        final View view = layoutInflater.inflate(R.layout.fragment_timing_list, viewGroup, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // For month 2 in the arguments the engine receives 3, the third month; any month from 0 to
        // 11 fits the short cast.
        final Sun[] sunOfTheMonth = MainActivity.astro.getSunOfTheMonth(year, (short)(month + 1));
        recyclerView.setAdapter(new SunTimingAdapter(sunOfTheMonth, requireContext()));
        return view;
    }
}
