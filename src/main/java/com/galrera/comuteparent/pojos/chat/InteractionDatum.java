/*
 * Models one chat message exchanged with an organization, filled by Gson from the JSON keys named
 * on each field. Besides the message text, sender type, date and time, it carries a message type
 * that the single constructor sets. Two getter and setter pairs, one spelled getMesageType, both
 * read and write that same messageType field, so a change made through either name is seen by the
 * other.
 */
package com.galrera.comuteparent.pojos.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InteractionDatum {

    @SerializedName("organizationInteractionId")
    @Expose
    private String organizationInteractionId;
    @SerializedName("interactionMessage")
    @Expose
    private String interactionMessage;
    @SerializedName("senderType")
    @Expose
    private String senderType;
    @SerializedName("interactionDate")
    @Expose
    private String interactionDate;
    @SerializedName("interactionTime")
    @Expose
    private String interactionTime;
    @SerializedName("interactionMessageTypeId")
    @Expose
    private String interactionMessageTypeId;

    public String getMesageType() {
        return messageType;
    }

    public void setMesageType(String mesageType) {
        this.messageType = mesageType;
    }

    /**
     * The only constructor, so code that builds an instance directly must supply the message type;
     * every other field starts null until it is set or filled from JSON.
     */
    public InteractionDatum(String mesageType) {
        this.messageType = mesageType;
    }


    public String getOrganizationInteractionId() {
        return organizationInteractionId;
    }

    public void setOrganizationInteractionId(String organizationInteractionId) {
        this.organizationInteractionId = organizationInteractionId;
    }

    public String getInteractionMessage() {
        return interactionMessage;
    }

    public void setInteractionMessage(String interactionMessage) {
        this.interactionMessage = interactionMessage;
    }

    public String getSenderType() {
        return senderType;
    }

    public void setSenderType(String senderType) {
        this.senderType = senderType;
    }

    public String getInteractionDate() {
        return interactionDate;
    }

    public void setInteractionDate(String interactionDate) {
        this.interactionDate = interactionDate;
    }

    public String getInteractionTime() {
        return interactionTime;
    }

    public void setInteractionTime(String interactionTime) {
        this.interactionTime = interactionTime;
    }

    public String getInteractionMessageTypeId() {
        return interactionMessageTypeId;
    }

    public void setInteractionMessageTypeId(String interactionMessageTypeId) {
        this.interactionMessageTypeId = interactionMessageTypeId;
    }
    /**
     * Declared below the methods but still bound to the JSON key messageType; where a field sits
     * in the class does not affect the accessors above that use it.
     */
    @SerializedName("messageType")
    @Expose
    private String messageType;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
