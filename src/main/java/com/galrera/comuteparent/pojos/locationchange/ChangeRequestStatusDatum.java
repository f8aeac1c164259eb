/*
 * Maps one element of requestStatusData to the status id and name as the server sent them, both
 * kept as strings; either stays null when its key is missing from the element.
 */
package com.galrera.comuteparent.pojos.locationchange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One change-request status: its id and display name.
 */
public class ChangeRequestStatusDatum {

    @SerializedName("requestStatusId")
    @Expose
    private String requestStatusId;
    @SerializedName("requestStatusName")
    @Expose
    private String requestStatusName;

    public String getRequestStatusId() {
        return requestStatusId;
    }

    public void setRequestStatusId(String requestStatusId) {
        this.requestStatusId = requestStatusId;
    }

    public String getRequestStatusName() {
        return requestStatusName;
    }

    public void setRequestStatusName(String requestStatusName) {
        this.requestStatusName = requestStatusName;
    }

}
