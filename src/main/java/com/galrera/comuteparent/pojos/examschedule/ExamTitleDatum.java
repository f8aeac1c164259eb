/*
 * Describes one exam title with its id and its start and end dates, mapped from JSON by Gson. The
 * start and end dates are independent strings; nothing here checks that the end comes after the
 * start or that either one is set.
 */
package com.galrera.comuteparent.pojos.examschedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamTitleDatum {

    @SerializedName("examScheduleTitleId")
    @Expose
    private String examScheduleTitleId;
    @SerializedName("examTitle")
    @Expose
    private String examTitle;
    /**
     * Absent keys leave these fields null, so a date range shown from them must handle a missing
     * start or end.
     */
    @SerializedName("examStartDate")
    @Expose
    private String examStartDate;
    @SerializedName("examEndDate")
    @Expose
    private String examEndDate;

    public String getExamScheduleTitleId() {
        return examScheduleTitleId;
    }

    public void setExamScheduleTitleId(String examScheduleTitleId) {
        this.examScheduleTitleId = examScheduleTitleId;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public String getExamStartDate() {
        return examStartDate;
    }

    public void setExamStartDate(String examStartDate) {
        this.examStartDate = examStartDate;
    }

    public String getExamEndDate() {
        return examEndDate;
    }

    public void setExamEndDate(String examEndDate) {
        this.examEndDate = examEndDate;
    }

}
