/*
 * Renders a profile's section of tag chips and a professional summary on the archive page.
 * createView inflates the layout and caches its containers. bindProfile then reads tag arrays and
 * emptiness flags already computed on the owning MyHomeArchivesActivity, plus the summary from the
 * Profile. It adds one clickable chip per titled tag and hides empty sections. Tapping a chip
 * opens SearchResultActivity with the chip's text as the keyword. createView must run before
 * bindProfile, since bindProfile uses the cached views.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.relationship.SearchResultActivity;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.view.ExpandableTextView;
import com.calrizo.taltatra.widget.FlowLayout;

public class ProvideGetInfoHolder extends BaseHolder<Profile> {

    /**
     * Owns the precomputed tag data and flags read in bindProfile, and is the context for
     * inflating chips and starting searches.
     */
    private MyHomeArchivesActivity activity;

    private FlowLayout preferredTagsLayout;
    private FlowLayout aimTagsLayout;
    private LinearLayout aimTagsContainer;
    private LinearLayout preferredTagsContainer;
    private View divider;

    private LinearLayout summaryContainer;
    private ExpandableTextView professionalText;


    public ProvideGetInfoHolder(MyHomeArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView() {
        // Inflated with the application context and no parent; the chips below use the activity
        // instead.
        View view = View.inflate(TaltatraApplication.context, R.layout.my_archives_merge_provide_get_info_item, null);

        preferredTagsLayout = (FlowLayout) view.findViewById(R.id.preferred_tags_layout);
        aimTagsLayout = (FlowLayout) view.findViewById(R.id.aim_tags_layout);
        aimTagsContainer = (LinearLayout) view.findViewById(R.id.aim_tags_container);
        preferredTagsContainer = (LinearLayout) view.findViewById(R.id.preferred_tags_container);
        divider = view.findViewById(R.id.line_divider);

        summaryContainer = (LinearLayout) view.findViewById(R.id.professional_container);
        professionalText = (ExpandableTextView) view.findViewById(R.id.professional_text);
        return view;
    }

    public void bindProfile(Profile profile) {
        Profile.UserInfo.SummaryInfo summaryInfo = profile.getUserInfo().getSummaryInfo();

        // Emptiness flags come from the activity, not from the arrays, so an array is iterated
        // only when its flag says it has content. The profile argument supplies only the summary.
        boolean aimTagsEmpty = activity.aimTagsEmpty;
        boolean preferredTagsEmpty = activity.preferredTagsEmpty;
        Profile.UserInfo.AimTagInfo[] aimTags = activity.aimTags;
        Profile.UserInfo.PreferredTagInfo[] preferredTags = activity.preferredTags;

        if (!aimTagsEmpty) { //渲染求助标签
            for (int i = 0; i < aimTags.length; i++) {
                // Tags with a null or empty title are skipped, so there can be fewer chips than
                // array entries.
                if (!TextUtils.isEmpty(aimTags[i].getTitle())) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.person_filter_item, null);
                    final TextView textView = (TextView) view.findViewById(R.id.tv_desc);
                    textView.setText(aimTags[i].getTitle().trim());
                    aimTagsLayout.addView(view);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, SearchResultActivity.class);
                            // Aim-tag searches also pass excluding=false; preferred-tag searches
                            // below omit that extra.
                            intent.putExtra("keyword", "" + textView.getText().toString().trim());
                            intent.putExtra("excluding", false);
                            activity.startHlActivity(intent);
                        }
                    });
                }
            }
        } else {
            aimTagsContainer.setVisibility(View.GONE);
        }


        //渲染帮助标签
        if (!preferredTagsEmpty) {
            for (int i = 0; i < preferredTags.length; i++) {
                if (!TextUtils.isEmpty(preferredTags[i].getTitle())) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.person_filter_item, null);
                    final TextView textView = (TextView) view.findViewById(R.id.tv_desc);
                    textView.setText(preferredTags[i].getTitle().trim());
                    preferredTagsLayout.addView(view);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(activity, SearchResultActivity.class);
                            intent.putExtra("keyword", "" + textView.getText().toString().trim());
                            activity.startHlActivity(intent);
                        }
                    });
                }
            }
        } else {
            preferredTagsContainer.setVisibility(View.GONE);
        }


        // The divider is made invisible, keeping its space, when both tag groups are empty or when
        // the professional section is empty below.
        if (aimTagsEmpty && preferredTagsEmpty) {
            divider.setVisibility(View.INVISIBLE);
        }


        if (!activity.archiveState.professionalEmpty) { // 渲染专业擅长
            summaryContainer.setVisibility(View.VISIBLE);
            // Reached only when the activity's professionalEmpty flag is false; the professional
            // text is trimmed before display.
            String professional = summaryInfo.getProfessional().trim();
            professionalText.setText(professional);
        } else {
            summaryContainer.setVisibility(View.GONE);
            divider.setVisibility(View.INVISIBLE);
        }
    }
}
