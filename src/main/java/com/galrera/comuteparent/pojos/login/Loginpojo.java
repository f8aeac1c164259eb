/*
 * Models a login response decoded by Gson. It holds a status code and message, the result of a
 * notification-id update reported as its own status and message, and a list of organizations with
 * a count string beside it. All scalar values are strings, and the accessors add no logic.
 */
package com.galrera.comuteparent.pojos.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Loginpojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    /**
     * This status and message pair is separate from statusCode and message, so the login outcome
     * and the update outcome are read independently.
     */
    @SerializedName("notificationIdUpdateStatus")
    @Expose
    private String notificationIdUpdateStatus;

    @SerializedName("notificationIdUpdateMessage")
    @Expose
    private String notificationIdUpdateMessage;

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("organizationCount")
    @Expose
    private String organizationCount;
    /**
     * Null until decoded or set, and left null when the key is missing, so iterate only after a
     * null check. organizationCount is not checked against this list's size.
     */
    @SerializedName("organizationData")
    @Expose
    private List<LoginOrganizationDatum> organizationData = null;

    public String getStatusCode() {
        return statusCode;
    }

    public String getNotificationIdUpdateStatus() {
        return notificationIdUpdateStatus;
    }

    public void setNotificationIdUpdateStatus(String notificationIdUpdateStatus) {
        this.notificationIdUpdateStatus = notificationIdUpdateStatus;
    }

    public String getNotificationIdUpdateMessage() {
        return notificationIdUpdateMessage;
    }

    public void setNotificationIdUpdateMessage(String notificationIdUpdateMessage) {
        this.notificationIdUpdateMessage = notificationIdUpdateMessage;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrganizationCount() {
        return organizationCount;
    }

    public void setOrganizationCount(String organizationCount) {
        this.organizationCount = organizationCount;
    }

    public List<LoginOrganizationDatum> getOrganizationData() {
        return organizationData;
    }

    public void setOrganizationData(List<LoginOrganizationDatum> organizationData) {
        this.organizationData = organizationData;
    }
}
