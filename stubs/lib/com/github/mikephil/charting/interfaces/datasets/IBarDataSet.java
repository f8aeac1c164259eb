package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for the chart library's bar data set type (MPAndroidChart 2.2, not served here).
 */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
