/*
 * One teacher entry nested in an assignment item, holding the name and picture that Gson reads
 * from teacherName and teacherImage.
 */
package com.galrera.comuteparent.pojos.assignments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The teacher who set an assignment or project; teacherImage is an image URL.
 */
public class TeacherDatum {

    @SerializedName("teacherName")
    @Expose
    private String teacherName;
    /**
     * Null when the key is absent, so an image loader must check it before use.
     */
    @SerializedName("teacherImage")
    @Expose
    private String teacherImage;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImage() {
        return teacherImage;
    }

    public void setTeacherImage(String teacherImage) {
        this.teacherImage = teacherImage;
    }

}
