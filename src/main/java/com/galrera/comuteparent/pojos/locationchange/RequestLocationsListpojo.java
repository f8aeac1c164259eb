/*
 * Wraps the change-request list reply: the status code and message as strings plus the
 * ChangeListDatum entries, each bound by its SerializedName key.
 */
package com.galrera.comuteparent.pojos.locationchange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of studentChangePickupPointList: the student's pickup-point change requests.
 */
public class RequestLocationsListpojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("changeListData")
    @Expose
    private List<ChangeListDatum> changeListData = null;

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

    public List<ChangeListDatum> getChangeListData() {
        return changeListData;
    }

    public void setChangeListData(List<ChangeListDatum> changeListData) {
        this.changeListData = changeListData;
    }

}
