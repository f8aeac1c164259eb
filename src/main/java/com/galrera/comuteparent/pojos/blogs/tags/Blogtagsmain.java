/*
 * Holds one blog tags reply as Gson parses it, with a text status, the server's message and the
 * tag list.
 */
package com.galrera.comuteparent.pojos.blogs.tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getBlogTags: the tags offered when posting a blog.
 */
public class Blogtagsmain {

    /**
     * A String, so success checks are text comparisons.
     */
    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Left null when blogTagsData is missing, so a caller building tag choices must check for null
     * before iterating.
     */
    @SerializedName("blogTagsData")
    @Expose
    private List<BlogTagsDatum> blogTagsData = null;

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

    public List<BlogTagsDatum> getBlogTagsData() {
        return blogTagsData;
    }

    public void setBlogTagsData(List<BlogTagsDatum> blogTagsData) {
        this.blogTagsData = blogTagsData;
    }

}
