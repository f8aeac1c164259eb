/*
 * Draws each data set as lines between consecutive entries, with a dot on each entry; the zoom
 * flags are only stored here, whereas the library's LineChart zooms on touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Stand-in for the chart library's line chart (MPAndroidChart 2.2, not served here; see
 * BarLineChartBase): keeps its zoom settings and draws each data set as a line through its points.
 */
public class LineChart extends BarLineChartBase<ILineDataSet, LineData> {

    private boolean scaleEnabled, pinchZoom;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    @Override
    protected void drawDataSet(Canvas canvas, ILineDataSet dataSet) {
        float density = getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(dataSet.getLineWidth() * density);
        List<Entry> entries = dataSet.getEntries();
        for (int i = 0; i < entries.size(); i++) {
            Entry entry = entries.get(i);
            if (i > 0) {
                Entry previous = entries.get(i - 1);
                canvas.drawLine(x(previous), y(previous.getVal()), x(entry), y(entry.getVal()), paint);
            }
            canvas.drawCircle(x(entry), y(entry.getVal()), dataSet.getCircleRadius() * density, paint);
        }
    }
}
