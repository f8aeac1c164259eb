package com.galrera.comuteparent.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Generic Gson reply of the update, upload and change calls: statusCode and message, plus the
 * new image URL that the parent and student image uploads send back.
 */
public class MessagePojo {

    /**
     * The status code is text; callers compare it as a String.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Only the parent image upload fills this; Gson leaves it null in every other reply.
     */
    @SerializedName("passengerParentImage")
    @Expose
    private String passengerParentImage;
    /**
     * Only the student image upload fills this; Gson leaves it null in every other reply.
     */
    @SerializedName("studentImage")
    @Expose
    private String studentImage;

    public String getStatusCode() {
        return statusCode;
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

    public String getPassengerParentImage() {
        return passengerParentImage;
    }

    public void setPassengerParentImage(String passengerParentImage) {
        this.passengerParentImage = passengerParentImage;
    }

    public String getStudentImage() {
        return studentImage;
    }

    public void setStudentImage(String studentImage) {
        this.studentImage = studentImage;
    }

}
