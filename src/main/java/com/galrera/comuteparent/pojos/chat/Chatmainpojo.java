/*
 * Holds a text status, the server's message and the interaction entries that Gson reads from
 * interactionData.
 */
package com.galrera.comuteparent.pojos.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getInteractionList and sendInteractionMessage.
 */
public class Chatmainpojo {

    /**
     * Text rather than a number; compare it as a string.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no interactionData key, so code reading either call's reply must
     * check it before iterating.
     */
    @SerializedName("interactionData")
    @Expose
    private List<InteractionDatum> interactionData = null;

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

    public List<InteractionDatum> getInteractionData() {
        return interactionData;
    }

    public void setInteractionData(List<InteractionDatum> interactionData) {
        this.interactionData = interactionData;
    }

}
