package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's y axis (MPAndroidChart 2.2, not served here): keeps the value
 * the axis starts at, which the charts draw from.
 */
public class YAxis {

    private float axisMinValue;

    public void setAxisMinValue(float axisMinValue) {
        this.axisMinValue = axisMinValue;
    }

    public float getAxisMinValue() {
        return axisMinValue;
    }
}
