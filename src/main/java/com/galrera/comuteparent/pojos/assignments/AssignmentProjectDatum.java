/*
 * One assignment or project entry as decoded by Gson. It holds the type id and name, title,
 * message, an image marker and URL, a submission date, a nested list of TeacherDatum objects and a
 * studentAssignmentProjectId. Every scalar field is a String mapped through its SerializedName, so
 * ids and dates stay as text. There is no logic beyond getters and setters, which read and write
 * the fields directly.
 */
package com.galrera.comuteparent.pojos.assignments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssignmentProjectDatum {

    @SerializedName("assignmentTypeId")
    @Expose
    private String assignmentTypeId;
    @SerializedName("assignmentTypeName")
    @Expose
    private String assignmentTypeName;
    @SerializedName("assignmentProjectTitle")
    @Expose
    private String assignmentProjectTitle;
    @SerializedName("assignmentProjectMessage")
    @Expose
    private String assignmentProjectMessage;
    /**
     * isAssignmentProjectImage is a String, not a boolean, so tests on it compare text. Gson reads
     * a JSON true or false into it as the text "true" or "false".
     */
    @SerializedName("isAssignmentProjectImage")
    @Expose
    private String isAssignmentProjectImage;
    @SerializedName("assignmentProjectImageURL")
    @Expose
    private String assignmentProjectImageURL;
    @SerializedName("submissionDate")
    @Expose
    private String submissionDate;
    /**
     * Starts as null and stays null when the JSON has no teacherData key, so callers must check
     * for null before iterating. An empty JSON array gives an empty list instead.
     */
    @SerializedName("teacherData")
    @Expose
    private List<TeacherDatum> teacherData = null;
    @Expose
    @SerializedName("studentAssignmentProjectId")
    private String studentAssignmentProjectId;



    public String getStudentAssignmentProjectId() {
        return studentAssignmentProjectId;
    }

    public void setStudentAssignmentProjectId(String studentAssignmentProjectId) {
        this.studentAssignmentProjectId = studentAssignmentProjectId;
    }
    public String getAssignmentTypeId() {
        return assignmentTypeId;
    }

    public void setAssignmentTypeId(String assignmentTypeId) {
        this.assignmentTypeId = assignmentTypeId;
    }

    public String getAssignmentTypeName() {
        return assignmentTypeName;
    }

    public void setAssignmentTypeName(String assignmentTypeName) {
        this.assignmentTypeName = assignmentTypeName;
    }

    public String getAssignmentProjectTitle() {
        return assignmentProjectTitle;
    }

    public void setAssignmentProjectTitle(String assignmentProjectTitle) {
        this.assignmentProjectTitle = assignmentProjectTitle;
    }

    public String getAssignmentProjectMessage() {
        return assignmentProjectMessage;
    }

    public void setAssignmentProjectMessage(String assignmentProjectMessage) {
        this.assignmentProjectMessage = assignmentProjectMessage;
    }

    public String getIsAssignmentProjectImage() {
        return isAssignmentProjectImage;
    }

    public void setIsAssignmentProjectImage(String isAssignmentProjectImage) {
        this.isAssignmentProjectImage = isAssignmentProjectImage;
    }

    public String getAssignmentProjectImageURL() {
        return assignmentProjectImageURL;
    }

    public void setAssignmentProjectImageURL(String assignmentProjectImageURL) {
        this.assignmentProjectImageURL = assignmentProjectImageURL;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object's data.
     */
    public List<TeacherDatum> getTeacherData() {
        return teacherData;
    }

    /**
     * Stores the passed reference as it is, and null is accepted. Later changes the caller makes
     * to that list show up here.
     */
    public void setTeacherData(List<TeacherDatum> teacherData) {
        this.teacherData = teacherData;
    }


}
