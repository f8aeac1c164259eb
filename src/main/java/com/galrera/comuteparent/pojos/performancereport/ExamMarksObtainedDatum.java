/*
 * Holds one exam result row that Gson fills from JSON, binding each private field to the key in
 * its @SerializedName; @Expose keeps the field included when Gson is set to skip unannotated
 * fields. All four values, the mark and its maximum included, stay as text, and nothing here
 * parses or checks them.
 */
package com.galrera.comuteparent.pojos.performancereport;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamMarksObtainedDatum {

    @SerializedName("examDate")
    @Expose
    private String examDate;
    @SerializedName("examSubject")
    @Expose
    private String examSubject;
    @SerializedName("mark")
    @Expose
    private String mark;
    @SerializedName("examMaxMark")
    @Expose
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

    /**
     * Returned exactly as received, so a caller that wants a score must parse both this value and
     * getExamMaxMark. It must also handle null when a key was absent.
     */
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
