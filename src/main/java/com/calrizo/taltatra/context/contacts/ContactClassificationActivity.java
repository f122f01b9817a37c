/*
 * Loads a summary of the user's contacts and shows the total together with two ring charts and
 * their legend rows, one by industry and one by region. The subscription is tied to the activity
 * lifecycle through bindToLifecycle. On success, addDistributionItems builds each legend and feeds
 * the matching ring its fractions and colors. Tapping a legend row goes through openContactGroup,
 * which opens the distribution screen for negative ids and the tag contact list for all others.
 * The @BindView fields are filled by ContactClassificationActivity_ViewBinding.
 */
package com.calrizo.taltatra.context.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.bean.ContactDistribution;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.modle.ContactModelImpl;
import com.calrizo.taltatra.view.RoundRateView;
import com.calrizo.taltatra.view.TextView;
import com.umeng.analytics.MobclickAgent;

import java.text.MessageFormat;
import java.util.List;

public class ContactClassificationActivity extends BaseActivity {

    @BindView(R.id.catalog_rate_ring_industry)
    RoundRateView industryRingView;
    @BindView(R.id.catalog_rate_ring_region)
    RoundRateView regionRingView;

    @BindView(R.id.my_contacts_layout)
    LinearLayout myContactsChart;
    @BindView(R.id.my_contacts_count_txt)
    TextView myContactsCountTxt;
    @BindView(R.id.my_contacts_ll)
    LinearLayout myContactsLl;
    @BindView(R.id.catalog_industry)
    LinearLayout industryCatalog;
    @BindView(R.id.catalog_region)
    LinearLayout regionCatalog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.contact_classification_activity);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue(getString(R.string.contact_classification_tip));
        showLoadingDialog();
        loadContactDistribution();
    }

    private void loadContactDistribution() {
        ContactModelImpl.fetchMyContacts()
            .compose(RxHelper.unwrapResult())
            .compose(RxHelper.applySchedulers())
            .compose(bindToLifecycle())
            .subscribe(
                bean -> {
                    hideLoadingDialog();
                    int total = bean.getMyFriendCount();
                    // Both legends are emptied before any rows are added, so a repeated load never
                    // duplicates rows, and they stay empty when the total is zero.
                    industryCatalog.removeAllViews();
                    regionCatalog.removeAllViews();
                    if (total > 0) {
                        myContactsChart.setVisibility(View.VISIBLE);
                        // MessageFormat formats the number with the locale's grouping, so 1234
                        // shows as "1,234" in an English locale.
                        myContactsCountTxt.setText(MessageFormat.format("{0}", total));
                        // Each chart gets six colors indexed by item position, so each
                        // distribution list is expected to hold at most six entries.
                        addDistributionItems(industryCatalog, industryRingView,
                                bean.getIndustryFriends(), new int[]{
                                        R.color.catalog_color1,R.color.catalog_color2, R.color.catalog_color3,
                                        R.color.catalog_color4, R.color.catalog_color5, R.color.catalog_color6});

                        addDistributionItems(regionCatalog, regionRingView,
                                bean.getAddressFriends(), new int[]{
                                        R.color.color1,R.color.color2, R.color.color3,
                                        R.color.color4, R.color.color5, R.color.color6});
                    } else {
                        myContactsChart.setVisibility(View.GONE);
                    }
                },
                this::onLoadError
            );
    }

    /**
     * The error itself is ignored; the dialog is hidden and the chart area stays hidden.
     */
    private void onLoadError(Object throwable) throws Exception {
        hideLoadingDialog();
        myContactsChart.setVisibility(View.GONE);
    }

    /**
     * A negative id opens ContactDistributionActivity, and any other id opens
     * MyTagContactActivity. The title, type and id extras are passed unchanged, and an analytics
     * event is recorded first.
     */
    private void openContactGroup(int id, String tagTitle, int type,  View v) {
        MobclickAgent.onEvent(this, "Cn_btn_concla");
        Intent intent = new Intent();
        Class<?> activityClazz;
        if (id < 0) {
            activityClazz = ContactDistributionActivity.class;
        } else {
            activityClazz = MyTagContactActivity.class;
        }
        intent.setClass(this, activityClazz);
        intent.putExtra("tagTitle", tagTitle);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        startActivity(intent);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void addDistributionItems(LinearLayout container, RoundRateView ringView, List<ContactDistribution> distributions, int[] colors) {
        // With a null or empty list, no rows are added and the ring keeps whatever data it had.
        if (distributions == null || distributions.size() == 0) {
            return;
        }
        float[] datas = new float[distributions.size()];
        for (int i = 0, len = distributions.size(); i < len; i++) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_clscification_distribution, null);
            itemView.findViewById(R.id.item_ringview_color).setBackgroundResource(colors[i]);
            TextView nameText = (TextView) itemView.findViewById(R.id.item_ringview_catalog);
            String name = distributions.get(i).getName();
            nameText.setText(name);
            TextView countText = (TextView) itemView.findViewById(R.id.item_ringview_rate);
            countText.setText(MessageFormat.format("{0}%", distributions.get(i).getPercent()));
            // Copied into locals so each row's click listener captures its own item's values.
            int id = distributions.get(i).getId();
            int type = distributions.get(i).getType();
            itemView.setOnClickListener(v -> {
                ContactClassificationActivity.this.openContactGroup(id, name, type, v);
            });
            container.addView(itemView);
            // Converts a percent into a fraction for the ring, so 25 becomes 0.25.
            datas[i] = distributions.get(i).getPercent()/ 100f;
        }

        // Data and colors are set before invalidate, so the redraw uses both.
        ringView.setDatas(datas);
        ringView.setColor(colors);
        ringView.invalidate();
    }

}
