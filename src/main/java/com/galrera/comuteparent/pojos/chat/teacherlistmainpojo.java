/*
 * Holds one entry of a chat teacher list as Gson maps it from JSON: a teacher's id, name and
 * image, details of one interaction message such as its text, type id, sender type, status and
 * time stamp, plus a general message and a status code. Every field is a String, so the status
 * code and the time stamp must be compared or parsed by callers, not here. Fields whose keys are
 * absent stay null.
 */
package com.galrera.comuteparent.pojos.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class teacherlistmainpojo {

    @SerializedName("organizationTeacherId")
    @Expose
    private String organizationTeacherId;
    @SerializedName("teacherName")
    @Expose
    private String teacherName;
    @SerializedName("teacherImage")
    @Expose
    private String teacherImage;
    @SerializedName("interactionMessageTypeId")
    @Expose
    private String interactionMessageTypeId;
    @SerializedName("interactionMessage")
    @Expose
    private String interactionMessage;
    @SerializedName("senderType")
    @Expose
    private String senderType;
    @SerializedName("messageStatus")
    @Expose
    private String messageStatus;
    /**
     * The time stamp is kept as text with no parsing, so ordering entries by time needs a
     * conversion by the caller.
     */
    @SerializedName("timeStamp")
    @Expose
    private String timeStamp;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * statusCode and message are filled from the same JSON object as the teacher fields; nothing
     * in this class checks or links them, so a missing status code simply comes back as null.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getOrganizationTeacherId() {
        return organizationTeacherId;
    }

    public void setOrganizationTeacherId(String organizationTeacherId) {
        this.organizationTeacherId = organizationTeacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

    public String getInteractionMessageTypeId() {
        return interactionMessageTypeId;
    }

    public void setInteractionMessageTypeId(String interactionMessageTypeId) {
        this.interactionMessageTypeId = interactionMessageTypeId;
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

    public String getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(String messageStatus) {
        this.messageStatus = messageStatus;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
