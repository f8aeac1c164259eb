/*
 * Carries the pickup/drop status reply: the status code, the message, the date range and the
 * PickDropDatum list. Each is bound to its SerializedName key and can be replaced through its
 * setter.
 */
package com.galrera.comuteparent.pojos.pickupdrop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getPickupDropStatus. fromDate and toDate are "yyyy-MM-dd" strings.
 */
public class PickupDropPojoMain {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("fromDate")
    @Expose
    private String fromDate;
    @SerializedName("toDate")
    @Expose
    private String toDate;
    @SerializedName("data")
    @Expose
    private List<PickDropDatum> data = null;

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

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public List<PickDropDatum> getData() {
        return data;
    }

    public void setData(List<PickDropDatum> data) {
        this.data = data;
    }

}
