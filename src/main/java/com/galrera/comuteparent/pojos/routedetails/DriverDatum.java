package com.galrera.comuteparent.pojos.routedetails;

/**
 * One entry of RoutedetailsMain.driverData. Nothing reads its members, so none are mapped;
 * Gson skips the keys.
 */
public class DriverDatum {
}
