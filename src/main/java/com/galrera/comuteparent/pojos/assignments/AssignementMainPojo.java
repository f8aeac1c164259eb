/*
 * Carries one reply of the assignment and project list, filled by Gson from the statusCode,
 * message and assignmentProjectData keys.
 */
package com.galrera.comuteparent.pojos.assignments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getAssignmentProjectList. The list is null when the key is absent.
 */
public class AssignementMainPojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Gson replaces this field only when the key is present; an explicit empty array gives an
     * empty list, so callers must handle both null and empty.
     */
    @SerializedName("assignmentProjectData")
    @Expose
    private List<AssignmentProjectDatum> assignmentProjectData = null;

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

    public List<AssignmentProjectDatum> getAssignmentProjectData() {
        return assignmentProjectData;
    }

    public void setAssignmentProjectData(List<AssignmentProjectDatum> assignmentProjectData) {
        this.assignmentProjectData = assignmentProjectData;
    }

}
