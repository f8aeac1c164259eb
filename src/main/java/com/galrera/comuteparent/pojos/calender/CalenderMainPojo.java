/*
 * Holds one calendar reply from Gson, with a text status, the server's message and the events
 * under the generic key data.
 */
package com.galrera.comuteparent.pojos.calender;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the calendar list: one Datum per calendar event.
 */
public class CalenderMainPojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson maps the key "data" to this field; the list is null when the key is missing and follows
     * the array's order otherwise.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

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

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

}
