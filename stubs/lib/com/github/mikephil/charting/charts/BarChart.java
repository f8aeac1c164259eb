package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Stand-in for the chart library's bar chart (MPAndroidChart 2.2, not served here; see
 * BarLineChartBase): draws a bar per entry in the data set's colours in turn. An animation is
 * only kept as its duration; the bars show at once.
 */
public class BarChart extends BarLineChartBase<IBarDataSet, BarData> {

    private int animationMillis;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only keeps the duration; MPAndroidChart grows the bars over that time.
     */
    public void animateY(int durationMillis) {
        animationMillis = durationMillis;
        invalidate();
    }

    public int getAnimationMillis() {
        return animationMillis;
    }

    @Override
    protected void drawDataSet(Canvas canvas, IBarDataSet dataSet) {
        int[] colors = dataSet.getColors();
        float half = slotWidth() * 0.3f;
        for (int i = 0; i < dataSet.getEntries().size(); i++) {
            BarEntry entry = dataSet.getEntries().get(i);
            paint.setColor(colors[i % colors.length]);
            canvas.drawRect(x(entry) - half, y(entry.getVal()), x(entry) + half, y(getAxisLeft().getAxisMinValue()), paint);
        }
    }
}
