/*
 * Stand-in for the wheel view library's WheelView: a plain list that shows its current item as text
 * and moves to the next item on a tap (cyclic or not), telling its listener.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends TextView {
    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic = true;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            int count = adapter == null ? 0 : adapter.getItemsCount();
            if (count == 0) {
                return;
            }
            int next = currentItem + 1;
            if (next >= count) {
                if (!cyclic) {
                    return;
                }
                next = 0;
            }
            setCurrentItem(next);
            if (listener != null) {
                listener.onItemSelected(currentItem);
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        Object item = adapter == null || adapter.getItemsCount() == 0 ? null : adapter.getItem(index);
        setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                : item == null ? "" : String.valueOf(item));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
