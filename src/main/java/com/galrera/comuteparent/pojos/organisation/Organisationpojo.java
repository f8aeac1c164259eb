/*
 * Models a JSON response decoded by Gson that lists organizations as StdntOrganizationDatum items,
 * with a status code and a count. All scalar values are strings, and the accessors add no logic.
 */
package com.galrera.comuteparent.pojos.organisation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Organisationpojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("organizationCount")
    @Expose
    private String organizationCount;
    /**
     * Stays null when the key is missing, and nothing checks organizationCount against this list's
     * size.
     */
    @SerializedName("organizationData")
    @Expose
    private List<StdntOrganizationDatum> organizationData = null;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getOrganizationCount() {
        return organizationCount;
    }

    public void setOrganizationCount(String organizationCount) {
        this.organizationCount = organizationCount;
    }

    public List<StdntOrganizationDatum> getOrganizationData() {
        return organizationData;
    }

    public void setOrganizationData(List<StdntOrganizationDatum> organizationData) {
        this.organizationData = organizationData;
    }

}
