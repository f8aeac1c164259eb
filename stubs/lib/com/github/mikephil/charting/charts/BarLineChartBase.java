package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Stand-in for the chart library MPAndroidChart 2.2 (not served by any registry here; a renderer,
 * so not rebuilt): the plain view under LineChart and BarChart. It keeps the data, axes and
 * settings it is given so that a run can read them back, and draws them simply: each data set
 * over the x labels, from the left axis' minimum up to the largest value, and the data sets'
 * labels in their colours.
 */
public abstract class BarLineChartBase<S extends IDataSet<? extends Entry>, T extends ChartData<S>> extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private String description = "";
    private int maxVisibleValueCount;
    private T data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float slot, bottom, scale;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Only kept and never used; MPAndroidChart draws no value labels above this many entries.
     */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public int getMaxVisibleValueCount() {
        return maxVisibleValueCount;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** The horizontal centre of an entry's x label. */
    protected float x(Entry entry) {
        return (entry.getXIndex() + 0.5f) * slot;
    }

    /** The height of a value on the view. */
    protected float y(float value) {
        return bottom - (value - axisLeft.getAxisMinValue()) * scale;
    }

    protected float slotWidth() {
        return slot;
    }

    protected abstract void drawDataSet(Canvas canvas, S dataSet);

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this draws nothing, where MPAndroidChart shows a no-data message.
        if (data == null) {
            return;
        }
        float line = paint.getTextSize() * 1.5f;
        float max = axisLeft.getAxisMinValue() + 1;
        for (S set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                max = Math.max(max, entry.getVal());
            }
        }
        slot = getWidth() / (float) Math.max(1, data.getXVals().size());
        bottom = getHeight() - line;
        scale = (bottom - line * (data.getDataSets().size() + 1)) / (max - axisLeft.getAxisMinValue());
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < data.getDataSets().size(); i++) {
            S set = data.getDataSets().get(i);
            paint.setColor(set.getColors()[0]);
            canvas.drawText(String.valueOf(set.getLabel()), line / 2, line * (i + 1), paint);
            drawDataSet(canvas, set);
        }
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < data.getXVals().size(); i++) {
            canvas.drawText(data.getXVals().get(i), (i + 0.5f) * slot, getHeight() - line / 3, paint);
        }
    }
}
