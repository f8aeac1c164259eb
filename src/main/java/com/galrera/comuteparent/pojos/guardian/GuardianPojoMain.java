/*
 * Holds one guardian reply from Gson: a text status, the server's message and the guardian entries
 * under passengerGuardian.
 */
package com.galrera.comuteparent.pojos.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getPassengerGuardian: the guardians of one student.
 */
public class GuardianPojoMain {

    /**
     * A String, so compare it as text.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is singular but maps to a list, so the reply must carry an array; the field
     * stays null when the key is absent, so callers check it before iterating.
     */
    @SerializedName("passengerGuardian")
    @Expose
    private List<PassengerGuardian> passengerGuardian = null;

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

    public List<PassengerGuardian> getPassengerGuardian() {
        return passengerGuardian;
    }

    public void setPassengerGuardian(List<PassengerGuardian> passengerGuardian) {
        this.passengerGuardian = passengerGuardian;
    }

}
