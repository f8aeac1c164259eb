/*
 * Holds the status code, message and data list read from the reply. For a call that sends back no
 * list, the data field simply stays null.
 */
package com.galrera.comuteparent.pojos.notificationspojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getNotificationList, updateNotificationStatus and deletePassengerGuardian.
 */
public class NotificationspojoMain {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<NotificationsDatum> data = null;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<NotificationsDatum> getData() {
        return data;
    }

    public void setData(List<NotificationsDatum> data) {
        this.data = data;
    }

}
