/*
 * Holds one organization from the list as three strings: its id, its name and the parent's id in
 * it. Each is filled from its SerializedName key, and a missing key leaves null.
 */
package com.galrera.comuteparent.pojos.organisation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One organization in the organization list, with the parent's id in that organization.
 */
public class StdntOrganizationDatum {

    @SerializedName("organizationId")
    @Expose
    private String organizationId;
    @SerializedName("organizationName")
    @Expose
    private String organizationName;
    @SerializedName("organizationPassengerParentId")
    @Expose
    private String organizationPassengerParentId;

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getOrganizationPassengerParentId() {
        return organizationPassengerParentId;
    }

    public void setOrganizationPassengerParentId(String organizationPassengerParentId) {
        this.organizationPassengerParentId = organizationPassengerParentId;
    }

}
