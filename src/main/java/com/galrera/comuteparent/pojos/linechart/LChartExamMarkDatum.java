/*
 * Holds one exam's marks as Gson decodes them from JSON: a title, a count given as a string, and a
 * list of integer marks.
 */
package com.galrera.comuteparent.pojos.linechart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LChartExamMarkDatum {

    @SerializedName("examTitle")
    @Expose
    private String examTitle;
    @SerializedName("marksCount")
    @Expose
    private String marksCount;
    /**
     * Null until decoded or set, and nothing here checks that marksCount matches this list's size.
     */
    @SerializedName("marksData")
    @Expose
    private List<Integer> marksData = null;

    public String getExamTitle() {
        return examTitle;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public String getMarksCount() {
        return marksCount;
    }

    public void setMarksCount(String marksCount) {
        this.marksCount = marksCount;
    }

    public List<Integer> getMarksData() {
        return marksData;
    }

    public void setMarksData(List<Integer> marksData) {
        this.marksData = marksData;
    }

}
