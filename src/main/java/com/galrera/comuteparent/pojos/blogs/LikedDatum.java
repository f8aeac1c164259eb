/*
 * One entry of the likedData list in BlogsDatum, decoded by Gson. It holds likedCode, likedName,
 * likedClass, likedSection and likedImage, each a String taken from the JSON key named in its
 * SerializedName. It has plain getters and setters and no other logic.
 */
package com.galrera.comuteparent.pojos.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikedDatum {
    /**
     * Decoding follows the SerializedName strings. Renaming a Java field leaves the key that is
     * read unchanged, but editing a SerializedName string changes which JSON key fills the field.
     */
    @Expose
    @SerializedName("likedCode")
    private String likedCode;


    @Expose
    @SerializedName("likedClass")
    private String likedClass;
    @Expose
    @SerializedName("likedImage")
    private String likedImage;

    @Expose
    @SerializedName("likedName")
    private String likedName;

    @SerializedName("likedSection")
    @Expose
    private String likedSection;

    public String getLikedName() {
        return likedName;
    }

    public void setLikedName(String likedName) {
        this.likedName = likedName;
    }


    public String getLikedCode() {
        return likedCode;
    }

    public void setLikedCode(String likedCode) {
        this.likedCode = likedCode;
    }

    public String getLikedClass() {
        return likedClass;
    }

    public void setLikedClass(String likedClass) {
        this.likedClass = likedClass;
    }

    public String getLikedSection() {
        return likedSection;
    }

    public void setLikedSection(String likedSection) {
        this.likedSection = likedSection;
    }

    /**
     * Returns null when the JSON had no likedImage key, so a caller that shows the image must
     * allow for that.
     */
    public String getLikedImage() {
        return likedImage;
    }

    public void setLikedImage(String likedImage) {
        this.likedImage = likedImage;
    }

}
