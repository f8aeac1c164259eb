package com.galrera.comuteparent.pojos;

import com.github.branetec.collapsible.calendar.model.CollapsibleCalendarEvent;

import org.joda.time.LocalDate;

/**
 * A school calendar event on the calendar: its message as title, the day (epoch millis of its
 * local midnight), the server's time text and its image URL ("" when it has none). The raw date
 * text is passed too; the millis already hold it.
 */
public class Event extends CollapsibleCalendarEvent {

    private final String title;
    private final long date;
    private final String time;
    private final String calimage;

    /**
     * calendarDate is not stored; the day comes from date alone.
     */
    public Event(String title, long date, String time, String calendarDate, String calimage) {
        this.title = title;
        this.date = date;
        this.time = time;
        // A null image is stored as "", so callers can test isEmpty() without a null check.
        this.calimage = calimage == null ? "" : calimage;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getCalimage() {
        return calimage;
    }

    @Override
    public LocalDate getCollapsibleEventLocalDate() {
        // The millis are read in the default time zone. Millis taken at midnight in another zone
        // can fall on the neighbouring day.
        return new LocalDate(date);
    }
}
