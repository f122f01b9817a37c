/*
 * Connects the twelve RelativeLayout rows of an equity body layout to a MyEquityBodyHolder, and
 * later undoes that link. The constructor looks up each row by id and stores it in two places: the
 * holder's field and a private field of this binding. It also routes each row's clicks through a
 * debouncing listener to the holder's onClick. It then builds the holder's ordered views list from
 * the same ids and loads the holder's text array from resources. unbind must follow the
 * constructor exactly once; it clears the holder's fields, detaches every listener and drops the
 * binding's own references.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;

/**
 * Holds two sets of references: the holder, which it writes into, and one View per row. The row
 * references let unbind remove the click listeners after the holder's own fields have been
 * cleared.
 */
public class MyEquityBodyHolder_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and set back to null by unbind; a null value is how a second unbind
     * call is detected.
     */
    private MyEquityBodyHolder holder;
    /**
     * rlItem1View to rlItem12View point to the same objects as holder.rlItem1 to holder.rlItem12;
     * they are kept so the listeners can still be reached from unbind.
     */
    private View rlItem1View;
    private View rlItem2View;
    private View rlItem3View;
    private View rlItem4View;
    private View rlItem5View;
    private View rlItem6View;
    private View rlItem7View;
    private View rlItem8View;
    private View rlItem9View;
    private View rlItem10View;
    private View rlItem11View;
    private View rlItem12View;

    /**
     * Runs on the UI thread, as the annotation states, because it reads and changes views. The
     * holder parameter is final because each anonymous listener captures it. The listeners call
     * that captured holder, not this.holder, so they keep working until unbind removes them. Any
     * missing id makes findRequiredView throw, so the layout must contain all twelve rows.
     */
    @UiThread
    public MyEquityBodyHolder_ViewBinding(final MyEquityBodyHolder holder, View view) {
        this.holder = holder;
        View view1;
        // The description names both the field and the onClick method, so the exception thrown
        // when rlItem1 is missing says what needed it.
        view1 = Utils.findRequiredView(view, R.id.rlItem1, "field 'rlItem1' and method 'onClick'");
        // castView throws if the found view is not a RelativeLayout, so each row's type is checked
        // here rather than at first use.
        holder.rlItem1 = Utils.castView(view1, R.id.rlItem1, "field 'rlItem1'", RelativeLayout.class);
        // Kept for unbind, which nulls holder.rlItem1 before it detaches the listener.
        rlItem1View = view1;
        // DebouncingOnClickListener filters out clicks that arrive in quick succession before they
        // reach doClick.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All twelve rows share this one handler; the clicked row arrives as v, which is
                // the only way the holder can tell the rows apart.
                holder.onClick(v);

            }
        });
        // Rows two to twelve repeat the four steps of row one: look up, cast into the holder
        // field, keep a reference for unbind, attach the forwarding listener.
        View view2;
        view2 = Utils.findRequiredView(view, R.id.rlItem2, "field 'rlItem2' and method 'onClick'");
        holder.rlItem2 = Utils.castView(view2, R.id.rlItem2, "field 'rlItem2'", RelativeLayout.class);
        rlItem2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view3;
        view3 = Utils.findRequiredView(view, R.id.rlItem3, "field 'rlItem3' and method 'onClick'");
        holder.rlItem3 = Utils.castView(view3, R.id.rlItem3, "field 'rlItem3'", RelativeLayout.class);
        rlItem3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view4;
        view4 = Utils.findRequiredView(view, R.id.rlItem4, "field 'rlItem4' and method 'onClick'");
        holder.rlItem4 = Utils.castView(view4, R.id.rlItem4, "field 'rlItem4'", RelativeLayout.class);
        rlItem4View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view5;
        view5 = Utils.findRequiredView(view, R.id.rlItem5, "field 'rlItem5' and method 'onClick'");
        holder.rlItem5 = Utils.castView(view5, R.id.rlItem5, "field 'rlItem5'", RelativeLayout.class);
        rlItem5View = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view6;
        view6 = Utils.findRequiredView(view, R.id.rlItem6, "field 'rlItem6' and method 'onClick'");
        holder.rlItem6 = Utils.castView(view6, R.id.rlItem6, "field 'rlItem6'", RelativeLayout.class);
        rlItem6View = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view7;
        view7 = Utils.findRequiredView(view, R.id.rlItem7, "field 'rlItem7' and method 'onClick'");
        holder.rlItem7 = Utils.castView(view7, R.id.rlItem7, "field 'rlItem7'", RelativeLayout.class);
        rlItem7View = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view8;
        view8 = Utils.findRequiredView(view, R.id.rlItem8, "field 'rlItem8' and method 'onClick'");
        holder.rlItem8 = Utils.castView(view8, R.id.rlItem8, "field 'rlItem8'", RelativeLayout.class);
        rlItem8View = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view9;
        view9 = Utils.findRequiredView(view, R.id.rlItem9, "field 'rlItem9' and method 'onClick'");
        holder.rlItem9 = Utils.castView(view9, R.id.rlItem9, "field 'rlItem9'", RelativeLayout.class);
        rlItem9View = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view10;
        view10 = Utils.findRequiredView(view, R.id.rlItem10, "field 'rlItem10' and method 'onClick'");
        holder.rlItem10 = Utils.castView(view10, R.id.rlItem10, "field 'rlItem10'", RelativeLayout.class);
        rlItem10View = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view11;
        view11 = Utils.findRequiredView(view, R.id.rlItem11, "field 'rlItem11' and method 'onClick'");
        holder.rlItem11 = Utils.castView(view11, R.id.rlItem11, "field 'rlItem11'", RelativeLayout.class);
        rlItem11View = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        View view12;
        // Last of the twelve rows. Adding a row needs four things: another block like this, a
        // field above, an entry in the views list below and two lines in unbind.
        view12 = Utils.findRequiredView(view, R.id.rlItem12, "field 'rlItem12' and method 'onClick'");
        holder.rlItem12 = Utils.castView(view12, R.id.rlItem12, "field 'rlItem12'", RelativeLayout.class);
        rlItem12View = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                holder.onClick(v);

            }
        });
        // The ids are looked up again, so views holds the same objects as rlItem1 to rlItem12, in
        // that order: views.get(0) is rlItem1 and views.get(11) is rlItem12. Code that indexes
        // this list or textArray by position relies on this order.
        holder.views = Utils.listOf(Utils.findRequiredView(view, R.id.rlItem1, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem2, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem3, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem4, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem5, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem6, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem7, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem8, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem9, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem10, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem11, "field 'views'"), Utils.findRequiredView(view, R.id.rlItem12, "field 'views'"));
        Context context = view.getContext();
        // The array is read from the resources of the view's own context, so it follows that
        // context's configuration, such as its locale.
        holder.textArray = context.getResources().getStringArray(R.array.equity_text_array);
    }

    /**
     * Allowed once per binding. A second call finds holder null and throws IllegalStateException
     * instead of touching the views again.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyEquityBodyHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Because this is cleared first, a failure in any later line still leaves the binding
        // marked as unbound.
        this.holder = null;
        // The holder loses its row references and its views list, so holder code that runs after
        // unbind sees null for each of them.
        holder.rlItem1 = null;
        holder.rlItem2 = null;
        holder.rlItem3 = null;
        holder.rlItem4 = null;
        holder.rlItem5 = null;
        holder.rlItem6 = null;
        holder.rlItem7 = null;
        holder.rlItem8 = null;
        holder.rlItem9 = null;
        holder.rlItem10 = null;
        holder.rlItem11 = null;
        holder.rlItem12 = null;
        holder.views = null;
        // Each listener is removed before its reference is dropped. The anonymous listeners hold
        // the holder, so removing them stops the rows from pointing back to it.
        rlItem1View.setOnClickListener(null);
        rlItem1View = null;
        rlItem2View.setOnClickListener(null);
        rlItem2View = null;
        rlItem3View.setOnClickListener(null);
        rlItem3View = null;
        rlItem4View.setOnClickListener(null);
        rlItem4View = null;
        rlItem5View.setOnClickListener(null);
        rlItem5View = null;
        rlItem6View.setOnClickListener(null);
        rlItem6View = null;
        rlItem7View.setOnClickListener(null);
        rlItem7View = null;
        rlItem8View.setOnClickListener(null);
        rlItem8View = null;
        rlItem9View.setOnClickListener(null);
        rlItem9View = null;
        rlItem10View.setOnClickListener(null);
        rlItem10View = null;
        rlItem11View.setOnClickListener(null);
        rlItem11View = null;
        // Row twelve is the last pair; every row bound in the constructor has a matching pair
        // here.
        rlItem12View.setOnClickListener(null);
        rlItem12View = null;
    }
}
