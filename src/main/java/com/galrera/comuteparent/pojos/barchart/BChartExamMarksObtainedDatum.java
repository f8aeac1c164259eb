/*
 * One bar-chart data point decoded by Gson: an exam's date, subject, the mark obtained and the
 * maximum mark. All four are kept as Strings exactly as the JSON sent them.
 */
package com.galrera.comuteparent.pojos.barchart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BChartExamMarksObtainedDatum {

    @SerializedName("examDate")
    @Expose
    private String examDate;
    @SerializedName("examSubject")
    @Expose
    private String examSubject;
    /**
     * mark and examMaxMark are text, so a ratio needs both parsed first. For example, "45" out of
     * "50" gives 0.9, while a null or non-numeric value makes that parse fail.
     */
    @SerializedName("mark")
    @Expose
    private String mark;
    @Expose
    @SerializedName("examMaxMark")
    private String examMaxMark;

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public String getExamSubject() {
        return examSubject;
    }

    public void setExamSubject(String examSubject) {
        this.examSubject = examSubject;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getExamMaxMark() {
        return examMaxMark;
    }

    public void setExamMaxMark(String examMaxMark) {
        this.examMaxMark = examMaxMark;
    }

}
