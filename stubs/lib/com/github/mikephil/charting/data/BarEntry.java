package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library's bar entry (MPAndroidChart 2.2, not served here): one bar's value
 * at the index of its x label.
 */
public class BarEntry extends Entry {

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }
}
