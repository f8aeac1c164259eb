/*
 * Maps one calendar entry from JSON through Gson into four strings: an image reference, a date, a
 * time and a message. The date and the time arrive as separate text fields and are never parsed
 * here, so any formatting or ordering must be done by callers.
 */
package com.galrera.comuteparent.pojos.calender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("calendarImage")
    @Expose
    private String calendarImage;
    /**
     * The date is stored as received; any key missing from the JSON leaves its field null, so
     * these getters can return null.
     */
    @SerializedName("calendarDate")
    @Expose
    private String calendarDate;
    @SerializedName("calendarTime")
    @Expose
    private String calendarTime;
    @SerializedName("calendarMessage")
    @Expose
    private String calendarMessage;

    public String getCalendarImage() {
        return calendarImage;
    }

    public void setCalendarImage(String calendarImage) {
        this.calendarImage = calendarImage;
    }

    public String getCalendarDate() {
        return calendarDate;
    }

    public void setCalendarDate(String calendarDate) {
        this.calendarDate = calendarDate;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    public String getCalendarMessage() {
        return calendarMessage;
    }

    public void setCalendarMessage(String calendarMessage) {
        this.calendarMessage = calendarMessage;
    }
}
