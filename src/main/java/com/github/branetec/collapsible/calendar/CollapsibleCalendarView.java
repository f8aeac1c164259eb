package com.github.branetec.collapsible.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.branetec.collapsible.calendar.model.CollapsibleCalendarEvent;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * A month calendar that collapses to the selected day's week: a title with arrows to the previous
 * and next month (or week), the weekday names and the weeks, today selected at the start and a
 * mark under each day that has an event. Its views are built in code; it reads no XML attributes.
 */
public class CollapsibleCalendarView extends LinearLayout {

    /** What the calendar tells its user. */
    public interface Listener<T extends CollapsibleCalendarEvent> {
        void onDateSelected(LocalDate date, List<T> events);

        void onMonthChanged(LocalDate date);

        void onHeaderClick();
    }

    private static final int SELECTED = 0xFF1565C0;
    private static final int MARK = 0xFFFF8F00;

    /** The events, compared with equals (events of the same day are equal). */
    private final List<CollapsibleCalendarEvent> events = new ArrayList<>();
    private Listener<CollapsibleCalendarEvent> listener;
    private LocalDate minDate;
    private LocalDate selected = LocalDate.now();
    /** A day of the month, or in week state of the week, that is shown. */
    private LocalDate shown = selected;
    private boolean weekState;
    private final TextView prev, title, next;
    private final LinearLayout weeks = new LinearLayout(getContext());

    public CollapsibleCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(context);
        prev = cell(header, "\u2039", 24);
        title = cell(header, "", 18);
        next = cell(header, "\u203A", 24);
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                move(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                move(1);
            }
        });
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onHeaderClick();
                }
            }
        });
        addView(header);
        LinearLayout days = new LinearLayout(context);
        // In Joda, days 1 to 7 are Monday to Sunday, so the header starts on Monday like the weeks
        // in draw; names follow the default locale.
        for (int day = 1; day <= 7; day++) {
            cell(days, selected.withDayOfWeek(day).dayOfWeek().getAsShortText(), 12).setTextColor(Color.GRAY);
        }
        addView(days);
        weeks.setOrientation(VERTICAL);
        addView(weeks);
        draw();
    }

    public void setMinDate(LocalDate minDate) {
        this.minDate = minDate;
        draw();
    }

    /**
     * The cast is unchecked: the listener gets the stored events as they are, so add only events
     * of its own type.
     */
    public void setListener(Listener<? extends CollapsibleCalendarEvent> listener) {
        @SuppressWarnings("unchecked")
        Listener<CollapsibleCalendarEvent> any = (Listener<CollapsibleCalendarEvent>) listener;
        this.listener = any;
    }

    /** Keeps a copy of the events, marks their days and hands on the selected day's events. */
    public void addEvents(List<? extends CollapsibleCalendarEvent> added) {
        // Duplicates are kept; adding the same event twice lists it twice for its day.
        events.addAll(added);
        changed();
    }

    /** Removes one event equal to this one (of the same day). */
    public void removeEvent(CollapsibleCalendarEvent event) {
        // Removes only the first equal entry, which may be another event of the same day.
        events.remove(event);
        changed();
    }

    /** Switches between the month and the selected day's week. */
    public void toggle() {
        weekState = !weekState;
        // Resets to the selected day's period, so switching back after browsing returns to the
        // selection.
        shown = selected;
        draw();
    }

    private TextView cell(LinearLayout row, String text, int size) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setTextSize(size);
        cell.setTextColor(Color.BLACK);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return cell;
    }

    /** The last day of the period (month or week) that holds the day. */
    private LocalDate end(LocalDate day) {
        return weekState ? day.dayOfWeek().withMaximumValue() : day.dayOfMonth().withMaximumValue();
    }

    private LocalDate step(int by) {
        // plusMonths clamps the day: the 31st plus one month gives the last day of the next month
        // when that month is shorter.
        return weekState ? shown.plusWeeks(by) : shown.plusMonths(by);
    }

    private void move(int by) {
        LocalDate to = step(by);
        // A period is reachable while its last day is not before minDate, so one that starts
        // before minDate still shows.
        if (minDate == null || !end(to).isBefore(minDate)) {
            shown = to;
            draw();
            if (listener != null) {
                // Called for week steps too, with a day of the new week.
                listener.onMonthChanged(shown);
            }
        }
    }

    private void select(LocalDate day) {
        // A day in the shown period keeps the view; a greyed day of a neighbouring month moves to
        // that month without onMonthChanged.
        if (!end(shown).equals(end(day))) {
            shown = day;
        }
        selected = day;
        changed();
    }

    /** Redraws and hands on a fresh list of the selected day's events. */
    private void changed() {
        draw();
        if (listener != null) {
            listener.onDateSelected(selected, eventsOn(selected));
        }
    }

    private List<CollapsibleCalendarEvent> eventsOn(LocalDate day) {
        List<CollapsibleCalendarEvent> on = new ArrayList<>();
        for (CollapsibleCalendarEvent event : events) {
            if (event.getCollapsibleEventLocalDate().equals(day)) {
                on.add(event);
            }
        }
        return on;
    }

    private void draw() {
        // Week state still shows the month of shown, so a week across two months is titled by
        // shown's month.
        title.setText(shown.toString("MMMM yyyy"));
        // Same test as move; INVISIBLE keeps the arrow's space so the title does not shift.
        prev.setVisibility(minDate == null || !end(step(-1)).isBefore(minDate) ? VISIBLE : INVISIBLE);
        weeks.removeAllViews();
        LocalDate first = weekState ? shown : shown.withDayOfMonth(1);
        // Starts on the Monday on or before the first shown day and adds whole weeks until past
        // end(shown): one row in week state, four to six in month state.
        for (LocalDate day = first.withDayOfWeek(1); !day.isAfter(end(shown)); ) {
            LinearLayout week = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                TextView cell = cell(week, String.valueOf(day.getDayOfMonth()), 14);
                cell.setTag(day);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select((LocalDate) v.getTag());
                    }
                });
                if (day.equals(selected)) {
                    cell.setBackgroundColor(SELECTED);
                    cell.setTextColor(Color.WHITE);
                } else if (day.getMonthOfYear() != shown.getMonthOfYear() && !weekState) {
                    cell.setTextColor(Color.LTGRAY);
                }
                if (day.equals(LocalDate.now())) {
                    cell.setTypeface(Typeface.DEFAULT_BOLD);
                }
                if (!eventsOn(day).isEmpty()) {
                    GradientDrawable mark = new GradientDrawable();
                    mark.setShape(GradientDrawable.OVAL);
                    mark.setColor(MARK);
                    mark.setSize(12, 12);
                    cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, mark);
                }
            }
            weeks.addView(week);
        }
    }
}
