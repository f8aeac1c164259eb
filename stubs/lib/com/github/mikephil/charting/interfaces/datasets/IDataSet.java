package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Stand-in for the chart library's data set type (MPAndroidChart 2.2, not served here): what a
 * chart reads of a data set to draw it.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    List<T> getEntries();

    /** The colours, used in turn for the entries (a line takes the first). */
    int[] getColors();
}
