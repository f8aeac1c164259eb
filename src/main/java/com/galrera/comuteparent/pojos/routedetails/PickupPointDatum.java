/*
 * Describes one pickup point in route details as Gson reads it: an id, a title and a position.
 * Latitude and longitude arrive and stay as strings, so map code must convert them to numbers and
 * cope with null when a key is missing.
 */
package com.galrera.comuteparent.pojos.routedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickupPointDatum {

    @SerializedName("pickupPointId")
    @Expose
    private String pickupPointId;
    @SerializedName("pickupPointTitle")
    @Expose
    private String pickupPointTitle;
    /**
     * Bound to the key ppLatitude and stored unparsed, so malformed text only fails where a caller
     * converts it.
     */
    @SerializedName("ppLatitude")
    @Expose
    private String ppLatitude;
    @SerializedName("ppLongitude")
    @Expose
    private String ppLongitude;

    public String getPickupPointId() {
        return pickupPointId;
    }

    public void setPickupPointId(String pickupPointId) {
        this.pickupPointId = pickupPointId;
    }

    public String getPickupPointTitle() {
        return pickupPointTitle;
    }

    public void setPickupPointTitle(String pickupPointTitle) {
        this.pickupPointTitle = pickupPointTitle;
    }

    public String getPpLatitude() {
        return ppLatitude;
    }

    public void setPpLatitude(String ppLatitude) {
        this.ppLatitude = ppLatitude;
    }

    public String getPpLongitude() {
        return ppLongitude;
    }

    public void setPpLongitude(String ppLongitude) {
        this.ppLongitude = ppLongitude;
    }

}
