/*
 * Holds one payment link reply as Gson fills it: fields are set by reflection from the keys named
 * in @SerializedName, and any key the reply lacks leaves its field null. The setters play no part
 * in that parsing.
 */
package com.galrera.comuteparent.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of getPaymentLink: the gateway start URL and the three URLs the payment flow can
 * end on.
 */
public class Paymentslinkspojo {

    /**
     * Kept as text, so callers compare it as a string, the way HomeworkFragment checks its own
     * reply for "1".
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("paymentURL")
    @Expose
    private String paymentURL;
    /**
     * Each ending has its own field and nothing here ties them together; any of the three is null
     * when the reply omits its key.
     */
    @SerializedName("paymentSuccessURL")
    @Expose
    private String paymentSuccessURL;
    @SerializedName("paymentFailureURL")
    @Expose
    private String paymentFailureURL;
    @SerializedName("paymentErrorURL")
    @Expose
    private String paymentErrorURL;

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

    public String getPaymentURL() {
        return paymentURL;
    }

    public void setPaymentURL(String paymentURL) {
        this.paymentURL = paymentURL;
    }

    public String getPaymentSuccessURL() {
        return paymentSuccessURL;
    }

    public void setPaymentSuccessURL(String paymentSuccessURL) {
        this.paymentSuccessURL = paymentSuccessURL;
    }

    public String getPaymentFailureURL() {
        return paymentFailureURL;
    }

    public void setPaymentFailureURL(String paymentFailureURL) {
        this.paymentFailureURL = paymentFailureURL;
    }

    public String getPaymentErrorURL() {
        return paymentErrorURL;
    }

    public void setPaymentErrorURL(String paymentErrorURL) {
        this.paymentErrorURL = paymentErrorURL;
    }

}
