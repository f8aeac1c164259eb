/*
 * Holds one pickup point's id and title as plain strings, filled from the keys named in
 * SerializedName; a missing key leaves its field null.
 */
package com.galrera.comuteparent.pojos.locationchange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One pickup point a student can change to.
 */
public class PickupPointDatum {

    @SerializedName("pickupPointId")
    @Expose
    private String pickupPointId;
    @SerializedName("pickupPointTitle")
    @Expose
    private String pickupPointTitle;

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

}
