/*
 * Draws the scanner overlay above the camera preview: a dimmed mask around the framing rectangle
 * from CameraManager, white corner marks, a scan line that steps down the frame, two centred hint
 * texts, and the possible result points the decoder reports. While no result bitmap is set, each
 * draw that gets a frame ends by scheduling a redraw of the frame area 10 ms later, so onDraw
 * itself drives the animation. Points arrive through addPossibleResultPoint into one set, which
 * onDraw swaps out and keeps as the previous set for one more draw. setFlag pauses or resumes the
 * animation, and taps on the lower hint text go to ActivityScan.onTipsClicked.
 */
package com.calrizo.taltatra.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.zxing.camera.CameraManager;
import com.calrizo.taltatra.zxing.ui.ActivityScan;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result points.
 *
 */
public final class ViewfinderView extends View {

    /**
     * One Paint shared by every element; each element sets its own colour, size and typeface just
     * before drawing, so the order of those set calls matters.
     */
    private Paint paint;
    /**
     * When non-null, onDraw paints this bitmap over the frame in place of the corners and scan
     * line, uses resultColor for the mask and schedules no further redraw.
     */
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int pointColor;
    /**
     * Points reported since the last draw; onDraw replaces this set with a new one and moves the
     * old one to lastPossibleResultPoints, so a point is drawn large in one draw and small in the
     * next.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Set drawn large by the previous draw, or null when that draw had no new points.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // density is static, so every instance writes the same shared value; with density 2 the
        // corners are 30 px long and the 14dp text is 28 px.
        density = context.getResources().getDisplayMetrics().density;
        cornerLength = (int) (15 * density);// 四角长度为15dp
        paint = new Paint();

        // Initialize these once for performance rather than calling them every time in onDraw().
        Resources resources = getResources();
        // Colours are read once here and reused on every draw.
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        pointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    /**
     * Top edge of the 4 px scan line; it moves down 4 px per unpaused draw and wraps to frame.top
     * at scanLineLimit.
     */
    private int scanLineY;
    private int scanLineLimit;

    private boolean paused = false;
    /**
     * Set by the first unpaused draw, which fixes scanLineY and scanLineLimit from that draw's
     * frame; later changes of the frame don't move the limits.
     */
    boolean initialized;

    private static float density;

    private int cornerLength;

    /**
     * True only while a touch that began inside textBounds hasn't left it.
     */
    private boolean touchDown = false;

    /**
     * Hit area of the lower hint text, filled once by the first unpaused draw; until then it is
     * empty and no touch falls inside it.
     */
    private Rect textBounds = new Rect(0, 0, 0, 0);

    /**
     * Same setup as the XML constructor; a change to one must be repeated in the other.
     */
    public ViewfinderView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        cornerLength = (int) (15 * density);// 四角长度为15dp
        paint = new Paint();
        // Initialize these once for performance rather than calling them every time in onDraw().
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        pointColor = resources.getColor(R.color.possible_result_points);
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When the frame is null the method returns before scheduling the next redraw, so drawing
        // only resumes when something else invalidates the view.
        Rect frame = CameraManager.get().getFramingRect(paused);

        if (frame == null) {
            return;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands leave the frame, including its right and bottom edge pixels, uncovered; for a
        // frame of left 100, top 200, right 400, bottom 500 the side bands span rows 200 to 501
        // and the right band starts at x 401.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(0xFF);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {

            paint.setColor(Color.WHITE);// 暂定白色
            // 左上
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + 5, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 5, frame.top + cornerLength, paint);
            // 右上
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + 5,
                    paint);
            canvas.drawRect(frame.right - 5, frame.top, frame.right, frame.top + cornerLength,
                    paint);
            // 左下
            canvas.drawRect(frame.left, frame.bottom - 5, frame.left + cornerLength, frame.bottom,
                    paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + 5, frame.bottom,
                    paint);
            // 右下
            canvas.drawRect(frame.right - cornerLength, frame.bottom - 5, frame.right,
                    frame.bottom, paint);
            canvas.drawRect(frame.right - 5, frame.bottom - cornerLength, frame.right,
                    frame.bottom, paint);
            // 绘制中间线
            if (!paused) {// 暂停时静止扫描
                // Frame top 200 and bottom 500 give a limit of 496: the line is drawn at 204, 208
                // and so on, and on reaching 496 it is drawn back at 200.
                if (!initialized) {
                    initialized = true;
                    scanLineY = frame.top;
                    scanLineLimit = frame.bottom - 4;
                }
                scanLineY += 4;
                if (scanLineY >= scanLineLimit) {
                    scanLineY = frame.top;// 自动循环
                }
                paint.setColor(getResources().getColor(R.color.qr_scan));
                canvas.drawRect(frame.left + 5, scanLineY, frame.right - 5, scanLineY + 4, paint);

                paint.setAntiAlias(true);
                paint.setColor(Color.WHITE);// 暂定白色
                // The first hint's baseline sits 64dp below the frame and is centred by shifting
                // left half its measured width.
                paint.setTextSize(14 * density);
                paint.setTypeface(Constants.typeface);
                float lightTipsWidth = paint
                        .measureText(getResources().getString(R.string.sure_light_tips));
                canvas.drawText(getResources().getString(R.string.sure_light_tips), width / 2
                        - lightTipsWidth / 2, frame.bottom + 64 * density, paint);

                paint.setColor(Color.WHITE);// 暂定白色
                paint.setTextSize(13 * density);
                paint.setTypeface(Constants.typeface);
                String sTips = getResources().getString(R.string.tips_qr);
                int px = (int) ((width - paint.measureText(sTips)) / 2);
                // The second hint's baseline is 50dp below the first; with density 2 and frame
                // bottom 500 the two baselines land at 628 and 728.
                int py = (int) (frame.bottom + 50 * density + 64 * density);

                canvas.drawText(sTips, px, py, paint);
                // getTextBounds measures relative to the baseline, so the hit box is rebuilt
                // around px, py with 5dp padding; text 200 by 26 px at 100, 728 with density 2
                // gives 90, 692, 310, 738.
                if (textBounds.width() == 0) {
                    paint.getTextBounds(sTips, 0, sTips.length(), textBounds);
                    int padding = (int) (density * 5);
                    textBounds.set(px - padding, py - textBounds.height() - padding, px
                            + textBounds.width() + padding, py + padding);
                }

                // Swapping in a fresh set before drawing makes points added during this draw go to
                // the next one.
                Collection<ResultPoint> currentPossible = possibleResultPoints;
                Collection<ResultPoint> currentLast = lastPossibleResultPoints;
                if (currentPossible.isEmpty()) {
                    lastPossibleResultPoints = null;
                } else {
                    possibleResultPoints = new HashSet<ResultPoint>(5);
                    lastPossibleResultPoints = currentPossible;
                    paint.setAlpha(0xFF);
                    paint.setColor(pointColor);
                    for (ResultPoint point : currentPossible) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f,
                                paint);
                    }
                }
                // The previous draw's points are drawn again with radius 3.
                if (currentLast != null) {
                    paint.setAlpha(0x7F);
                    paint.setColor(pointColor);
                    for (ResultPoint point : currentLast) {
                        canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f,
                                paint);
                    }
                }
            }
            // Request another update at the animation interval, but only repaint the laser line,
            // not the entire viewfinder mask.
            postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);// 延时10毫秒
        }

    }

    /**
     * ViewfinderResultPointCallback calls this for each point the decoder reports; the point is
     * shown on the next unpaused draw.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        possibleResultPoints.add(point);
    }

    /**
     * Invalidating lets the next draw return to the corners and scan line and restart the timed
     * redraws.
     */
    public void clearResultBitmap() {
        resultBitmap = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While paused the touch isn't consumed, so it goes to the views beneath.
        if (paused)
            return false;

        int tx = (int) event.getX();
        int ty = (int) event.getY();

        // A tap counts only if it starts inside textBounds and never moves out before release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (textBounds.contains(tx, ty))
                    this.touchDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!textBounds.contains(tx, ty))
                    this.touchDown = false;
                break;
            case MotionEvent.ACTION_UP:
                if (touchDown) {
                    touchDown = false;
                    ActivityScan.onTipsClicked(this.getContext());
                }
                break;
        }
        return true;
    }

    /**
     * true freezes the scan line, hides the hints and points and ignores touches; false redraws at
     * once, and postInvalidate may be called from any thread.
     */
    public void setFlag(boolean flag) {
        this.paused = flag;
        if(!flag){
            this.postInvalidate();
        }
    }

}
