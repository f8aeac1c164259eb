/*
 * Top-level reply of a blogs request decoded by Gson. It holds a status code and message, a like
 * count, a blogs count and the list of BlogsDatum entries, with all scalar values kept as Strings.
 * A missing key leaves its field null.
 */
package com.galrera.comuteparent.pojos.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogsMainPojo {
    @Expose
    @SerializedName("likeCount")
    private String likeCount;

    /**
     * blogsCount is reported separately from blogsData, and nothing here ties it to the list's
     * size.
     */
    @Expose
    @SerializedName("blogsCount")
    private String blogsCount;
    @Expose
    @SerializedName("statusCode")
    private String statusCode;
    /**
     * Null when the reply has no blogsData key, so callers must check before iterating. An empty
     * JSON array gives an empty list.
     */
    @Expose
    @SerializedName("blogsData")
    private List<BlogsDatum> blogsData = null;
    @Expose
    @SerializedName("message")
    private String message;

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getBlogsCount() {
        return blogsCount;
    }

    public void setBlogsCount(String blogsCount) {
        this.blogsCount = blogsCount;
    }

    public List<BlogsDatum> getBlogsData() {
        return blogsData;
    }

    public void setBlogsData(List<BlogsDatum> blogsData) {
        this.blogsData = blogsData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
