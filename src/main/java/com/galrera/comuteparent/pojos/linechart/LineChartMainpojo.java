/*
 * Carries the line-chart reply as read: the status code and message as raw strings, the axis
 * labels and the per-exam entries. Nothing here checks that the exam entries match the number of
 * subjects.
 */
package com.galrera.comuteparent.pojos.linechart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getLineChartData: the subject names for the x axis and one entry per exam.
 */
public class LineChartMainpojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("subjectData")
    @Expose
    private List<String> subjectData = null;
    @SerializedName("examMarkData")
    @Expose
    private List<LChartExamMarkDatum> examMarkData = null;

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

    public List<String> getSubjectData() {
        return subjectData;
    }

    public void setSubjectData(List<String> subjectData) {
        this.subjectData = subjectData;
    }

    public List<LChartExamMarkDatum> getExamMarkData() {
        return examMarkData;
    }

    public void setExamMarkData(List<LChartExamMarkDatum> examMarkData) {
        this.examMarkData = examMarkData;
    }

}
