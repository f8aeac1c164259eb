/*
 * Models a JSON response decoded by Gson for changing a pickup location. It carries a status code
 * and message, the current route and pickup point, a date range, and two nested lists of options,
 * each sent with a count beside it. The lists hold PickupPointDatum and ChangeTypeDatum items, and
 * every scalar value is a string, counts included. The accessors only read and write fields.
 */
package com.galrera.comuteparent.pojos.locationchange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeLocationPojo {

    @SerializedName("oldRouteNo")
    @Expose
    private String oldRouteNo;


    /**
     * Kept as a string, so any numeric test on it needs parsing first.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("fromDate")
    @Expose
    private String fromDate;
    @SerializedName("toDate")
    @Expose
    private String toDate;
    @SerializedName("oldPickupPointId")
    @Expose
    private String oldPickupPointId;
    @SerializedName("oldPickupPointName")
    @Expose
    private String oldPickupPointName;
    /**
     * Both counts are strings sent beside their lists, and nothing here checks them against the
     * sizes of pickupPointData or changeTypeData.
     */
    @SerializedName("pickupPointCount")
    @Expose
    private String pickupPointCount;
    @SerializedName("changeTypeCount")
    @Expose
    private String changeTypeCount;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Both lists start null and stay null when their key is absent or JSON null, so callers need a
     * null check before iterating. An empty JSON array gives an empty list.
     */
    @SerializedName("pickupPointData")
    @Expose
    private List<PickupPointDatum> pickupPointData = null;
    @SerializedName("changeTypeData")
    @Expose
    private List<ChangeTypeDatum> changeTypeData = null;

    public String getOldRouteNo() {
        return oldRouteNo;
    }

    public void setOldRouteNo(String oldRouteNo) {
        this.oldRouteNo = oldRouteNo;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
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

    public String getOldPickupPointId() {
        return oldPickupPointId;
    }

    public void setOldPickupPointId(String oldPickupPointId) {
        this.oldPickupPointId = oldPickupPointId;
    }

    public String getOldPickupPointName() {
        return oldPickupPointName;
    }

    public void setOldPickupPointName(String oldPickupPointName) {
        this.oldPickupPointName = oldPickupPointName;
    }

    public String getPickupPointCount() {
        return pickupPointCount;
    }

    public void setPickupPointCount(String pickupPointCount) {
        this.pickupPointCount = pickupPointCount;
    }

    public String getChangeTypeCount() {
        return changeTypeCount;
    }

    public void setChangeTypeCount(String changeTypeCount) {
        this.changeTypeCount = changeTypeCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<PickupPointDatum> getPickupPointData() {
        return pickupPointData;
    }

    public void setPickupPointData(List<PickupPointDatum> pickupPointData) {
        this.pickupPointData = pickupPointData;
    }

    public List<ChangeTypeDatum> getChangeTypeData() {
        return changeTypeData;
    }

    public void setChangeTypeData(List<ChangeTypeDatum> changeTypeData) {
        this.changeTypeData = changeTypeData;
    }

}
