/*
 * One comment entry as decoded by Gson. It holds the commenter fields (code, name, class, section
 * and image), the comment text, and the date and time. Each is a String read from the JSON key
 * given in its SerializedName. The object only stores and returns these values; formatting the
 * date, time or image is left to its users.
 */
package com.galrera.comuteparent.pojos.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommentedDatum {
    @Expose
    @SerializedName("commentedCode")
    private String commentedCode;

    @Expose
    @SerializedName("commentedClass")
    private String commentedClass;
    @Expose
    @SerializedName("commentedImage")
    private String commentedImage;
    @Expose
    @SerializedName("commentedName")
    private String commentedName;
    @SerializedName("commentedSection")
    @Expose
    private String commentedSection;
    @SerializedName("blogComment")
    @Expose
    private String blogComment;
    /**
     * Date and time arrive as two separate text fields with no format enforced. Sorting comments
     * by them needs parsing by the caller.
     */
    @SerializedName("commentedDate")
    @Expose
    private String commentedDate;
    @SerializedName("commentedTime")
    @Expose
    private String commentedTime;

    public String getCommentedName() {
        return commentedName;
    }

    public void setCommentedName(String commentedName) {
        this.commentedName = commentedName;
    }

    public String getCommentedCode() {
        return commentedCode;
    }

    public void setCommentedCode(String commentedCode) {
        this.commentedCode = commentedCode;
    }

    public String getCommentedClass() {
        return commentedClass;
    }

    public void setCommentedClass(String commentedClass) {
        this.commentedClass = commentedClass;
    }

    public String getCommentedSection() {
        return commentedSection;
    }

    public void setCommentedSection(String commentedSection) {
        this.commentedSection = commentedSection;
    }

    /**
     * Returns the image value unchanged. A missing key gives null, so code that loads it must
     * handle that case.
     */
    public String getCommentedImage() {
        return commentedImage;
    }

    public void setCommentedImage(String commentedImage) {
        this.commentedImage = commentedImage;
    }

    public String getBlogComment() {
        return blogComment;
    }

    public void setBlogComment(String blogComment) {
        this.blogComment = blogComment;
    }

    public String getCommentedDate() {
        return commentedDate;
    }

    public void setCommentedDate(String commentedDate) {
        this.commentedDate = commentedDate;
    }

    public String getCommentedTime() {
        return commentedTime;
    }

    public void setCommentedTime(String commentedTime) {
        this.commentedTime = commentedTime;
    }

}
