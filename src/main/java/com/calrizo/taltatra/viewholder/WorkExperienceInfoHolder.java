/*
 * Renders one work-experience entry on the profile archive screen. createView inflates the row
 * layout and caches its child views, so it has to run before bind. bind fills those views from a
 * WorkExperienceInfo and reads the activity's profile to tell whether the viewer is on their own
 * page. An entry whose company, title, time and content are all empty leaves the row untouched.
 * Uncertified entries show a tappable prompt that, once confirmed in a dialog, opens a company
 * search page in WebViewCompanyAuthActivity.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.utils.MaterialDialogsUtil;
import com.calrizo.taltatra.view.ExpandableTextView;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.WebViewCompanyAuthActivity;

public class WorkExperienceInfoHolder extends BaseHolder<Profile.UserInfo.WorkExperienceInfo> {
    private ImageView certificationIcon;
    private TextView certifyText;
    private android.widget.TextView companyView, timeView;
    private ExpandableTextView contentView;
    public View divider;
    private MyHomeArchivesActivity activity;


    public WorkExperienceInfoHolder(MyHomeArchivesActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createView() {
        // With a null parent, the root's layout_ attributes are dropped and the view takes
        // whatever layout params its eventual parent gives it.
        View rootView = View.inflate(TaltatraApplication.appContext, R.layout.archive_work_item, null);
        certificationIcon = (ImageView) rootView.findViewById(R.id.certification_icon);
        certifyText = (TextView) rootView.findViewById(R.id.certify_text);
        companyView = (android.widget.TextView) rootView.findViewById(R.id.company);
        timeView = (android.widget.TextView) rootView.findViewById(R.id.time);
        contentView = (ExpandableTextView) rootView.findViewById(R.id.content);
        divider = rootView.findViewById(R.id.divider);
        return rootView;
    }

    public void bind(final Profile.UserInfo.WorkExperienceInfo info) {
        // True as soon as any one of the four fields has text; the activity's arrow icon is then
        // shown as well.
        if (!(TextUtils.isEmpty(info.getCompany()) && TextUtils.isEmpty(info.getTitle()) && TextUtils.isEmpty(info.getTimeInfo())
                && TextUtils.isEmpty(info.getContent()))) {
            activity.findViewById(R.id.arrow_icon).setVisibility(View.VISIBLE);

            String title = TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle();
            String company = TextUtils.isEmpty(info.getCompany()) ? "" : info.getCompany();
            // Title "Manager" with company "Acme" gives "Manager / Acme"; with an empty company it
            // gives just "Manager"; with both empty the line is hidden.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(company)) {
                companyView.setText(String.format("%s / %s", title, company));
            } else if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(company)) {
                companyView.setText(String.format("%s%s", title, company));
            } else {
                companyView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(info.getTimeInfo())) {
                timeView.setText(info.getTimeInfo());
            } else {
                timeView.setVisibility(View.GONE);
            }

            // Content is hidden on the viewer's own profile and whenever it is empty.
            if (activity.profile.isSelf() || TextUtils.isEmpty(info.getContent())) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setText(info.getContent());
            }

            // Exactly one of the two is visible: the icon for certified entries, the tappable text
            // otherwise.
            if (info.isCertification()) {
                certifyText.setVisibility(View.GONE);
                certificationIcon.setVisibility(View.VISIBLE);
            } else {
                certifyText.setVisibility(View.VISIBLE);
                certificationIcon.setVisibility(View.GONE);
            }

            // The listener is attached either way, but it can only be reached while the text is
            // visible, that is for uncertified entries.
            certifyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MaterialDialogsUtil materialDialogsUtil = new MaterialDialogsUtil(activity);
                    materialDialogsUtil.getBuilder(R.string.certify_company_tip)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    Intent intent = new Intent(activity, WebViewCompanyAuthActivity.class);
                                    // The search keyword is the URL-encoded company name; on the
                                    // user's own profile the page also gets the toAuth flag and
                                    // the logged-in user's id, otherwise the id of the profile
                                    // being viewed.
                                    if (activity.profile.isSelf()) {
                                        intent.putExtra("toAuth", true);
                                        intent.putExtra("url", "http://company-search.example/enterprise/searchList?keyword=" + Uri.encode(info.getCompany()) + "&viewMemberId=" + TaltatraApplication.getInstance().getUserInfo().getId());
                                    } else {
                                        intent.putExtra("url", "http://company-search.example/enterprise/searchList?keyword=" + Uri.encode(info.getCompany()) + "&viewMemberId=" + activity.profile.getUserInfo().getId());
                                    }
                                    // The result returns to the archive activity under request
                                    // code 3002.
                                    activity.startHlActivityForResult(intent, 3002);
                                }
                            });
                    materialDialogsUtil.show();
                }
            });
        }
    }
}
