/*
 * Holds one daily syllabus reply as Gson parses it: a text status, the server's message, a count
 * sent as text and the per-day entries.
 */
package com.galrera.comuteparent.pojos.dailyschedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getDailySyllabusList: one DailySyllabusDatum per day. The count is a String and
 * is not checked against the list size.
 */
public class DailyScheduleMain {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * To use it as a number, parse it; Integer.parseInt throws NumberFormatException on null or
     * non-numeric text, while the list's size() gives the count actually received.
     */
    @SerializedName("dailySyllabusCount")
    @Expose
    private String dailySyllabusCount;
    /**
     * Null when the key is missing; otherwise the list keeps the server's day order.
     */
    @SerializedName("dailySyllabusData")
    @Expose
    private List<DailySyllabusDatum> dailySyllabusData = null;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDailySyllabusCount() {
        return dailySyllabusCount;
    }

    public void setDailySyllabusCount(String dailySyllabusCount) {
        this.dailySyllabusCount = dailySyllabusCount;
    }

    public List<DailySyllabusDatum> getDailySyllabusData() {
        return dailySyllabusData;
    }

    public void setDailySyllabusData(List<DailySyllabusDatum> dailySyllabusData) {
        this.dailySyllabusData = dailySyllabusData;
    }

}
