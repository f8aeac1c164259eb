/*
 * Holds one organization from the login reply as two strings, filled from their SerializedName
 * keys. The parent id belongs to this entry, so take it from the same entry as the organization id
 * it goes with.
 */
package com.galrera.comuteparent.pojos.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One organization in the login reply, with the parent's id in that organization.
 */
public class LoginOrganizationDatum {

    @SerializedName("organizationId")
    @Expose
    private String organizationId;
    @SerializedName("organizationPassengerParentId")
    @Expose
    private String organizationPassengerParentId;

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationPassengerParentId() {
        return organizationPassengerParentId;
    }

    public void setOrganizationPassengerParentId(String organizationPassengerParentId) {
        this.organizationPassengerParentId = organizationPassengerParentId;
    }

}
