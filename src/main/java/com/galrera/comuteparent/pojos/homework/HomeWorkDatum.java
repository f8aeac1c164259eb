/*
 * Holds one homework entry decoded by Gson from JSON, with each field bound to the key in its
 * SerializedName annotation. All four values are plain strings, so callers must parse the date or
 * resolve the image value themselves. The getters and setters only read and write fields, with no
 * checks.
 */
package com.galrera.comuteparent.pojos.homework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeWorkDatum {

    @SerializedName("studentHomeWorkId")
    @Expose
    private String studentHomeWorkId;
    @SerializedName("homeWorkDate")
    @Expose
    private String homeWorkDate;
    @SerializedName("homeWorkMessage")
    @Expose
    private String homeWorkMessage;
    /**
     * Stays null when the JSON lacks this key, because nothing here supplies a default.
     */
    @SerializedName("homeWorkImage")
    @Expose
    private String homeWorkImage;

    public String getStudentHomeWorkId() {
        return studentHomeWorkId;
    }

    public void setStudentHomeWorkId(String studentHomeWorkId) {
        this.studentHomeWorkId = studentHomeWorkId;
    }

    public String getHomeWorkDate() {
        return homeWorkDate;
    }

    public void setHomeWorkDate(String homeWorkDate) {
        this.homeWorkDate = homeWorkDate;
    }

    public String getHomeWorkMessage() {
        return homeWorkMessage;
    }

    public void setHomeWorkMessage(String homeWorkMessage) {
        this.homeWorkMessage = homeWorkMessage;
    }

    public String getHomeWorkImage() {
        return homeWorkImage;
    }

    public void setHomeWorkImage(String homeWorkImage) {
        this.homeWorkImage = homeWorkImage;
    }

}
