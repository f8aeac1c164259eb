/*
 * Wraps the route-list reply for a pickup point: the status code, message, a route count and the
 * RouteListDatum entries. Each is filled through its SerializedName key and can be changed through
 * its setter.
 */
package com.galrera.comuteparent.pojos.locationchange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of getStudentPickupPointsRouteList: the routes serving a pickup point. The count is
 * a String and is not checked against the list size.
 */
public class RoutechangeMainpojo {

    @SerializedName("statusCode")
    @Expose
    private String statusCode;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("routeListCount")
    @Expose
    private String routeListCount;
    @SerializedName("routeListData")
    @Expose
    private List<RouteListDatum> routeListData = null;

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

    public String getRouteListCount() {
        return routeListCount;
    }

    public void setRouteListCount(String routeListCount) {
        this.routeListCount = routeListCount;
    }

    public List<RouteListDatum> getRouteListData() {
        return routeListData;
    }

    public void setRouteListData(List<RouteListDatum> routeListData) {
        this.routeListData = routeListData;
    }

}
