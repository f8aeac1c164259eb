/*
 * Holds one notification as six strings read from their SerializedName keys. Every value stays
 * text, so the reader must parse the date and time and compare the read flag as strings. The
 * setters let a screen change a value in place, such as the read flag.
 */
package com.galrera.comuteparent.pojos.notificationspojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification. date is "yyyy-MM-dd", time is "HH:mm:ss", readStatus is "0" unread or
 * "1" read.
 */
public class NotificationsDatum {

    @SerializedName("passengerNotificationId")
    @Expose
    private String passengerNotificationId;
    @SerializedName("notificationMessage")
    @Expose
    private String notificationMessage;
    @SerializedName("notificationFrom")
    @Expose
    private String notificationFrom;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("readStatus")
    @Expose
    private String readStatus;

    public String getPassengerNotificationId() {
        return passengerNotificationId;
    }

    public void setPassengerNotificationId(String passengerNotificationId) {
        this.passengerNotificationId = passengerNotificationId;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    public String getNotificationFrom() {
        return notificationFrom;
    }

    public void setNotificationFrom(String notificationFrom) {
        this.notificationFrom = notificationFrom;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

}
