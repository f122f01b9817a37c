/*
 * setData and setScore store their values and call invalidate. onDraw then draws a spoke and an
 * outer polygon for each value, fills an inner polygon whose corners sit at each value's fraction
 * of the radius, and centres the score text. With fewer than three values, only the score is
 * drawn.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.DensityUtil;

/**
 * 信用分雷达图: one axis per credit dimension, each filled to its percent (0..1), the total score
 * written in the middle.
 */
public class CreditRadarView extends View {

    private float[] percents = new float[0];
    private int score;
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CreditRadarView(Context context) {
        this(context, null);
    }

    public CreditRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(ContextCompat.getColor(context, R.color.credit_grade_0));
        areaPaint.setStyle(Paint.Style.FILL);
        areaPaint.setColor(ContextCompat.getColor(context, R.color.credit_grade_3));
        areaPaint.setAlpha(128);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dip2px(context, 24));
        textPaint.setColor(ContextCompat.getColor(context, R.color.black_text));
    }

    public void setData(float[] percents) {
        // A null array becomes an empty one, so onDraw never sees null. The caller's array is
        // stored as it is, so later changes to it show on the next draw.
        this.percents = percents == null ? new float[0] : percents;
        invalidate();
    }

    public void setScore(int score) {
        this.score = score;
        invalidate();
    }

    public float[] getData() {
        return percents;
    }

    public int getScore() {
        return score;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 90% of the smaller half-dimension, which leaves a margin. For example, a
        // 400×300 view gives cx 200, cy 150 and radius 135.
        float radius = Math.min(cx, cy) * 0.9f;
        int n = percents.length;
        if (n >= 3) {
            Path web = new Path();
            Path area = new Path();
            for (int i = 0; i < n; i++) {
                // Axis i lies at 2πi/n − π/2, so axis 0 points straight up because screen y grows
                // downward. With n = 4, the axes point up, right, down and left.
                double angle = 2 * Math.PI * i / n - Math.PI / 2;
                float x = (float) Math.cos(angle);
                float y = (float) Math.sin(angle);
                // Out-of-range values are clamped, for example 1.3 becomes 1 and −0.2 becomes 0.
                float p = Math.max(0f, Math.min(1f, percents[i]));
                if (i == 0) {
                    web.moveTo(cx + radius * x, cy + radius * y);
                    area.moveTo(cx + radius * p * x, cy + radius * p * y);
                } else {
                    web.lineTo(cx + radius * x, cy + radius * y);
                    area.lineTo(cx + radius * p * x, cy + radius * p * y);
                }
                canvas.drawLine(cx, cy, cx + radius * x, cy + radius * y, webPaint);
            }
            web.close();
            area.close();
            canvas.drawPath(web, webPaint);
            // The fill is drawn after the web, so it lies over the outline.
            canvas.drawPath(area, areaPaint);
        }
        // ascent is negative and descent positive, so subtracting half their sum centres the
        // digits vertically on cy rather than setting their baseline on it.
        canvas.drawText(String.valueOf(score), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
