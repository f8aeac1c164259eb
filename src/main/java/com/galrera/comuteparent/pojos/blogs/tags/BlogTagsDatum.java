/*
 * Carries one blog tag as an id and name pair that Gson fills from the keys blogTagsId and
 * blogTagsName; both are plain strings with no checks, so null or empty values pass through
 * unchanged.
 */
package com.galrera.comuteparent.pojos.blogs.tags;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlogTagsDatum {

    @SerializedName("blogTagsId")
    @Expose
    private String blogTagsId;
    @SerializedName("blogTagsName")
    @Expose
    private String blogTagsName;

    public String getBlogTagsId() {
        return blogTagsId;
    }

    public void setBlogTagsId(String blogTagsId) {
        this.blogTagsId = blogTagsId;
    }

    public String getBlogTagsName() {
        return blogTagsName;
    }

    public void setBlogTagsName(String blogTagsName) {
        this.blogTagsName = blogTagsName;
    }

}
