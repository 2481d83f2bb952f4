/*
 * Builds the festival list screen for one month. It reads year and month from the fragment
 * arguments, asks the shared astro engine on MainActivity for that month's festivals, and folds
 * them into three lists of four-string entries. allFestivals holds every festival, otherFestivals
 * those whose group is neither 1 nor 2, and groupedFestivals those whose group is 1 or 2. The
 * RecyclerView starts on allFestivals. A FestivalFilterListener built with this fragment is
 * attached to the selector radio group, so it can reach these public lists and the RecyclerView.
 */
package app.calendar2;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvanix.bengalicalendar.MainActivity;
import com.elvanix.bengalicalendar.R;
import com.elvanix.calendar.jnimodel.Festival;

import app.calendar.ui.FestivalAdapter;

import java.util.ArrayList;

public class FestivalListFragment extends Fragment
{
    public RecyclerView recyclerView;
    /**
     * Raw ArrayList of entries, each itself an ArrayList of name(s), date, translation(s) and a
     * "1"/"0" holiday flag; the raw type is why every read in the merge branches casts back to
     * ArrayList or String.
     */
    public final ArrayList allFestivals = new ArrayList();
    public final ArrayList groupedFestivals = new ArrayList();
    public final ArrayList otherFestivals = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Arguments must have been set, because getArguments() is read outside the try, so a
        // fragment created without them fails here instead of reaching the catch; missing keys
        // fall back to the defaults given.
        final BaseBundle arguments = getArguments();
        final int month = arguments.getInt("festivalMonth", 1);
        final int year = arguments.getInt("festivalYear", 2018);
        final View view = layoutInflater.inflate(R.layout.fragment_festival_list, viewGroup, false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A fragment instance can create its view more than once while these fields persist, so
        // the lists are emptied first to keep entries from doubling on each rebuild.
        allFestivals.clear();
        groupedFestivals.clear();
        otherFestivals.clear();
        try {
            // The engine is asked for the month one higher than the stored argument, so a stored 0
            // requests month 1. Any exception from here on skips the adapter and listener and goes
            // to the catch.
            final Festival[] festivalsByMonth = MainActivity.astro.getFestivalsByMonth(year, (short)(month + 1));
            // Each entry is [names, date, translations, holiday flag]; festivals on the same date are merged
            String previousDate = "";
            for (int i = 0; i < festivalsByMonth.length; ++i) {
                final Festival festival = festivalsByMonth[i];
                final String date = festival.getDate();
                final String translation = festival.getTranslation();
                final String name = festival.getName();
                // Only the last entry is compared, so festivals merge only when adjacent in the
                // engine's order; the same date appearing again after a different date starts a
                // new entry.
                if (!previousDate.equals(date)) {
                    final ArrayList festivalDataList = new ArrayList();
                    festivalDataList.add(name);
                    festivalDataList.add(date);
                    festivalDataList.add(translation);
                    String holidayFlag;
                    // Only holiday type 2 counts as a holiday; every other type gives "0".
                    if (festival.getHolidayType() == 2) {
                        holidayFlag = "1";
                    }
                    else {
                        holidayFlag = "0";
                    }
                    festivalDataList.add(holidayFlag);
                    allFestivals.add(festivalDataList);
                }
                else {
                    final ArrayList list = (ArrayList)allFestivals.get(allFestivals.size() - 1);
                    list.set(0, (String)list.get(0) + ", " + name);
                    list.set(2, (String)list.get(2) + ", " + translation);
                    // The flag is sticky: once any festival on the date has type 2 it stays "1".
                    // For types 0 then 2 the flag goes from "0" to "1"; for 2 then 0 this check
                    // skips the update and it stays "1".
                    if (!((String)list.get(3)).equals("1")) {
                        String holidayFlag = "0";
                        if (festival.getHolidayType() == 2) {
                            holidayFlag = "1";
                        }
                        list.set(3, holidayFlag);
                    }
                }
                previousDate = date;
            }
            // Each pass keeps its own tracker, updated only for festivals that pass its group
            // filter, so skipped festivals do not split a date: dates x (group 0), x (group 1), x
            // (group 0) give one entry here holding the first and third names.
            String previousOtherDate = "";
            for (int i = 0; i < festivalsByMonth.length; ++i) {
                final Festival festival2 = festivalsByMonth[i];
                if (festival2.getGroup() != 2 && festival2.getGroup() != 1) {
                    final String date2 = festival2.getDate();
                    final String translation2 = festival2.getTranslation();
                    final String name2 = festival2.getName();
                    if (!previousOtherDate.equals(date2)) {
                        final ArrayList festivalDataList2 = new ArrayList();
                        festivalDataList2.add(name2);
                        festivalDataList2.add(date2);
                        festivalDataList2.add(translation2);
                        String holidayFlag2;
                        if (festival2.getHolidayType() == 2) {
                            holidayFlag2 = "1";
                        }
                        else {
                            holidayFlag2 = "0";
                        }
                        festivalDataList2.add(holidayFlag2);
                        otherFestivals.add(festivalDataList2);
                    }
                    else {
                        final ArrayList list2 = (ArrayList)otherFestivals.get(otherFestivals.size() - 1);
                        list2.set(0, (String)list2.get(0) + ", " + name2);
                        list2.set(2, (String)list2.get(2) + ", " + translation2);
                        if (!((String)list2.get(3)).equals("1")) {
                            String holidayFlag2;
                            if (festival2.getHolidayType() == 2) {
                                holidayFlag2 = "1";
                            }
                            else {
                                holidayFlag2 = "0";
                            }
                            list2.set(3, holidayFlag2);
                        }
                    }
                    previousOtherDate = date2;
                }
            }
            // Same fold with the opposite filter, so each festival lands in exactly one of
            // otherFestivals and groupedFestivals, and the filtered lists can merge differently
            // from allFestivals.
            String previousGroupedDate = "";
            for (int j = 0; j < festivalsByMonth.length; ++j) {
                final Festival festival3 = festivalsByMonth[j];
                if (festival3.getGroup() == 2 || festival3.getGroup() == 1) {
                    final String date3 = festival3.getDate();
                    final String translation3 = festival3.getTranslation();
                    final String name3 = festival3.getName();
                    if (!previousGroupedDate.equals(date3)) {
                        final ArrayList festivalDataList3 = new ArrayList();
                        festivalDataList3.add(name3);
                        festivalDataList3.add(date3);
                        festivalDataList3.add(translation3);
                        String holidayFlag3;
                        if (festival3.getHolidayType() == 2) {
                            holidayFlag3 = "1";
                        }
                        else {
                            holidayFlag3 = "0";
                        }
                        festivalDataList3.add(holidayFlag3);
                        groupedFestivals.add(festivalDataList3);
                    }
                    else {
                        final ArrayList list3 = (ArrayList)groupedFestivals.get(groupedFestivals.size() - 1);
                        list3.set(0, (String)list3.get(0) + ", " + name3);
                        list3.set(2, (String)list3.get(2) + ", " + translation3);
                        if (!((String)list3.get(3)).equals("1")) {
                            String holidayFlag3;
                            if (festival3.getHolidayType() == 2) {
                                holidayFlag3 = "1";
                            }
                            else {
                                holidayFlag3 = "0";
                            }
                            list3.set(3, holidayFlag3);
                        }
                    }
                    previousGroupedDate = date3;
                }
            }
            // The unfiltered list is shown first; the listener is given the fragment rather than
            // the lists and reaches them and the RecyclerView through the public fields.
            recyclerView.setAdapter(new FestivalAdapter(allFestivals, requireContext()));
            ((RadioGroup)view.findViewById(R.id.festivalSelectorRadioGroup)).setOnCheckedChangeListener(new FestivalFilterListener(this));
            return view;
        }
        catch (Exception e) {
            // The error is only printed; the returned view then has a layout manager but no
            // adapter and no selector listener.
            e.printStackTrace();
            return view;
        }
    }
}
