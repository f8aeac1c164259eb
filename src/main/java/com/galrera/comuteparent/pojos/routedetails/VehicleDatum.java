/*
 * Holds one vehicle entry from the vehicleData list of a route-details response, with Gson binding
 * each field by the key in its @SerializedName. Every field, seat capacity included, is a plain
 * string with no parsing or validation, and each accessor pair just reads or replaces it.
 */
package com.galrera.comuteparent.pojos.routedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleDatum {

    @SerializedName("organizationVehicleId")
    @Expose
    private String organizationVehicleId;
    @SerializedName("vehicleRegistrationNo")
    @Expose
    private String vehicleRegistrationNo;
    @SerializedName("vehicleModel")
    @Expose
    private String vehicleModel;
    /**
     * Seat capacity is text, so code that compares it with a passenger count must parse it first.
     * A null or non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    @SerializedName("maxSeatCapacity")
    @Expose
    private String maxSeatCapacity;
    @SerializedName("vehicleTypeName")
    @Expose
    private String vehicleTypeName;

    public String getOrganizationVehicleId() {
        return organizationVehicleId;
    }

    public void setOrganizationVehicleId(String organizationVehicleId) {
        this.organizationVehicleId = organizationVehicleId;
    }

    public String getVehicleRegistrationNo() {
        return vehicleRegistrationNo;
    }

    public void setVehicleRegistrationNo(String vehicleRegistrationNo) {
        this.vehicleRegistrationNo = vehicleRegistrationNo;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getMaxSeatCapacity() {
        return maxSeatCapacity;
    }

    public void setMaxSeatCapacity(String maxSeatCapacity) {
        this.maxSeatCapacity = maxSeatCapacity;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

}
