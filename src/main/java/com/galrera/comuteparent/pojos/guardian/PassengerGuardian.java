/*
 * Stores one guardian linked to a passenger, read from JSON by Gson: an id, a name, the
 * relationship and an image reference, all as strings. Setters replace values without checks, and
 * any key missing from the JSON leaves its field null.
 */
package com.galrera.comuteparent.pojos.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassengerGuardian {

    @SerializedName("passengerGuardianId")
    @Expose
    private String passengerGuardianId;
    @SerializedName("guardianName")
    @Expose
    private String guardianName;
    @SerializedName("guardianRelationship")
    @Expose
    private String guardianRelationship;
    /**
     * guardianImage holds whatever string the JSON supplied, with no check that it is a usable
     * path or address.
     */
    @SerializedName("guardianImage")
    @Expose
    private String guardianImage;

    public String getPassengerGuardianId() {
        return passengerGuardianId;
    }

    public void setPassengerGuardianId(String passengerGuardianId) {
        this.passengerGuardianId = passengerGuardianId;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }

    public String getGuardianRelationship() {
        return guardianRelationship;
    }

    public void setGuardianRelationship(String guardianRelationship) {
        this.guardianRelationship = guardianRelationship;
    }

    public String getGuardianImage() {
        return guardianImage;
    }

    public void setGuardianImage(String guardianImage) {
        this.guardianImage = guardianImage;
    }

}
