/*
 * Shows one education entry of a profile as school, field of study and time range. createView must
 * run first to cache the views. bindInfo then sets each text when it is non-empty and hides its
 * view otherwise.
 */
package com.calrizo.taltatra.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.Profile;

public class EduExperienceInfoHolder extends BaseHolder<Profile.UserInfo.EduExperienceInfo> {
    private TextView schoolView;//学校名称
    private TextView studyFieldView;//专业
    private TextView timeView;//起始时间
    /**
     * Public and only looked up here, so whether the separator shows is left to the caller.
     */
    public View  dividerView;
    @Override
    public View createView() {
        View view = View.inflate(TaltatraApplication.appContext, R.layout.instable_eduexperience_item_layout, null);
        schoolView = (TextView) view.findViewById(R.id.school_name);
        dividerView = view.findViewById(R.id.separator_line);
        studyFieldView = (TextView) view.findViewById(R.id.study_field);
        timeView = (TextView) view.findViewById(R.id.time_duration);
        return view;
    }

    public void bindInfo(Profile.UserInfo.EduExperienceInfo eduExperience) {
        // No branch here makes a view visible again. A holder that hid a field for one entry keeps
        // it hidden when rebound with an entry that has it.
        if (!TextUtils.isEmpty(eduExperience.getSchoolName())) {
            schoolView.setText((eduExperience.getSchoolName()));
        } else {
            schoolView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(eduExperience.getStudyField()) ) {
            studyFieldView.setText((eduExperience.getStudyField() ));
        } else {
            studyFieldView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(eduExperience.getTimeInfo())) {
            timeView.setText((eduExperience.getTimeInfo()));
        } else {
            timeView.setVisibility(View.GONE);
        }
    }
}
