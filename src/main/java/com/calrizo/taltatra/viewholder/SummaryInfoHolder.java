/*
 * Builds and fills the summary section of a profile home screen, which covers the professional
 * summary and up to four specialty tags. createView inflates the layout and looks up the views, so
 * it must run before bindProfile. bindProfile recomputes the two public flags from the profile,
 * adds a tag view for each non-empty specialty title, and then sets which sections and which
 * divider are visible.
 */
package com.calrizo.taltatra.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.widget.FlowLayout;

public class SummaryInfoHolder extends BaseHolder<Profile> {
    /**
     * Both flags are set to true at the start of each bindProfile call and cleared only when
     * matching content is found; true means the profile had nothing usable of that kind.
     */
    public boolean noSpecialties;
    public boolean noSummary;
    private FlowLayout tagFlow;
    private LinearLayout professionalLayout;
    private View specialtiesDivider;
    private LinearLayout specialtiesLayout;
    /**
     * Used as the inflation context for the tag views.
     */
    private MyHomeArchivesActivity activity;

    public SummaryInfoHolder(MyHomeArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView() {
        View convertView = View.inflate(TaltatraApplication.appContext, R.layout.my_home_summary, null);
        tagFlow = (FlowLayout) convertView.findViewById(R.id.specialties_flow);
        professionalLayout = (LinearLayout) convertView.findViewById(R.id.summary_layout);
        specialtiesDivider = convertView.findViewById(R.id.my_home_contact_divider);
        specialtiesLayout = (LinearLayout) convertView.findViewById(R.id.specialties_layout);
        return convertView;
    }

    public void bindProfile(Profile profile) {
        // Requires profile.getUserInfo() to be non-null.
        Profile.UserInfo.SummaryInfo summaryInfo = profile.getUserInfo().getSummaryInfo();
        noSpecialties = true;
        noSummary = true;
        Profile.UserInfo.SpecialtiesInfo[] specialtiesInfo = profile.getUserInfo().getSpecialtiesInfo();
        // A professional text made only of spaces counts as no summary, because it is trimmed
        // before the emptiness test.
        if (summaryInfo != null && summaryInfo.getProfessional() != null && !TextUtils.isEmpty(summaryInfo.getProfessional().trim())) {
            noSummary = false;
        }
        if (specialtiesInfo != null) {
            // Only the first four entries are looked at, so six specialties give a tabcount of 4.
            // An entry with an empty title is skipped and neither adds a tag nor clears
            // noSpecialties, so ["", "Finance"] yields one tag. Tag views are appended to tagFlow,
            // which is not cleared here.
            int tabcount = specialtiesInfo.length > 4 ? 4 : specialtiesInfo.length;
            for (int i = 0; i < tabcount; i++) {
                if (!TextUtils.isEmpty(specialtiesInfo[i].getTitle())) {
                    noSpecialties = false;
                    View v;
                    if (i != tabcount - 1) {
                        v = LayoutInflater.from(activity).inflate(R.layout.flow_tag_item, null);
                        TextView textView = (TextView) v.findViewById(R.id.tag_content);
                        textView.setText(specialtiesInfo[i].getTitle().trim());
                        tagFlow.addView(v);
                    } else {
                        v = LayoutInflater.from(activity).inflate(R.layout.flow_tag_item, null);
                        TextView textView = (TextView) v.findViewById(R.id.tag_content);
                        textView.setText(specialtiesInfo[i].getTitle().trim());
                        tagFlow.addView(v);
                    }
                }
            }
        }
        // When both flags stay true, no visibility is changed and the layout keeps its inflated
        // state. Otherwise a missing summary also hides the divider, and missing specialties hide
        // both the divider and the specialties layout.
        if (!(noSpecialties && noSummary)) {
            if (!noSummary) {//个人信息
                professionalLayout.setVisibility(View.GONE);
            } else {
                professionalLayout.setVisibility(View.GONE);
                specialtiesDivider.setVisibility(View.GONE);
            }
            if (!noSpecialties) {//人脉标签
                specialtiesLayout.setVisibility(View.VISIBLE);
            } else {
                specialtiesDivider.setVisibility(View.GONE);
                specialtiesLayout.setVisibility(View.GONE);
            }
        }
    }
}
