/*
 * A DatePickerDialog that shows the given title and blocks every date before today's local
 * midnight plus minDaysFromToday days.
 */
package prilatia.net.optixapp.fragments.Dialogs;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * A date picker with its own title that only offers dates from minDaysFromToday days after today.
 */
public class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, OnDateSetListener listener, int themeResId,
                                  int year, int month, int dayOfMonth, String title, int minDaysFromToday) {
        super(context, themeResId, listener, year, month, dayOfMonth);
        setTitle(title);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Whole days of milliseconds are added to midnight. With minDaysFromToday 2 the first date
        // that can be picked is the day after tomorrow, and 0 allows today.
        getDatePicker().setMinDate(today.getTimeInMillis() + TimeUnit.DAYS.toMillis(minDaysFromToday));
    }
}
