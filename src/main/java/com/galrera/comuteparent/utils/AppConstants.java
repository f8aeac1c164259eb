package com.galrera.comuteparent.utils;

/**
 * The type App constants.
 */
public class AppConstants {

    /**
     * The constant UPDATE_INTERVAL.
     */
    public static int UPDATE_INTERVAL = 3000;
    /**
     * The constant FATEST_INTERVAL.
     */
    public static int FATEST_INTERVAL = 3000;
    /**
     * The constant DISPLACEMENT.
     */
    public static int DISPLACEMENT = 10;

}
