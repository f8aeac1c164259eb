/*
 * Nested author object of a blog entry, parsed by Gson from the name, userTypeId, class, section
 * and image keys.
 */
package com.galrera.comuteparent.pojos.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Author of a blog. The JSON key "class" is a Java keyword, so the field is named _class.
 */
public class SubmittedBy {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as a String, so comparisons with a user type must use text values.
     */
    @SerializedName("userTypeId")
    @Expose
    private String userTypeId;
    @SerializedName("class")
    @Expose
    private String _class;
    @SerializedName("section")
    @Expose
    private String section;
    @SerializedName("image")
    @Expose
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(String userTypeId) {
        this.userTypeId = userTypeId;
    }

    public String get_class() {
        return _class;
    }

    public void set_class(String _class) {
        this._class = _class;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
