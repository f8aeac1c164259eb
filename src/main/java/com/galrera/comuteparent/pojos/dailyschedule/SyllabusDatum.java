/*
 * One subject and its syllabus text inside a day's entry, filled by Gson from the subject and
 * syllabus keys; either is null when its key is missing.
 */
package com.galrera.comuteparent.pojos.dailyschedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject's syllabus for a day.
 */
public class SyllabusDatum {

    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("syllabus")
    @Expose
    private String syllabus;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(String syllabus) {
        this.syllabus = syllabus;
    }

}
