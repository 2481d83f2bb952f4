package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elvanix.bengalicalendar.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

// Daily format fragment
public class PanchangFragment extends Fragment {
    public static GregorianCalendar selectedDate;
    public static GregorianCalendar startDate;
    public static int totalDays, dayOfYear;

    public PanchangFragment() {
        selectedDate = (GregorianCalendar) Calendar.getInstance();
        PanchangFragment.startDate = (GregorianCalendar) PanchangFragment.selectedDate.clone();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_panchang, container, false);

        getActivity().setTitle(R.string.panchang_action_title);

        // Reset on every view creation so the loop below does not add to an earlier total.
        PanchangFragment.totalDays = 0;
        PanchangFragment.dayOfYear = 1;
        int year = 0;
        int month = 0;
        int date = 0;

        Bundle bundle = getArguments();

        if (bundle != null) {
            year = bundle.getInt("panchangYear", 0);
            month = bundle.getInt("panchangMonth", 0);
            date = bundle.getInt("panchangDate", 0);
        }

        GregorianCalendar calendar;
        // A zero year or date means no usable arguments, and the device's current date is used.
        if ((date != 0) && (year != 0)) {
            PanchangFragment.selectedDate = new GregorianCalendar(year, month, date);
            PanchangFragment.startDate = (GregorianCalendar) PanchangFragment.selectedDate.clone();
            calendar = PanchangFragment.selectedDate;
        } else {
            calendar = (GregorianCalendar) Calendar.getInstance();
        }

        // Day of the year is 1-based and pages count from 0, so page 0 is 2023-01-01.
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR) - 1;

        // February's length detects leap years; each full year before the chosen year adds its
        // length, for example March 1, 2024 gives 60 + 365 = 425.
        for(int y = 2023; y <= 2024; y++) {
            // Calendar.FEBRUARY indicates the month of February
            GregorianCalendar calendar1 = new GregorianCalendar(y, Calendar.FEBRUARY, 1);

            // getActualMaximum() method returns the maximum value that this Calendar field could have, given the
            // current date. For example, with the Calendar. DAY_OF_MONTH field and the date April 3, 2005, the actual
            // maximum would be 30, as there are 30 days in April. getMaximum would return 31, as that's the most that
            // any date could have in any month.
            int maximum = calendar1.getActualMaximum(Calendar.DATE);

            // Calendar.DATE or it's synonym Calendar.DAY_OF_MONTH both indicates the day of the month
            if (maximum == 29) {
                PanchangFragment.totalDays += 366;
                if (y < calendar.get(Calendar.YEAR)) {
                    currentDay += 366;
                }
            } else {
                PanchangFragment.totalDays += 365;
                if (y < calendar.get(Calendar.YEAR)) {
                    currentDay += 365;
                }
            }

        }

        // Stored so DayPagerAdapter can offset each page from the selected date.
        PanchangFragment.dayOfYear = currentDay;

        final ViewPager vpDay = rootView.findViewById(R.id.panchangDailyPager);
        // Allow pre-loading of 1 fragments each side
        vpDay.setOffscreenPageLimit(1);
        // Page count comes from totalDays, so the loop above must finish before the adapter is
        // attached.
        final DayPagerAdapter dayAdapter = new DayPagerAdapter(getChildFragmentManager(), 1);
        vpDay.setAdapter(dayAdapter);
        vpDay.setCurrentItem(currentDay);

        return rootView;
    }
}
