/*
 * One blog post as decoded by Gson. It holds the id, content, optional image, submission date and
 * time, status, type and tag. It also has like and comment counts, favourite and like markers, and
 * nested lists for submittedBy, likedData and commentedData. The class only maps JSON keys to
 * fields and exposes them through getters and setters; no field is validated or derived. The
 * counts are stored apart from the lists, so nothing here keeps likeCount equal to the size of
 * likedData, or commentCount equal to the size of commentedData.
 */
package com.galrera.comuteparent.pojos.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlogsDatum {

    @SerializedName("blogTagsId")
    @Expose
    private String blogTagsId;
    @Expose
    @SerializedName("blogTagsName")
    private String blogTagsName;

    @SerializedName("blogId")
    @Expose
    private String blogId;
    @SerializedName("blogContent")
    @Expose
    private String blogContent;
    /**
     * isBlogImage, isFavorites and isLike are Strings rather than booleans, so tests on them
     * compare text. A JSON true or false is read in as "true" or "false".
     */
    @SerializedName("isBlogImage")
    @Expose
    private String isBlogImage;
    @SerializedName("blogImageURL")
    @Expose
    private String blogImageURL;
    /**
     * Date and time of submission arrive as two separate strings with no format enforced.
     * Combining or sorting them is up to the caller.
     */
    @SerializedName("submittedDate")
    @Expose
    private String submittedDate;
    @SerializedName("submittedTime")
    @Expose
    private String submittedTime;
    @SerializedName("blogStatusId")
    @Expose
    private String blogStatusId;
    @SerializedName("blogStatusName")
    @Expose
    private String blogStatusName;
    /**
     * likeCount and commentCount are text, so arithmetic needs a parse first: "12" becomes 12 only
     * after Integer.parseInt. A missing key leaves null, which that parse rejects.
     */
    @SerializedName("likeCount")
    @Expose
    private String likeCount;
    @SerializedName("commentCount")
    @Expose
    private String commentCount;
    @SerializedName("isFavorites")
    @Expose
    private String isFavorites;
    /**
     * submittedBy, likedData and commentedData all start as null and stay null if their key is
     * missing from the JSON, so each needs a null check before use. An empty JSON array yields an
     * empty list.
     */
    @SerializedName("submittedBy")
    @Expose
    private List<SubmittedBy> submittedBy = null;
    @SerializedName("likedData")
    @Expose
    private List<LikedDatum> likedData = null;
    @SerializedName("commentedData")
    @Expose
    private List<CommentedDatum> commentedData = null;
    @SerializedName("blogType")
    @Expose
    private String blogType;

    @SerializedName("isLike")
    @Expose
    private String isLike;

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

    public String getBlogType() {
        return blogType;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public void setBlogType(String blogType) {
        this.blogType = blogType;
    }

    public String getBlogId() {
        return blogId;
    }

    public void setBlogId(String blogId) {
        this.blogId = blogId;
    }

    public String getBlogContent() {
        return blogContent;
    }

    public void setBlogContent(String blogContent) {
        this.blogContent = blogContent;
    }

    public String getIsBlogImage() {
        return isBlogImage;
    }

    public void setIsBlogImage(String isBlogImage) {
        this.isBlogImage = isBlogImage;
    }

    public String getBlogImageURL() {
        return blogImageURL;
    }

    public void setBlogImageURL(String blogImageURL) {
        this.blogImageURL = blogImageURL;
    }

    public String getSubmittedDate() {
        return submittedDate;
    }

    public void setSubmittedDate(String submittedDate) {
        this.submittedDate = submittedDate;
    }

    public String getSubmittedTime() {
        return submittedTime;
    }

    public void setSubmittedTime(String submittedTime) {
        this.submittedTime = submittedTime;
    }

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

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getIsFavorites() {
        return isFavorites;
    }

    public void setIsFavorites(String isFavorites) {
        this.isFavorites = isFavorites;
    }

    /**
     * The list getters hand back the stored reference rather than a copy, so changes made through
     * it alter this object.
     */
    public List<SubmittedBy> getSubmittedBy() {
        return submittedBy;
    }

    public void setSubmittedBy(List<SubmittedBy> submittedBy) {
        this.submittedBy = submittedBy;
    }

    public List<LikedDatum> getLikedData() {
        return likedData;
    }

    public void setLikedData(List<LikedDatum> likedData) {
        this.likedData = likedData;
    }

    public List<CommentedDatum> getCommentedData() {
        return commentedData;
    }

    public void setCommentedData(List<CommentedDatum> commentedData) {
        this.commentedData = commentedData;
    }

}
