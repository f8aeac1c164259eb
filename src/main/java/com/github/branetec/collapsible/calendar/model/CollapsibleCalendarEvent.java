package com.github.branetec.collapsible.calendar.model;

import org.joda.time.LocalDate;

public abstract class CollapsibleCalendarEvent {

    @Override
    public boolean equals(Object object) {
        if (object instanceof CollapsibleCalendarEvent) {
            CollapsibleCalendarEvent collapsibleCalendarEvent = (CollapsibleCalendarEvent) object;
            // Equal whenever dates match, whatever the subclass; this event's date must not be
            // null.
            return getCollapsibleEventLocalDate().equals(collapsibleCalendarEvent.getCollapsibleEventLocalDate());
        }

        // Null or non-event arguments always compare unequal here.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        return getCollapsibleEventLocalDate().hashCode();
    }

    /**
     * Method to define the LocalDate of the corresponding event implementation.
     *
     * @return the LocalDate corresponding to the event
     */
    public abstract LocalDate getCollapsibleEventLocalDate();
}
