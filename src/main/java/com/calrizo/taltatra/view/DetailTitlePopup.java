/*
 * Shows a popup menu with three fixed rows (ly_good, ly_comment, ly_share), inflated from
 * detail_title_popup and placed beside an anchor view. Callers add ActionItem objects in row order
 * with addAction and register an OnItemOnClickListener. A tap on a row dismisses the popup and
 * hands that row's item and its index, 0 to 2, to the listener. The share row can be hidden or
 * shown again, and updateGoodItem swaps the ly_good row's text.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrizo.taltatra.R;

import java.util.ArrayList;

public class DetailTitlePopup extends PopupWindow {

    /**
     * Horizontal gap in pixels between the popup's right edge and the anchor's left edge in show.
     */
    protected final int LIST_PADDING = 10;

    private Rect mRect = new Rect();

    /**
     * Reused buffer for the anchor's on-screen x and y, filled by getLocationOnScreen in show.
     */
    private final int[] mLocation = new int[2];

    private int mScreenWidth;

    private int mScreenHeight;

    private boolean mIsDirty;

    private int popupGravity = 0;

    private OnItemOnClickListener mItemOnClickListener;

    private Context mContext;
    //动作条目集合 
    private ArrayList<ActionItem> mActionItems = new ArrayList<ActionItem>();

    private LinearLayout goodLl;

    private LinearLayout commentLl;

    private LinearLayout shareLl;

    private TextView good;

    private TextView comment;

    private TextView share;

    private View shareSeperateView;

    public DetailTitlePopup(Context context) {
        // Defaults both sizes to WRAP_CONTENT, so show falls back to the measured content size.
        this(context, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public DetailTitlePopup(Context context, int width, int height) {
        this.mContext = context;
        // 设置可以获得焦点
        setFocusable(true);
        setTouchable(true);
        // Together with the background set below, lets a touch outside the popup dismiss it.
        setOutsideTouchable(true);
        // 设置弹窗的宽度和高度
        setWidth(width);
        setHeight(height);
        // Older platform versions only dismiss a PopupWindow on an outside touch or the back key
        // when it has a non-null background. An empty BitmapDrawable supplies one without drawing
        // anything.
        this.setBackgroundDrawable(new BitmapDrawable());

        View view = LayoutInflater.from(mContext).inflate(R.layout.detail_title_popup, null);
        setContentView(view);
        goodLl = (LinearLayout) view.findViewById(R.id.ly_good);
        commentLl = (LinearLayout) view.findViewById(R.id.ly_comment);
        shareLl = (LinearLayout) view.findViewById(R.id.ly_share);
        good = (TextView) view.findViewById(R.id.tv_good);
        comment = (TextView) view.findViewById(R.id.tv_comment);
        share = (TextView) view.findViewById(R.id.tv_share);
        shareSeperateView = view.findViewById(R.id.separate_share);
        // All three rows share one listener, which tells them apart by view id.
        goodLl.setOnClickListener(onclick);
        commentLl.setOnClickListener(onclick);
        shareLl.setOnClickListener(onclick);

    }

    /**
     * Each row is tied to a fixed index, so ActionItems must be added in row order and the
     * listener set before the first tap. Hiding the share row does not shift the indexes of the
     * other two.
     */
    View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Dismisses before dispatching, so the popup is closing whatever the listener does.
            DetailTitlePopup.this.dismiss();
            switch (view.getId()) {
                case R.id.ly_good:
                    mItemOnClickListener.onItemClick(mActionItems.get(0), 0);
                    break;
                case R.id.ly_comment:
                    mItemOnClickListener.onItemClick(mActionItems.get(1), 1);
                    break;
                case R.id.ly_share:
                    mItemOnClickListener.onItemClick(mActionItems.get(2), 2);
                    break;
                default:
                    break;
            }

        }
    };

    /** 
     * 添加菜单？
     */
    public void addAction(ActionItem action) {
        // Null items are ignored, so they never take up a row index.
        if (action != null) {
            mActionItems.add(action);
            mIsDirty = true;
        }
    }

    /** 
     * 清楚菜单条目 
     */
    public void cleanAction() {
        if (!mActionItems.isEmpty()) {
            mActionItems.clear();
            mIsDirty = true;
        }
    }

    /** 
     * 根据位置得到对应 的条目 
     */
    public ActionItem getAction(int position) {
        // Out-of-range positions give null rather than an exception.
        if (position < 0 || position >= mActionItems.size())
            return null;
        return mActionItems.get(position);
    }

    public void hideShareItem() {
        // The separator is hidden too, so no lone divider stays visible.
        shareLl.setVisibility(View.GONE);
        shareSeperateView.setVisibility(View.GONE);
    }

    /** 
     * 设置回调接口
     */
    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }

    /** 
     * 显示弹窗列表界面
     *
     */
    public void show(View view) {
        // mRect keeps the anchor's screen bounds, but the placement below uses only mLocation and
        // the sizes.
        view.getLocationOnScreen(mLocation);

        mRect.set(mLocation[0], mLocation[1], mLocation[0] + view.getWidth(), mLocation[1]
                + view.getHeight());

        // Places the popup to the left of the anchor, LIST_PADDING px away, and centres it
        // vertically. The sizes are the constructor sizes, or the measured content size when a
        // constructor size is wrap-content. Example: anchor at
        // (500,300) with height 40 and popup 200x100 gives x = 500-200-10 = 290 and y =
        // 300-(100-40)/2 = 270.
        View content = getContentView();
        // The popup has not been laid out yet, so measuring with UNSPECIFIED on both axes gives
        // the content's natural size.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // WRAP_CONTENT (-2) and MATCH_PARENT (-1) are both negative, so either constant falls back
        // to the measured size here.
        int popupWidth = getWidth() >= 0 ? getWidth() : content.getMeasuredWidth();
        int popupHeight = getHeight() >= 0 ? getHeight() : content.getMeasuredHeight();
        // With NO_GRAVITY the x and y offsets are taken from the top-left of the screen.
        showAtLocation(view, Gravity.NO_GRAVITY, mLocation[0] - popupWidth - LIST_PADDING,
                mLocation[1] - ((popupHeight - view.getHeight()) / 2));
    }

    public void showShareItem() {
        shareLl.setVisibility(View.VISIBLE);
        shareSeperateView.setVisibility(View.VISIBLE);
    }


    /** 
     * 监听
     */
    public interface OnItemOnClickListener {
        /**
         * position is the fixed row index: 0, 1 or 2.
         */
        public void onItemClick(ActionItem item, int position);

    }

    public void updateGoodItem() {
        // Sets a fixed label on the ly_good row, and nothing in this class restores the earlier
        // text.
        good.setText("已赞");
    }
}
