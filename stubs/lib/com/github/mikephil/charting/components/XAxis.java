package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's x axis (MPAndroidChart 2.2, not served here): keeps its setting.
 */
public class XAxis {

    private boolean avoidFirstLastClipping;

    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public boolean isAvoidFirstLastClipping() {
        return avoidFirstLastClipping;
    }
}
