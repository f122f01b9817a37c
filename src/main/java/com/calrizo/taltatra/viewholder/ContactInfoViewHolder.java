/*
 * Renders one contact row of a profile archive screen; contactType picks an apply-for-access row
 * or a landline, email or mobile row. createView inflates the layout and caches its children, so
 * it has to run before any bind method. bindContactInfo then fills the row from the Profile and
 * attaches tap and long-press handlers to the row view. On the viewer's own profile the mobile row
 * shows its bind state and leads to the bind-phone guide; on other profiles a tap opens a dial,
 * mail or action-menu flow. Long-pressing a filled row copies its value.
 */
package com.calrizo.taltatra.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.archives.ArchivesPopupWindows;
import com.calrizo.taltatra.context.archives.MyHomeArchivesActivity;
import com.calrizo.taltatra.context.register.BindPhoneGuideActivity;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.http.retrofit.RxHelper;
import com.calrizo.taltatra.http.retrofit.RxSubscribe;
import com.calrizo.taltatra.http.retrofit.modle.ProfileModle;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.utils.ToastUtil;

public class ContactInfoViewHolder extends BaseHolder<Profile> {

    protected TextView labelView;
    protected TextView statusView;
    protected TextView valueView;
    protected View dividerView;
    private ImageView iconView;
    protected MyHomeArchivesActivity activity;
    public String contactType;
    /**
     * Set by bindContactInfo and read by the listeners at tap time, so taps use the values from
     * the latest bind.
     */
    private String email, mobile, tel;

    public ContactInfoViewHolder(MyHomeArchivesActivity activity, String contactType) {
        this.activity = activity;
        this.contactType = contactType;
    }

    @Override
    public View createView() {
        View view = View.inflate(TaltatraApplication.appContext, R.layout.instable_contact_view, null);
        labelView = (TextView) view.findViewById(R.id.label_view);
        statusView = (TextView) view.findViewById(R.id.status_view);
        valueView = (TextView) view.findViewById(R.id.value_view);
        dividerView = view.findViewById(R.id.divider_view);
        iconView = (ImageView) view.findViewById(R.id.icon_view);
        return view;
    }

    public void bindContactInfo(Profile profile) {
        // getUserInfo must not return null. When getContactInfo returns null, the three fields
        // keep their earlier values, which are null on a fresh holder.
        Profile.UserInfo.ContactInfo contactInfo = profile.getUserInfo().getContactInfo();
        if (contactInfo != null) {
            email = contactInfo.getEmail();
            mobile = contactInfo.getMobile();
            tel = contactInfo.getTel();
        }
        // contactType must not be null, because switching on a null String throws
        // NullPointerException. A value that matches no case leaves the row exactly as inflated.
        switch (contactType) {
            case "empty":
                labelView.setText("联系方式");
                valueView.setText("申请查看");
                // This row shows fixed text whatever the contact fields hold, and tapping it sends
                // an access request for the profile's sid.
                getView().setOnClickListener(view -> applyForContact(profile,view));
                break;
            case "tel":
                // An empty or null tel returns before any listener or divider change, so the row
                // keeps its inflated text and has no handlers.
                if (!TextUtils.isEmpty(tel)) {
                    labelView.setText("固话");
                    valueView.setText(tel);
                    if(!profile.isSelf()){
                        // The value turns blue only on another user's profile, but the dial tap is
                        // attached in both cases.
                        valueView.setTextColor(activity.getResources().getColor(R.color.common_blue));
                    }
                    getView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL opens the dialer with the number filled in; it does not
                            // place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse("tel:" + tel));
                            activity.startActivity(intent);
                        }
                    });
                    getView().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            new ContentUtil().copyToClipboard(activity, tel);
                            return true;
                        }
                    });
                    // A filled landline row always hides its divider.
                    dividerView.setVisibility(View.GONE);
                } else {
                    return;
                }
                break;
            case "email":
                if (!TextUtils.isEmpty(email)) {
                    labelView.setText("邮箱");
                    iconView.setImageResource(R.drawable.email);
                    valueView.setText(email);
                    // Only on another user's profile does a tap compose a mail to the address. On
                    // the user's own profile the row has no tap handler, though long-press still
                    // copies.
                    if(!profile.isSelf()){
                        valueView.setTextColor(activity.getResources().getColor(R.color.common_blue));
                        getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_SENDTO);
                                intent.setData(Uri.parse("mailto:" + email));
                                activity.startActivity(intent);
                            }
                        });
                    }
                    getView().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            new ContentUtil().copyToClipboard(activity, email);
                            return true;
                        }
                    });
                    // The email row keeps its divider only when a landline number also exists.
                    if (TextUtils.isEmpty(tel)) {
                        dividerView.setVisibility(View.GONE);
                    }
                } else {
                    return;
                }
                break;
            case "mobile":
                if (!TextUtils.isEmpty(mobile)) {
                    labelView.setText("手机");
                    iconView.setImageResource(R.drawable.contact_mobile);
                    if (!TextUtils.isEmpty(mobile)) {
                        valueView.setText((mobile));
                    }
                    // Unlike the tel and email rows, a filled mobile number is blue on the user's
                    // own profile too.
                    valueView.setTextColor(activity.getResources().getColor(R.color.common_blue));
                    // On the user's own profile the row shows its bound or unbound status and
                    // links to the bind-phone guide. On other profiles a tap opens the action menu
                    // for this number, anchored on the activity's root view.
                    if (profile.isSelf()) {
                        bindMobileStatus(profile, mobile);
                    } else {
                        getView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ArchivesPopupWindows menuWindows = new ArchivesPopupWindows(activity);
                                menuWindows.showActionMenu(activity.rootView, mobile, true);
                            }
                        });
                    }
                    getView().setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            new ContentUtil().copyToClipboard(activity, mobile);
                            return true;
                        }
                    });
                } else {
                    // With no mobile number, only the owner still gets a labeled row carrying the
                    // bind status; for another user the row stays as inflated.
                    if (profile.isSelf()) {
                        labelView.setText("手机");
                        if (!TextUtils.isEmpty(mobile)) {
                            valueView.setText((mobile));
                        }
                        bindMobileStatus(profile, mobile);
                    }
                }
                break;
        }
    }

    private void applyForContact(Profile profile, View view) {
        // Sends the request through fetchProfile with the profile's sid. unwrapResult and
        // bindToLifecycle are applied before subscribing, which ties the result to the activity's
        // lifecycle. The outcome is shown only as a toast, and the response string is not used.
        ProfileModle
                .fetchProfile(1, profile.getUserInfo().getSid())
                .compose(RxHelper.unwrapResult())
                .compose(activity.bindToLifecycle())
                .subscribe(new RxSubscribe<String>() {
                    @Override
                    public void onNext2(String response) {
                        ToastUtil.showToast(activity,"已发送申请");
                    }

                    @Override
                    public void showError(String errorMsg) {
                        ToastUtil.showToast(activity,"申请发送失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void bindMobileStatus(Profile profile, String mobile) {
        // Both branches show the status label. The bound branch passes isbind=true and the number
        // to the guide. The unbound branch starts the guide for a result with request code 1,
        // which comes back to the activity's onActivityResult.
        if (profile.getUserInfo().isBindMobile()) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("已绑定");
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isbind", true);
                    bundle.putString("mobile", mobile);
                    Intent intent = new Intent(activity, BindPhoneGuideActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        } else {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("未绑定");
            getView().setClickable(true);
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BindPhoneGuideActivity.class);
                    activity.startActivityForResult(intent, 1);
                    activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            });
        }
        // Giving valueView a long-click listener makes it long-clickable, so it consumes touches
        // that would otherwise reach the row. The click listener below forwards taps to the row,
        // so tapping the number still runs the row's handler.
        valueView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ContentUtil().copyToClipboard(activity, mobile);
                return true;
            }
        });
        valueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getView().performClick();
            }
        });
    }

    /**
     * Rebinds the row as another user's filled mobile entry: label, icon, blue number, an
     * action-menu tap and copy on long-press, with no bind status. An empty or null number changes
     * nothing.
     */
    public void bindMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            labelView.setText("手机");
            iconView.setImageResource(R.drawable.contact_mobile);
            if (!TextUtils.isEmpty(mobile)) {
                valueView.setText((mobile));
            }
            valueView.setTextColor(activity.getResources().getColor(R.color.common_blue));
            getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArchivesPopupWindows menuWindows = new ArchivesPopupWindows(activity);
                    menuWindows.showActionMenu(activity.rootView, mobile, true);
                }
            });
            getView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new ContentUtil().copyToClipboard(activity, mobile);
                    return true;
                }
            });
        }
    }
}
