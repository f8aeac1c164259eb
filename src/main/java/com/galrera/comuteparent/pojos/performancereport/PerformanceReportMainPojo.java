/*
 * Carries the marks reply: the status code and message as strings plus the ExamMarksObtainedDatum
 * entries, all filled through their SerializedName keys. The setters allow each field to be
 * replaced.
 */
package com.galrera.comuteparent.pojos.performancereport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getExamMarksObtainedList for one exam title.
 */
public class PerformanceReportMainPojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("examMarksObtainedData")
    @Expose
    private List<ExamMarksObtainedDatum> examMarksObtainedData = null;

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

    public List<ExamMarksObtainedDatum> getExamMarksObtainedData() {
        return examMarksObtainedData;
    }

    public void setExamMarksObtainedData(List<ExamMarksObtainedDatum> examMarksObtainedData) {
        this.examMarksObtainedData = examMarksObtainedData;
    }

}
