/*
 * Holds one bar chart reply as Gson parses it: a text status, the server's message and the
 * per-subject marks.
 */
package com.galrera.comuteparent.pojos.barchart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getBarChartData: the marks of one exam, one entry per subject.
 */
public class BarchartMainpojo {

    /**
     * Text, not a number, so checks compare strings.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the key is missing; otherwise Gson builds the list in the array's order, one
     * element per subject entry.
     */
    @SerializedName("examMarksObtainedData")
    @Expose
    private List<BChartExamMarksObtainedDatum> examMarksObtainedData = null;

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

    public List<BChartExamMarksObtainedDatum> getExamMarksObtainedData() {
        return examMarksObtainedData;
    }

    public void setExamMarksObtainedData(List<BChartExamMarksObtainedDatum> examMarksObtainedData) {
        this.examMarksObtainedData = examMarksObtainedData;
    }

}
