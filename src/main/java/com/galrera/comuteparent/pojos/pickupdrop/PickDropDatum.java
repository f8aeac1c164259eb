/*
 * Maps one pickup/drop status entry from JSON through Gson. Each entry pairs a status id with its
 * display name and carries two flag fields. The flags are kept as strings, so whatever code reads
 * them decides their meaning; nothing here interprets them.
 */
package com.galrera.comuteparent.pojos.pickupdrop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickDropDatum {

    @SerializedName("enableStatus")
    @Expose
    private String enableStatus;
    /**
     * Gson matches the key seletedStatus exactly as written. Changing this string breaks the
     * binding, while the Java field name itself could change freely.
     */
    @SerializedName("seletedStatus")
    @Expose
    private String seletedStatus;
    @SerializedName("pickupDropStatusId")
    @Expose
    private String pickupDropStatusId;
    @SerializedName("pickupDropStatusName")
    @Expose
    private String pickupDropStatusName;

    public String getEnableStatus() {
        return enableStatus;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public String getSeletedStatus() {
        return seletedStatus;
    }

    public void setSeletedStatus(String seletedStatus) {
        this.seletedStatus = seletedStatus;
    }

    public String getPickupDropStatusId() {
        return pickupDropStatusId;
    }

    public void setPickupDropStatusId(String pickupDropStatusId) {
        this.pickupDropStatusId = pickupDropStatusId;
    }

    public String getPickupDropStatusName() {
        return pickupDropStatusName;
    }

    public void setPickupDropStatusName(String pickupDropStatusName) {
        this.pickupDropStatusName = pickupDropStatusName;
    }

}
