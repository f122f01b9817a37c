/*
 * Draws a credit-grade scale made of five parts: a centered title flanked by grey rules, a row of
 * five colored segments, a grade name above each segment, and six score boundaries below the
 * segment joints. The grade name that matches the score is drawn over an icon. onMeasure derives
 * the segment length from the available width, and onDraw needs that length. onDraw then draws the
 * parts in order, and each step translates the canvas from where the previous one left it, so
 * reordering the calls shifts every later part. The shared rect is reused for text bounds in both
 * measuring and drawing.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.DensityUtil;

/**
 * 信用等级bar View
 */

public class CreditGradeBar extends View {

    /**
     * Length in pixels of one colored segment. onMeasure overwrites this default with the width
     * left after padding and the widest number, split evenly over the grades.
     */
    private float SCALE_LINE_LENGTH = 60;
    /**
     * One color per segment, in the same order as CREDIT_GRADE. drawScaleLine draws one segment
     * for each entry.
     */
    private int[] LINE_COLORS = new int[]{
            R.color.credit_grade_0, R.color.credit_grade_1,
            R.color.credit_grade_2, R.color.credit_grade_3,
            R.color.credit_grade_4};

    private String[] CREDIT_GRADE = new String[]{"较差", "中等", "良好", "优秀", "极好"};
    private int GRADE_COUNT = CREDIT_GRADE.length;
    /**
     * Six boundary labels for five segments. Label i sits under the joint at SCALE_LINE_LENGTH *
     * i, so the first and last labels fall on the ends of the bar, and getIndex uses the same
     * bounds.
     */
    private String[] NUMBERS = new String[]{"150", "550", "600", "650", "750", "1200"};
    /**
     * Field initializers run after the View constructor has stored the context, so dp2px can call
     * getContext here.
     */
    private int lineToTextSpace = dp2px(12);
    private Paint mPaint;
    private Paint textPaint;
    private int line_height = dp2px(2.5f);
    /**
     * Scratch bounds shared by measuring and drawing; whichever text was measured last decides the
     * size a later step reads.
     */
    private Rect rect;
    private String title = "我的信用等级";
    private int lineToTitleSpace = dp2px(18);
    private Rect titleRect;
    private Paint titlePaint;
    private int title_line_height = dp2px(1);
    private int title_line_width = dp2px(50);
    private int measuredHeight;
    private int score = 0;
    private int selected_index = 3;

    public CreditGradeBar(Context context) {
        this(context, null);
    }

    public CreditGradeBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CreditGradeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void drawGradeNumbers(Canvas canvas) {
        // The canvas is still on the bar line here, so moving down a gap plus a text height puts
        // the number baselines below the bar.
        canvas.translate(0, lineToTextSpace + rect.height());
        // The color is reset because drawGradeText may leave the paint white.
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_text));
        for (int i = 0; i < NUMBERS.length; i++) {
            String text = NUMBERS[i];
            textPaint.getTextBounds(text, 0, text.length(), rect);
            // Each label is centered on its joint by subtracting half its width.
            canvas.drawText(text, SCALE_LINE_LENGTH * i - rect.width() / 2f, 0, textPaint);
        }
    }

    private void drawGradeText(Canvas canvas) {
        // Save and restore keep the upward shift for the grade names from carrying into
        // drawGradeNumbers, which works from the bar line.
        canvas.save();
        canvas.translate(0, -lineToTextSpace);
        int index = getIndex(score);
        for (int i = 0; i < CREDIT_GRADE.length; i++) {
            float textWidth = textPaint.measureText(CREDIT_GRADE[i]);
            textPaint.getTextBounds(CREDIT_GRADE[i], 0, CREDIT_GRADE[i].length(), rect);
            if (i == index) {
                // For the selected grade, the icon is centered on the segment midpoint and raised
                // 8 px above the text baseline, then the name is drawn in white on top of it.
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.icon_score);
                int height = bmp.getHeight();
                int width = bmp.getWidth();
                canvas.drawBitmap(bmp, SCALE_LINE_LENGTH * (index + 0.5f) - width / 2f, -height / 2f - 8f, textPaint);
                textPaint.setColor(Color.WHITE);
                canvas.drawText(CREDIT_GRADE[i], SCALE_LINE_LENGTH * (i + 0.5f) - textWidth / 2, 0, textPaint);
            } else {
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_text));
                canvas.drawText(CREDIT_GRADE[i], SCALE_LINE_LENGTH * (i + 0.5f) - textWidth / 2, 0, textPaint);
            }
        }
        canvas.restore();
    }

    private void drawScaleLine(Canvas canvas) {
        // The vertical offset runs from the padded top to the bar: the title height and its gap,
        // then a gap and one text row for the grade names. The horizontal half-width of rect,
        // which holds the bounds of the last number label measured, keeps the first boundary
        // label, centered on x = 0, inside the left padding.
        int bottom = (lineToTitleSpace + titleRect.height()) + lineToTextSpace + rect.height();
        canvas.translate(rect.width() / 2f + getPaddingLeft(), bottom);
        mPaint.setStrokeWidth(line_height);
        for (int i = 0; i < LINE_COLORS.length; i++) {
            mPaint.setColor(ContextCompat.getColor(getContext(), LINE_COLORS[i]));
            canvas.drawLine(SCALE_LINE_LENGTH * i, 0, SCALE_LINE_LENGTH * (i + 1), 0, mPaint);
        }
    }

    private void drawTitle(Canvas canvas) {
        // This shift by the top padding stays in effect for the rest of onDraw, because no step
        // before drawGradeText saves the canvas.
        canvas.translate(0, getPaddingTop());
        float startX = (getMeasuredWidth() - titleRect.width()) / 2f;
        // Drawing the baseline at the text height puts the title's top at the padded top.
        canvas.drawText(title, startX, titleRect.height(), titlePaint);

        mPaint.setColor(Color.parseColor("#CCCCCC"));
        mPaint.setStrokeWidth(title_line_height);
        // Each grey rule sits at half the title height and stops 10dp short of the title, so its
        // visible length is title_line_width minus 10dp.
        float startY = titleRect.height() / 2f;
        float padding = dp2px(10);
        canvas.drawLine(startX - title_line_width, startY,
                startX - padding, startY, mPaint);
        canvas.drawLine(startX + titleRect.width() + padding, startY, startX
                + titleRect.width() + title_line_width, startY, mPaint);
    }

    /**
     * Maps a score to a segment, with the lower bound inclusive and the upper exclusive, except
     * that 1200 belongs to the top grade. For example, 700 falls in 650..749 and gives 3, while
     * anything below 150 or above 1200, including the initial 0, gives 0.
     */
    private int getIndex(int score) {
        if (score >= 150 && score < 550) {
            return 0;
        }
        if (score >= 550 && score < 600) {
            return 1;
        }
        if (score >= 600 && score < 650) {
            return 2;
        }
        if (score >= 650 && score < 750) {
            return 3;
        }
        if (score >= 750 && score <= 1200) {
            return 4;
        }
        return 0;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_text));
        textPaint.setTextSize(sp2px(10));

        rect = new Rect();
        titleRect = new Rect();

        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(ContextCompat.getColor(getContext(), R.color.black_text));
        titlePaint.setTextSize(sp2px(15));
        titlePaint.getTextBounds(title, 0, title.length(), titleRect);
    }

    public int dp2px(float dp) {
        return DensityUtil.dip2px(getContext(), dp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        drawTitle(canvas);
        drawScaleLine(canvas);
        drawGradeText(canvas);
        drawGradeNumbers(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // The last number is taken as the widest label, and its bounds also feed the wrap height
        // below.
        textPaint.getTextBounds(NUMBERS[NUMBERS.length - 1], 0, NUMBERS[NUMBERS.length - 1].length(), rect);
        int numberMaxWidth = rect.width();
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // All operands are ints, so the division truncates before the float is stored: a width of
        // 1000, no padding and a 58 px number give (1000 - 58) / 5 = 188.
        SCALE_LINE_LENGTH = (sizeWidth - (getPaddingLeft() + getPaddingRight() + numberMaxWidth)) / (GRADE_COUNT);

        if (mode != MeasureSpec.EXACTLY) {
            // The wrap height adds the title and its gap, a grade-name row and a number row (both
            // sized by the number's bounds), their two gaps, and the bar thickness.
            measuredHeight = lineToTextSpace * 2 + line_height + rect.height() * 2 + lineToTitleSpace + titleRect.height();
            int height = getPaddingTop() + getPaddingBottom() + measuredHeight;
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Only stores the score; the highlighted grade changes on the next onDraw.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public int sp2px(float spValue) {
        return DensityUtil.sp2px(getContext(), spValue);
    }
}
