/*
 * Holds one exam schedule reply from Gson, with a text status, the server's message and the
 * schedule entries for the requested title.
 */
package com.galrera.comuteparent.pojos.examschedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getExamScheduleList for one exam title.
 */
public class ExamscheduleMainpojo {

    /**
     * A String, so success checks compare text.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when examScheduleData is absent; otherwise one element per array item, in the server's
     * order.
     */
    @SerializedName("examScheduleData")
    @Expose
    private List<ExamScheduleDatum> examScheduleData = null;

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

    public List<ExamScheduleDatum> getExamScheduleData() {
        return examScheduleData;
    }

    /**
     * Gson sets the field directly, not through this setter.
     */
    public void setExamScheduleData(List<ExamScheduleDatum> examScheduleData) {
        this.examScheduleData = examScheduleData;
    }

}
