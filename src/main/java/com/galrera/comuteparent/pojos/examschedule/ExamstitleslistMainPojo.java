/*
 * Holds one exam titles reply from Gson: a text status, the server's message and the title
 * entries.
 */
package com.galrera.comuteparent.pojos.examschedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getExamTitleList: the exam titles and their examScheduleTitleId values.
 */
public class ExamstitleslistMainPojo {

    /**
     * Text, so it is compared as a string.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when examTitleData is missing; otherwise the entries follow the array's order.
     */
    @SerializedName("examTitleData")
    @Expose
    private List<ExamTitleDatum> examTitleData = null;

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

    public List<ExamTitleDatum> getExamTitleData() {
        return examTitleData;
    }

    /**
     * Gson fills the list by reflection, so this setter only serves code that builds a reply
     * itself.
     */
    public void setExamTitleData(List<ExamTitleDatum> examTitleData) {
        this.examTitleData = examTitleData;
    }

}
