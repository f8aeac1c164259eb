/*
 * Top-level Gson target for a route-details response: scalar route and trip fields sit beside five
 * lists of nested records, plus a message and a status code. Gson builds the object through its
 * no-argument constructor, so the null list initialisers run first and only keys present in the
 * JSON overwrite them. A missing array therefore leaves its getter returning null rather than an
 * empty list. Getters return the stored references, so changing a returned list changes this
 * object's state, and no check ties the status code to which other fields are filled.
 */
package com.galrera.comuteparent.pojos.routedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoutedetailsMain {

    @SerializedName("routeNo")
    @Expose
    private String routeNo;
    @SerializedName("pickupStatus")
    @Expose
    private String pickupStatus;
    @SerializedName("routeMapId")
    @Expose
    private String routeMapId;
    @SerializedName("tripType")
    @Expose
    private String tripType;
    @SerializedName("schedulePickupTime")
    @Expose
    private String schedulePickupTime;
    /**
     * Defaults to null. Gson replaces it only when organizationData appears in the JSON, and a
     * JSON null also leaves it null.
     */
    @SerializedName("organizationData")
    @Expose
    private List<OrganizationDatum> organizationData = null;
    @SerializedName("pickupPointData")
    @Expose
    private List<PickupPointDatum> pickupPointData = null;
    @SerializedName("driverData")
    @Expose
    private List<DriverDatum> driverData = null;
    @SerializedName("vehicleData")
    @Expose
    private List<VehicleDatum> vehicleData = null;
    /**
     * The key is mapPoint in the singular although it holds a list, and the getter and setter
     * share that name.
     */
    @SerializedName("mapPoint")
    @Expose
    private List<MapPoint> mapPoint = null;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as text like the other fields, so checking it against a success code is a string
     * comparison, not a numeric one.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;


    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

    public String getPickupStatus() {
        return pickupStatus;
    }

    public void setPickupStatus(String pickupStatus) {
        this.pickupStatus = pickupStatus;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getRouteMapId() {
        return routeMapId;
    }

    public void setRouteMapId(String routeMapId) {
        this.routeMapId = routeMapId;
    }

    public String getTripType() {
        return tripType;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public String getSchedulePickupTime() {
        return schedulePickupTime;
    }

    public void setSchedulePickupTime(String schedulePickupTime) {
        this.schedulePickupTime = schedulePickupTime;
    }

    public List<OrganizationDatum> getOrganizationData() {
        return organizationData;
    }

    public void setOrganizationData(List<OrganizationDatum> organizationData) {
        this.organizationData = organizationData;
    }

    public List<PickupPointDatum> getPickupPointData() {
        return pickupPointData;
    }

    public void setPickupPointData(List<PickupPointDatum> pickupPointData) {
        this.pickupPointData = pickupPointData;
    }

    public List<DriverDatum> getDriverData() {
        return driverData;
    }

    public void setDriverData(List<DriverDatum> driverData) {
        this.driverData = driverData;
    }

    public List<VehicleDatum> getVehicleData() {
        return vehicleData;
    }

    public void setVehicleData(List<VehicleDatum> vehicleData) {
        this.vehicleData = vehicleData;
    }

    public List<MapPoint> getMapPoint() {
        return mapPoint;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getMapPoint.
     */
    public void setMapPoint(List<MapPoint> mapPoint) {
        this.mapPoint = mapPoint;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
