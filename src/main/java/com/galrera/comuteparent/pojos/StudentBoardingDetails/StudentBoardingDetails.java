/*
 * Holds a boarding-details reply decoded by Gson. It carries actual pickup and drop times for the
 * home and office ends, plus a status code and message. Each field is read from the JSON key named
 * in its SerializedName. Every field is a String, so times and the status code stay as raw text,
 * and any parsing or comparison is left to the caller. A key absent from the JSON leaves its field
 * null.
 */
package com.galrera.comuteparent.pojos.StudentBoardingDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentBoardingDetails {

    @SerializedName("homeActualDropTime")
    @Expose
    private String homeActualDropTime;
    @SerializedName("homeActualPickupTime")
    @Expose
    private String homeActualPickupTime;
    @SerializedName("officeActualDropTime")
    @Expose
    private String officeActualDropTime;
    @SerializedName("officeActualPickupTime")
    @Expose
    private String officeActualPickupTime;
    /**
     * statusCode is text, not a number, so any check against it must compare strings.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    /**
     * The annotation order is reversed here, but Gson reads both annotations whatever their order.
     */
    @Expose
    @SerializedName("message")
    private String message;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getHomeActualPickupTime() {
        return homeActualPickupTime;
    }

    public void setHomeActualPickupTime(String homeActualPickupTime) {
        this.homeActualPickupTime = homeActualPickupTime;
    }

    public String getOfficeActualDropTime() {
        return officeActualDropTime;
    }

    public void setOfficeActualDropTime(String officeActualDropTime) {
        this.officeActualDropTime = officeActualDropTime;
    }

    public String getOfficeActualPickupTime() {
        return officeActualPickupTime;
    }

    public void setOfficeActualPickupTime(String officeActualPickupTime) {
        this.officeActualPickupTime = officeActualPickupTime;
    }

    public String getHomeActualDropTime() {

        return homeActualDropTime;
    }

    public void setHomeActualDropTime(String homeActualDropTime) {
        this.homeActualDropTime = homeActualDropTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
