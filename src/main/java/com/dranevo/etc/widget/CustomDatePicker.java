/*
 * Keeps one Calendar, selected, as the single source of truth between a fixed start and end, and
 * mirrors it in five NumberPicker columns. Every column change goes to readPickers, which rebuilds
 * selected from all the columns and clamps it into range. It then calls refreshPickers, which
 * recomputes every column's range and value. show sets selected from a string and runs the same
 * clamp and refresh before opening. The dialog is built once in the constructor and can be shown
 * again.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dranevo.etc.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog for picking a date (and optionally hour and minute) between a start and an end
 * time, both given as "yyyy-MM-dd HH:mm". The chosen value goes to the ResultHandler as
 * "yyyy-MM-dd HH:mm", or as "yyyy-MM" when the picker was built without the day column.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Patterns are tried longest first. DateFormat.parse does not have to consume the whole text,
     * so trying yyyy-MM first would read 2023-05-10 12:30 as 1 May and drop the day and time.
     */
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    private final ResultHandler handler;
    private final boolean showDay;
    private final Calendar startCal;
    private final Calendar endCal;
    /**
     * Starts at the current time and is then clamped. Seconds and milliseconds are zeroed so it
     * compares with the bounds at minute precision.
     */
    private final Calendar selected = Calendar.getInstance();
    private boolean isLoop = true;
    /**
     * True only while refreshPickers is running.
     */
    private boolean updating = false;

    private final Dialog dialog;
    private final NumberPicker yearPv;
    private final NumberPicker monthPv;
    private final NumberPicker dayPv;
    private final NumberPicker hourPv;
    private final NumberPicker minutePv;
    private final View dayLy;
    private final View timeLy;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this(context, true, resultHandler, startDate, endDate);
    }

    /**
     * @param showDay false picks only a year and month
     */
    public CustomDatePicker(Context context, boolean showDay, ResultHandler resultHandler, String startDate, String endDate) {
        this.handler = resultHandler;
        this.showDay = showDay;
        // A null or unreadable bound falls back to the current time through toCalendar.
        startCal = toCalendar(parse(startDate));
        endCal = toCalendar(parse(endDate));
        // A reversed pair collapses to a single instant at the start, so every column ends up with
        // exactly one value.
        if (endCal.before(startCal)) {
            endCal.setTimeInMillis(startCal.getTimeInMillis());
        }
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        clamp();

        dialog = new Dialog(context, R.style.CustomDatePickerDialog);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.custom_date_picker);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        yearPv = (NumberPicker) dialog.findViewById(R.id.year_pv);
        monthPv = (NumberPicker) dialog.findViewById(R.id.month_pv);
        dayPv = (NumberPicker) dialog.findViewById(R.id.day_pv);
        hourPv = (NumberPicker) dialog.findViewById(R.id.hour_pv);
        minutePv = (NumberPicker) dialog.findViewById(R.id.minute_pv);
        dayLy = dialog.findViewById(R.id.day_ly);
        timeLy = dialog.findViewById(R.id.time_ly);
        dayLy.setVisibility(showDay ? View.VISIBLE : View.GONE);
        // Hour and minute start hidden even when the day column is shown; showSpecificTime brings
        // them in.
        timeLy.setVisibility(View.GONE);

        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.CHINA, "%02d", value);
            }
        };
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Ignores any change notification raised while refreshPickers is setting ranges
                // and values. Otherwise readPickers would read half-updated columns.
                if (!updating) {
                    readPickers();
                }
            }
        };
        for (NumberPicker pv : new NumberPicker[]{yearPv, monthPv, dayPv, hourPv, minutePv}) {
            pv.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            pv.setOnValueChangedListener(onChange);
            // Every column except the year is padded to two digits, so 5 shows as 05.
            if (pv != yearPv) {
                pv.setFormatter(twoDigits);
            }
        }
        refreshPickers();

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the day column the result is yyyy-MM. Otherwise hour and minute are
                // included even when their columns are hidden, holding whatever selected got from
                // show or from the clamp.
                String pattern = CustomDatePicker.this.showDay ? "yyyy-MM-dd HH:mm" : "yyyy-MM";
                String time = new SimpleDateFormat(pattern, Locale.CHINA).format(selected.getTime());
                dialog.dismiss();
                if (handler != null) {
                    handler.handle(time);
                }
            }
        });
    }

    /**
     * Whether the hour and minute columns are shown.
     */
    public void showSpecificTime(boolean show) {
        // The time columns never show without the day column. readPickers reads hour and minute
        // only while these columns are visible.
        timeLy.setVisibility(show && showDay ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the columns wrap around from their last value to their first.
     */
    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
        // Applied through refreshPickers, which sets wrapping on every column.
        refreshPickers();
    }

    /**
     * Opens the dialog at the given time ("yyyy-MM-dd HH:mm", "yyyy-MM-dd" or "yyyy-MM"), kept
     * within the start and end; an unreadable time opens it at the current time.
     */
    public void show(String time) {
        Date date = parse(time);
        // Text that cannot be parsed falls back to the current time. Either way the time is
        // clamped before the columns are laid out.
        selected.setTime(date != null ? date : new Date());
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        clamp();
        refreshPickers();
        dialog.show();
    }

    private static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String t = time.trim();
        for (String pattern : INPUT_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Parsing is strict, so 2023-13-01 is rejected instead of being rolled into the next
            // year.
            format.setLenient(false);
            try {
                return format.parse(t);
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    private static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private void clamp() {
        if (selected.before(startCal)) {
            // Clamping copies the bound's exact instant, so a selection before the start also
            // takes the start's hour and minute.
            selected.setTimeInMillis(startCal.getTimeInMillis());
        } else if (selected.after(endCal)) {
            selected.setTimeInMillis(endCal.getTimeInMillis());
        }
    }

    /**
     * Takes the columns' values as the new selection, keeping the day inside the chosen month.
     */
    private void readPickers() {
        int year = yearPv.getValue();
        int month = monthPv.getValue() - 1;
        // The day is set to 1 before the year and month so a long month never spills into the
        // next. From 31 January 2023, choosing February gives min(31, 28), which is 28 February,
        // instead of a date in March.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, month);
        // Without the day column, the first of the month is used.
        int day = showDay ? dayPv.getValue() : 1;
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (timeLy.getVisibility() == View.VISIBLE) {
            selected.set(Calendar.HOUR_OF_DAY, hourPv.getValue());
            selected.set(Calendar.MINUTE, minutePv.getValue());
        }
        // The columns can combine into a time outside the bounds. Example: start 2023-03-15,
        // selection 2023-04-10, and the user scrolls the month to 3, giving 2023-03-10. clamp
        // pulls this back to the start, and the refresh then narrows the columns to match.
        clamp();
        refreshPickers();
    }

    /**
     * Sets each column's range from the start and end (narrowed only where the higher columns sit
     * on the start or end) and shows the selection.
     */
    private void refreshPickers() {
        updating = true;
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH) + 1;
        int day = selected.get(Calendar.DAY_OF_MONTH);
        int hour = selected.get(Calendar.HOUR_OF_DAY);

        // Each flag is true only when selected matches the bound at that level and at every level
        // above it, so a column is narrowed only beneath a matching parent. Example: start
        // 2023-03-15 08:30, end 2024-06-10 18:00, selected 2023-03-20 10:00. Months run 3 to 12,
        // days 15 to 31, hours 0 to 23 and minutes 0 to 59.
        boolean startYear = year == startCal.get(Calendar.YEAR);
        boolean endYear = year == endCal.get(Calendar.YEAR);
        boolean startMonth = startYear && month == startCal.get(Calendar.MONTH) + 1;
        boolean endMonth = endYear && month == endCal.get(Calendar.MONTH) + 1;
        boolean startDay = startMonth && day == startCal.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == endCal.get(Calendar.DAY_OF_MONTH);
        boolean startHour = startDay && hour == startCal.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && hour == endCal.get(Calendar.HOUR_OF_DAY);

        setRange(yearPv, startCal.get(Calendar.YEAR), endCal.get(Calendar.YEAR), year);
        setRange(monthPv, startYear ? startCal.get(Calendar.MONTH) + 1 : 1,
                endYear ? endCal.get(Calendar.MONTH) + 1 : 12, month);
        // Outside the end month, the day column ends at the selected month's real length, which is
        // 28 to 31.
        setRange(dayPv, startMonth ? startCal.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? endCal.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(hourPv, startDay ? startCal.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? endCal.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(minutePv, startHour ? startCal.get(Calendar.MINUTE) : 0,
                endHour ? endCal.get(Calendar.MINUTE) : 59, selected.get(Calendar.MINUTE));
        updating = false;
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // Widen first so the new bounds never cross the old ones.
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(Math.max(max, picker.getMaxValue()));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // The value is set only after both bounds are final.
        picker.setValue(value);
        picker.setWrapSelectorWheel(isLoop);
    }
}
