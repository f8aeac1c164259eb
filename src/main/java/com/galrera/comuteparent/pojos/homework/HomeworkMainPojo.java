/*
 * Holds the status code, message and homework entries read from the JSON reply, each field bound
 * to the key named in its SerializedName annotation.
 */
package com.galrera.comuteparent.pojos.homework;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getHomeWorkList: the homework of the asked date.
 */
public class HomeworkMainPojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("homeWorkData")
    @Expose
    private List<HomeWorkDatum> homeWorkData = null;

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

    public List<HomeWorkDatum> getHomeWorkData() {
        return homeWorkData;
    }

}
