/*
 * Represents one exam schedule row that Gson builds from JSON: a master id, the exam date, the
 * subject and the syllabus text. All four are strings with no validation, so a date in any format,
 * or a null left by a missing key, is passed straight through to callers.
 */
package com.galrera.comuteparent.pojos.examschedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExamScheduleDatum {

    /**
     * The master id is kept as a string, so any numeric comparison or lookup must convert it
     * first.
     */
    @SerializedName("examScheduleMasterId")
    @Expose
    private String examScheduleMasterId;
    @SerializedName("examDate")
    @Expose
    private String examDate;
    @SerializedName("examSubject")
    @Expose
    private String examSubject;
    @SerializedName("examSyllabus")
    @Expose
    private String examSyllabus;

    public String getExamScheduleMasterId() {
        return examScheduleMasterId;
    }

    public void setExamScheduleMasterId(String examScheduleMasterId) {
        this.examScheduleMasterId = examScheduleMasterId;
    }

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

    public String getExamSyllabus() {
        return examSyllabus;
    }

    public void setExamSyllabus(String examSyllabus) {
        this.examSyllabus = examSyllabus;
    }

}
