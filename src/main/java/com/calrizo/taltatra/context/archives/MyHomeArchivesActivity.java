/*
 * Loads a member's profile in the background and renders it as a home page: cover and avatar
 * images, name, a combined title line, summary sections, and one row per work and education entry.
 * initData reads the member sid and the list it was opened from, registers a receiver for the
 * "com.taltatra.refresh_archieve" broadcast, and starts ProfileLoader. Only a successful result is
 * stored in profile and passed to showProfile, which also sets the action button's label. The
 * button's click handler branches on the same flags, so it opens the editor, accepts an invitation
 * or starts a friend request, and does nothing before a profile has loaded. The receiver is
 * unregistered in onDestroy.
 */
package com.calrizo.taltatra.context.archives;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.cache.CacheManager;
import com.calrizo.taltatra.context.archives.receiver.RefreshArchieveReceiver;
import com.calrizo.taltatra.context.archives.utils.ReceiveFriend;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.dto.Profile;
import com.calrizo.taltatra.dto.ReceiveAddFriend;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.utils.ToastUtil;
import com.calrizo.taltatra.viewholder.EduExperienceInfoHolder;
import com.calrizo.taltatra.viewholder.ProvideGetInfoHolder;
import com.calrizo.taltatra.viewholder.SummaryInfoHolder;
import com.calrizo.taltatra.viewholder.WorkExperienceInfoHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * A member's home page (archive): cover, avatar, name, title and company, self-introduction, work
 * and education. On one's own page it offers editing; on another member's, adding him as a friend.
 * Extra: the member's sid (callers name the key EXTRA_SID, KEY_SID, KEY_MEMBER_SID, PARAM_SID,
 * INTENT_KEY_SID or FLAG_INTENT_DATA); fromPage and position tell the list it was opened from.
 */
public class MyHomeArchivesActivity extends BaseActivity {
    /**
     * All six keys below hold the same string "sid", so an intent built with any of them is read
     * by the single getStringExtra(EXTRA_SID) in initData.
     */
    public static final String EXTRA_SID = "sid";
    public static final String KEY_SID = EXTRA_SID;
    public static final String KEY_MEMBER_SID = EXTRA_SID;
    public static final String PARAM_SID = EXTRA_SID;
    public static final String INTENT_KEY_SID = EXTRA_SID;
    public static final String FLAG_INTENT_DATA = EXTRA_SID;

    /**
     * Set only by ProfileLoader after a successful fetch and null until then, which the action
     * button's click handler checks before using it.
     */
    public Profile profile;
    public String sid;
    public String fromPage;
    /**
     * Stays -1 when the caller passed no "position"; it is forwarded unchanged to AddFriendAct
     * together with fromPage.
     */
    public int listPosition;
    public View rootView;
    public ImageView avatarImageView;
    public ImageView coverImageView;
    public View coverLoadingView;
    public DisplayImageOptions coverImageOptions = CacheManager.imageOptions;
    /**
     * Both helpers are created with the activity and kept final; ArchiveState records which parts
     * of the shown profile are empty and is updated on every showProfile call.
     */
    public final ProfileLoader profileLoader = new ProfileLoader();
    public final ArchiveState archiveState = new ArchiveState();
    public boolean aimTagsEmpty;
    public boolean preferredTagsEmpty;
    public Profile.UserInfo.AimTagInfo[] aimTags;
    public Profile.UserInfo.PreferredTagInfo[] preferredTags;
    private TextView nameView;
    private TextView titleView;
    private LinearLayout summaryLayout;
    private LinearLayout workLayout;
    private LinearLayout eduLayout;
    private Button actionButton;
    public View moreButton;
    private RefreshArchieveReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_my_home_archives);
    }

    @Override
    protected void findView() {
        rootView = findViewById(R.id.archive_root);
        coverImageView = (ImageView) findViewById(R.id.archive_cover);
        avatarImageView = (ImageView) findViewById(R.id.archive_avatar);
        nameView = (TextView) findViewById(R.id.archive_name);
        titleView = (TextView) findViewById(R.id.archive_title);
        summaryLayout = (LinearLayout) findViewById(R.id.archive_summary_layout);
        workLayout = (LinearLayout) findViewById(R.id.archive_work_layout);
        eduLayout = (LinearLayout) findViewById(R.id.archive_edu_layout);
        actionButton = (Button) findViewById(R.id.archive_action_btn);
        moreButton = findViewById(R.id.archive_more_btn);
    }

    @Override
    protected void initData() {
        sid = getIntent().getStringExtra(EXTRA_SID);
        fromPage = getIntent().getStringExtra("fromPage");
        listPosition = getIntent().getIntExtra("position", -1);
        refreshReceiver = new RefreshArchieveReceiver(this);
        // Registered before the first load so that a broadcast sent from an editor screen
        // (EditWorksItem sends this action after a save or delete) reaches this page; the matching
        // unregister is in onDestroy.
        registerReceiver(refreshReceiver, new IntentFilter("com.taltatra.refresh_archieve"));
        profileLoader.load(false);
    }

    @Override
    protected void initListener() {
        // Mirrors the label chosen in showProfile: one's own page opens the editor with the same
        // sid, and for another member a pending invitation from him is accepted while otherwise a
        // new request is started. Friends and members already invited fall through both branches,
        // so a click does nothing for them.
        actionButton.setOnClickListener(v -> {
            if (profile == null) {
                return;
            }
            if (profile.isSelf()) {
                Intent intent = new Intent(this, EditMyHomeArchivesActivity.class);
                intent.putExtra(EditMyHomeArchivesActivity.EXTRA_SID, sid);
                startHlActivity(intent);
            } else if (!profile.isConnection() && !profile.isInvite()) {
                if (profile.getBeInvitedInfo() != null && profile.getBeInvitedInfo().isBeInvited()) {
                    acceptFriend();
                } else {
                    addFriend();
                }
            }
        });
        // Request code 3001 ties the result to onActivityResult; the current profile is passed
        // along as the extra "profile".
        moreButton.setOnClickListener(v -> startHlActivityForResult(new Intent(this, ArchiveMoreActivity.class).putExtra("profile", profile), 3001));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 3001 result carrying isDeleted=true closes this page; a return with no data
        // intent, or any other request code, leaves it open.
        if (requestCode == 3001 && data != null && data.getBooleanExtra("isDeleted", false)) {
            onBackPressed();
        }
    }

    /** Accepts the member's friend application, then shows his page again. */
    private void acceptFriend() {
        // The three execute arguments are the invite id, the invite type and the string "true",
        // all passed as strings; the loading dialog opens in onRequestStart and is closed before
        // the result is checked.
        new ReceiveFriend(this) {
            @Override
            public void onRequestStart() {
                showMaterialLoadingDialog();
            }

            @Override
            public void onResult(ReceiveAddFriend result) {
                hideMaterialLoadingDialog();
                // State 1 counts as success and reloads the profile, so showProfile redraws the
                // page and the button with the server's new state; a null result or any other
                // state keeps the page and shows a retry toast.
                if (result != null && result.getState() == 1) {
                    profileLoader.load(true);
                } else {
                    ToastUtil.showToast(MyHomeArchivesActivity.this, R.string.request_server_failure_please_try_again);
                }
            }
        }.execute(profile.getBeInvitedInfo().getInviteId() + "", profile.getBeInvitedInfo().getInviteType() + "", "true");
    }

    /** Asks the member to be a friend (AddFriendAct sends the application). */
    public void addFriend() {
        Intent intent = new Intent(this, AddFriendAct.class);
        intent.putExtra("mSid", sid);
        intent.putExtra("friendName", profile.getUserInfo().getName());
        intent.putExtra("addfriend_from", fromPage);
        intent.putExtra("position", listPosition);
        startHlActivity(intent);
    }

    /**
     * Redraws every section from scratch: each container is cleared before holders are added, so
     * calling this again after a reload replaces rows instead of appending to them. Needs a
     * profile whose user info is non-null, which ProfileLoader checks before calling.
     */
    public void showProfile(Profile profile) {
        Profile.UserInfo info = profile.getUserInfo();
        setTextValue(info.getName());
        nameView.setText(info.getName());
        String title = TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle();
        String company = TextUtils.isEmpty(info.getCompany()) ? "" : info.getCompany();
        // A separator is used only when both parts are present: title "Designer" and company
        // "Studio" give "Designer / Studio", title alone gives "Designer", and both empty leave an
        // empty line. The two lines above turn null into "" so the concatenation never prints
        // "null".
        titleView.setText(!title.isEmpty() && !company.isEmpty() ? title + " / " + company : title + company);
        // Images load only for non-empty URLs, so a missing avatar or cover keeps whatever the
        // view already shows.
        if (!TextUtils.isEmpty(info.getUserface())) {
            ImageLoader.getInstance().displayImage(info.getUserface(), avatarImageView, CacheManager.avatarOptions);
        }
        if (!TextUtils.isEmpty(info.getCover())) {
            ImageLoader.getInstance().displayImage(info.getCover(), coverImageView, CacheManager.imageOptions);
        }
        Profile.UserInfo.SummaryInfo summary = info.getSummaryInfo();
        // Blank text counts as empty: a professional summary made only of spaces sets
        // professionalEmpty to true.
        archiveState.professionalEmpty = summary == null || summary.getProfessional() == null || summary.getProfessional().trim().isEmpty();
        aimTags = info.getAimTagInfo();
        preferredTags = info.getPreferredTagInfo();
        aimTagsEmpty = aimTags == null || aimTags.length == 0;
        preferredTagsEmpty = preferredTags == null || preferredTags.length == 0;
        summaryLayout.removeAllViews();
        // The summary container always gets two views, the ProvideGetInfoHolder one first and the
        // SummaryInfoHolder one second, each bound to the whole profile.
        ProvideGetInfoHolder provideGetInfo = new ProvideGetInfoHolder(this);
        summaryLayout.addView(provideGetInfo.createView());
        provideGetInfo.bindProfile(profile);
        SummaryInfoHolder specialties = new SummaryInfoHolder(this);
        summaryLayout.addView(specialties.createView());
        specialties.bindProfile(profile);
        workLayout.removeAllViews();
        // A null work or education list leaves its container empty; otherwise one holder view is
        // added per entry, in list order.
        if (info.getWorkExperienceInfo() != null) {
            for (Profile.UserInfo.WorkExperienceInfo work : info.getWorkExperienceInfo()) {
                WorkExperienceInfoHolder holder = new WorkExperienceInfoHolder(this);
                workLayout.addView(holder.createView());
                holder.bind(work);
            }
        }
        eduLayout.removeAllViews();
        if (info.getEduExperienceInfo() != null) {
            for (Profile.UserInfo.EduExperienceInfo edu : info.getEduExperienceInfo()) {
                EduExperienceInfoHolder holder = new EduExperienceInfoHolder();
                eduLayout.addView(holder.createView());
                holder.bindInfo(edu);
            }
        }
        if (profile.isSelf()) {
            actionButton.setText(R.string.archive_edit);
        } else if (profile.isConnection()) {
            actionButton.setText(R.string.archive_is_friend);
        } else {
            // The order of checks matters: an outgoing invitation (isInvite) wins over an incoming
            // one, so a member who is both invited and inviting shows the invited label.
            boolean beInvited = profile.getBeInvitedInfo() != null && profile.getBeInvitedInfo().isBeInvited();
            actionButton.setText(profile.isInvite() ? R.string.archive_invited : beInvited ? R.string.archive_accept_friend : R.string.archive_add_friend);
        }
        actionButton.setVisibility(View.VISIBLE);
        // The more button is hidden only on one's own page.
        moreButton.setVisibility(profile.isSelf() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Null only if initData never ran; skipping the call avoids unregistering a receiver that
        // was never registered, which Android rejects with an exception.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    /** What the shown profile leaves empty. */
    public static class ArchiveState {
        public boolean professionalEmpty;
    }

    /** Loads the member's profile from the server and shows it. */
    public class ProfileLoader {
        public void load(boolean refresh) {
            // The current user is read on the main thread before the task starts and supplies the
            // viewer sid and adSId sent along with the viewed sid.
            UserInfo me = getTaltatraApplication().getCurrentUser();
            new AsyncTask<Void, Void, Profile>() {
                @Override
                protected Profile doInBackground(Void... params) {
                    try {
                        // Any exception is printed and turned into null, so network and parse
                        // failures reach onPostExecute the same way as an empty response.
                        return getTaltatraApplication().getProfileService().fetchProfileByViewSId(sid, me.getSid(), me.getAdSId(), MyHomeArchivesActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Profile result) {
                    // A result arriving after the user has left is dropped without touching views
                    // or showing a toast.
                    if (isFinishing()) {
                        return;
                    }
                    // A response counts only when its state is 1 and it has user info; otherwise
                    // the previously shown profile, if any, stays on screen.
                    if (result == null || result.getState() != 1 || result.getUserInfo() == null) {
                        ToastUtil.showNetworkError(MyHomeArchivesActivity.this);
                        return;
                    }
                    profile = result;
                    showProfile(profile);
                }
            }.execute();
        }
    }
}
