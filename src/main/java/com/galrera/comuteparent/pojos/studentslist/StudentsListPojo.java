/*
 * Top-level Gson target for the students-list response, bundling a count, the student and parent
 * lists and a status code. Both lists start null and stay null when their keys are absent. The
 * getters hand back the stored lists themselves.
 */
package com.galrera.comuteparent.pojos.studentslist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentsListPojo {

    /**
     * The count is a separate string from the server, and nothing here keeps it equal to
     * studentData.size().
     */
    @SerializedName("studentCount")
    @Expose
    private String studentCount;
    @SerializedName("studentData")
    @Expose
    private List<Studentdatum> studentData = null;
    @SerializedName("parentData")
    @Expose
    private List<Parentdatum> parentData = null;
    @SerializedName("statusCode")
    @Expose
    private String statusCode;

    public List<Parentdatum> getParentData() {
        return parentData;
    }

    public void setParentData(List<Parentdatum> parentData) {
        this.parentData = parentData;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStudentCount() {
        return studentCount;
    }

    public void setStudentCount(String studentCount) {
        this.studentCount = studentCount;
    }

    public List<Studentdatum> getStudentData() {
        return studentData;
    }

    public void setStudentData(List<Studentdatum> studentData) {
        this.studentData = studentData;
    }

}
