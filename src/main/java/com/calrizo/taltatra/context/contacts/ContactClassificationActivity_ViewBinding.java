/*
 * Connects the seven @BindView fields of ContactClassificationActivity to views found by id in
 * source. findRequiredViewAsType throws when a view is missing or has the wrong type, and the
 * description string names the field in that error. unbind nulls every field and refuses to run a
 * second time.
 */
package com.calrizo.taltatra.context.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.view.RoundRateView;
import com.calrizo.taltatra.view.TextView;

public class ContactClassificationActivity_ViewBinding implements Unbinder {
    private ContactClassificationActivity target;

    @UiThread
    public ContactClassificationActivity_ViewBinding(ContactClassificationActivity target, View source) {
        this.target = target;

        target.myContactsCountTxt = Utils.findRequiredViewAsType(source, R.id.my_contacts_count_txt, "field 'myContactsCountTxt'", TextView.class);
        target.myContactsLl = Utils.findRequiredViewAsType(source, R.id.my_contacts_ll, "field 'myContactsLl'", LinearLayout.class);
        target.industryCatalog = Utils.findRequiredViewAsType(source, R.id.catalog_industry, "field 'industryCatalog'", LinearLayout.class);
        target.industryRingView = Utils.findRequiredViewAsType(source, R.id.catalog_rate_ring_industry, "field 'industryRingView'", RoundRateView.class);
        target.regionCatalog = Utils.findRequiredViewAsType(source, R.id.catalog_region, "field 'regionCatalog'", LinearLayout.class);
        target.regionRingView = Utils.findRequiredViewAsType(source, R.id.catalog_rate_ring_region, "field 'regionRingView'", RoundRateView.class);
        target.myContactsChart = Utils.findRequiredViewAsType(source, R.id.my_contacts_layout, "field 'myContactsChart'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactClassificationActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myContactsCountTxt = null;
        target.myContactsLl = null;
        target.industryCatalog = null;
        target.industryRingView = null;
        target.regionCatalog = null;
        target.regionRingView = null;
        target.myContactsChart = null;
    }
}
