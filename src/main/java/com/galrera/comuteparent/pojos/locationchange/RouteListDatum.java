/*
 * Holds one route's number, read from the routeNo key as a String, so a number with leading zeros
 * keeps them.
 */
package com.galrera.comuteparent.pojos.locationchange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One route that serves the chosen pickup point.
 */
public class RouteListDatum {

    @SerializedName("routeNo")
    @Expose
    private String routeNo;

    public String getRouteNo() {
        return routeNo;
    }

    public void setRouteNo(String routeNo) {
        this.routeNo = routeNo;
    }

}
