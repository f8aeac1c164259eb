/*
 * Wraps the status-list reply: the status code and message as strings and the
 * ChangeRequestStatusDatum entries, all filled through their SerializedName keys. The setters let
 * the reply be built or changed by hand.
 */
package com.galrera.comuteparent.pojos.locationchange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of requestStatusList: the statuses offered in the change-request filter.
 */
public class ChangeStatusMainPojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("requestStatusData")
    @Expose
    private List<ChangeRequestStatusDatum> requestStatusData = null;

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

    public List<ChangeRequestStatusDatum> getRequestStatusData() {
        return requestStatusData;
    }

    public void setRequestStatusData(List<ChangeRequestStatusDatum> requestStatusData) {
        this.requestStatusData = requestStatusData;
    }

}
