package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * Stand-in for the chart library's chart data (MPAndroidChart 2.2, not served here): the x labels
 * and the data sets drawn over them.
 */
public abstract class ChartData<S extends IDataSet<? extends Entry>> {

    private final List<String> xVals;
    private final List<S> dataSets;

    protected ChartData(List<String> xVals, List<S> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<S> getDataSets() {
        return dataSets;
    }
}
