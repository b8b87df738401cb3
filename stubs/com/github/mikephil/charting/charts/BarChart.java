/*
 * Renders one series of bars and x labels only; unlike MPAndroidChart, it draws no axes, legend or
 * bar values, and animateY just redraws at once instead of animating.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for the MPAndroidChart renderer: a View keeping the data it is given and drawing it
 * plainly, a bar per entry scaled to the largest value, with its x label below. Scaling,
 * description and animation settings are accepted and ignored.
 */
public class BarChart extends View {
    private BarData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDescription(String description) {
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getXVals().isEmpty()) return;
        float max = 0;
        for (BarEntry e : data.getDataSet().getEntries()) max = Math.max(max, e.getVal());
        paint.setTextSize(data.getDataSet().getValueTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        float slot = (float) getWidth() / data.getXVals().size();
        float bottom = getHeight() - paint.getTextSize() * 2;
        for (int i = 0; i < data.getXVals().size(); i++) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(data.getXVals().get(i), slot * (i + 0.5f), getHeight() - paint.getTextSize() / 2, paint);
        }
        for (BarEntry e : data.getDataSet().getEntries()) {
            float top = max <= 0 ? bottom : bottom - (bottom - paint.getTextSize()) * e.getVal() / max;
            paint.setColor(data.getDataSet().getColor());
            canvas.drawRect(slot * (e.getXIndex() + 0.2f), top, slot * (e.getXIndex() + 0.8f), bottom, paint);
        }
    }
}
