/*
 * Groups the syllabus entries for one date: Gson fills the date, a count and a list of
 * SyllabusDatum items from JSON.
 */
package com.galrera.comuteparent.pojos.dailyschedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailySyllabusDatum {

    @SerializedName("syllabusDate")
    @Expose
    private String syllabusDate;
    @SerializedName("syllabusCount")
    @Expose
    private String syllabusCount;
    /**
     * Stays null when the key is missing; the getter returns this same list object, so callers
     * must check for null, and their edits change it. syllabusCount is never compared with its
     * size.
     */
    @SerializedName("syllabusData")
    @Expose
    private List<SyllabusDatum> syllabusData = null;

    public String getSyllabusDate() {
        return syllabusDate;
    }

    public void setSyllabusDate(String syllabusDate) {
        this.syllabusDate = syllabusDate;
    }

    public String getSyllabusCount() {
        return syllabusCount;
    }

    public void setSyllabusCount(String syllabusCount) {
        this.syllabusCount = syllabusCount;
    }

    public List<SyllabusDatum> getSyllabusData() {
        return syllabusData;
    }

    public void setSyllabusData(List<SyllabusDatum> syllabusData) {
        this.syllabusData = syllabusData;
    }

}
