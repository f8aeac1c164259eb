/*
 * Holds one blog status entry mapped from JSON by Gson, with an id and a display name kept as
 * strings; setters overwrite values, and fields stay null when the matching key is absent.
 */
package com.galrera.comuteparent.pojos.blogs.status;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlogStatusDatum {

    @SerializedName("blogStatusId")
    @Expose
    private String blogStatusId;
    @SerializedName("blogStatusName")
    @Expose
    private String blogStatusName;

    public String getBlogStatusId() {
        return blogStatusId;
    }

    public void setBlogStatusId(String blogStatusId) {
        this.blogStatusId = blogStatusId;
    }

    public String getBlogStatusName() {
        return blogStatusName;
    }

    public void setBlogStatusName(String blogStatusName) {
        this.blogStatusName = blogStatusName;
    }

}
