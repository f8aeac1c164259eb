/*
 * Carries one pickup-point change request as decoded by Gson: its id, the old and new pickup point
 * titles, a date range, and a status given both as an id and as a display name. Every field is a
 * string, including the id, the dates and the status id. The accessors only get or set values,
 * with no parsing or checks.
 */
package com.galrera.comuteparent.pojos.locationchange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeListDatum {

    @SerializedName("passengerChangeRequestId")
    @Expose
    private String passengerChangeRequestId;
    @SerializedName("oldPickupPointTitle")
    @Expose
    private String oldPickupPointTitle;
    @SerializedName("newPickupPointTitle")
    @Expose
    private String newPickupPointTitle;
    /**
     * Both range bounds are raw strings, so any date format, or the order of from and to, is left
     * to whoever reads them.
     */
    @SerializedName("changeFromDate")
    @Expose
    private String changeFromDate;
    @SerializedName("changeToDate")
    @Expose
    private String changeToDate;
    /**
     * The status id and name come from two separate keys, and nothing here keeps them consistent
     * when only one is set.
     */
    @SerializedName("requestStatusId")
    @Expose
    private String requestStatusId;
    @SerializedName("requestStatusName")
    @Expose
    private String requestStatusName;

    public String getPassengerChangeRequestId() {
        return passengerChangeRequestId;
    }

    public void setPassengerChangeRequestId(String passengerChangeRequestId) {
        this.passengerChangeRequestId = passengerChangeRequestId;
    }

    public String getOldPickupPointTitle() {
        return oldPickupPointTitle;
    }

    public void setOldPickupPointTitle(String oldPickupPointTitle) {
        this.oldPickupPointTitle = oldPickupPointTitle;
    }

    public String getNewPickupPointTitle() {
        return newPickupPointTitle;
    }

    public void setNewPickupPointTitle(String newPickupPointTitle) {
        this.newPickupPointTitle = newPickupPointTitle;
    }

    public String getChangeFromDate() {
        return changeFromDate;
    }

    public void setChangeFromDate(String changeFromDate) {
        this.changeFromDate = changeFromDate;
    }

    public String getChangeToDate() {
        return changeToDate;
    }

    public void setChangeToDate(String changeToDate) {
        this.changeToDate = changeToDate;
    }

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
