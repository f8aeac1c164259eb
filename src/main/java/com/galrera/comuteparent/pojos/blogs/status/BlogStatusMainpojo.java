/*
 * Holds one blog status reply from Gson: the text status, the server's message and the status
 * list.
 */
package com.galrera.comuteparent.pojos.blogs.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getBlogStatus: the statuses offered in the my-blogs filter.
 */
public class BlogStatusMainpojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply lacks blogStatusData; otherwise the list follows the array's order.
     */
    @SerializedName("blogStatusData")
    @Expose
    private List<BlogStatusDatum> blogStatusData = null;

    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Gson fills the fields by reflection, so these setters matter only to code that builds a
     * reply by hand.
     */
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<BlogStatusDatum> getBlogStatusData() {
        return blogStatusData;
    }

    public void setBlogStatusData(List<BlogStatusDatum> blogStatusData) {
        this.blogStatusData = blogStatusData;
    }

}
