/*
 * Fetches the logged-in member's friends from the contact list endpoint, gives each one its full
 * pinyin, pinyin initials and a group letter, sorts them by full pinyin and appends them to the
 * caller's list. searchContacts and getOftenUsedContacts each call getContactMembers afresh, so
 * every search or lookup makes a blocking request. getOftenUsedContacts first queries the
 * messaging SDK's recent sessions, then does the contact request on a new thread and posts
 * completion to the main thread.
 */
package com.calrizo.taltatra.utils;

import android.os.Handler;
import android.os.Looper;

import com.calrizo.taltatra.context.hlinterface.HlContactInterface;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import android.text.TextUtils;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.bean.HlContactTaltatraMember;
import com.calrizo.taltatra.bean.HlContacts;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.http.HttpUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The logged-in member's contacts (the members who are his friends), read from the server on the
 * caller's thread, each with the pinyin that the lists sort, group and search by.
 */
public class HlContactsUtils {

    /**
     * The parsed reply: state 1 marks success, and contacts holds the friends.
     */
    static class ContactList {
        int state;
        List<HlContactTaltatraMember> contacts;
    }

    /** Adds the contacts to members, sorted by the pinyin of their names, and returns members. */
    public static List<HlContactTaltatraMember> getContactMembers(List<HlContactTaltatraMember> members) throws IOException {
        UserInfo user = TaltatraApplication.getInstance().getUserInfo();
        Map<String, Object> params = new HashMap<>();
        params.put("sid", user.getSid());
        params.put("adSId", user.getAdSId());
        ContactList result = HttpUtil.request(Constants.Http.CONTACT_LIST, params, ContactList.class, null);
        // A failed or empty reply returns members unchanged, so callers see no error, only no
        // added contacts.
        if (result == null || result.state != 1 || result.contacts == null) {
            return members;
        }
        for (HlContactTaltatraMember member : result.contacts) {
            // For example "张三" gives "ZHANGSAN", initials "ZS" and group "Z"; a name whose pinyin
            // is empty or starts with anything but A–Z is grouped under "#".
            String pinyin = PinyinUtil.toPinyin(member.getName());
            member.setFullPinYin(pinyin);
            member.setInitialOfFullPinYin(PinyinUtil.toInitialPinYin(member.getName()));
            String initial = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
            member.setInitial(initial.matches("[A-Z]") ? initial : "#");
        }
        // Sorting by full pinyin keeps the contacts of each group letter together.
        Collections.sort(result.contacts, (a, b) -> a.getFullPinYin().compareTo(b.getFullPinYin()));
        // Appended after what members already held; those earlier entries are not sorted with the
        // new ones.
        members.addAll(result.contacts);
        return members;
    }

    /**
     * Adds to contacts (at most max) the contacts whose name, pinyin, initials or mobile hold the
     * word.
     */
    public static void searchContacts(List<HlContacts> contacts, List<HlContacts> cards, List<HlContacts> phoneContacts,
                                      List<HlContacts> others, String word, int max) throws IOException {
        // An empty or null word adds nothing and makes no request.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Upper case because the pinyin is upper case; the mobile is matched against the word as
        // typed. For example "zs" becomes "ZS" and matches 张三 by initials.
        String key = word.toUpperCase(Locale.ROOT);
        for (HlContactTaltatraMember member : getContactMembers(new java.util.ArrayList<HlContactTaltatraMember>())) {
            // Checked before each member, so a list that is already full gets nothing added.
            if (contacts.size() >= max) {
                break;
            }
            if (member.getName().toUpperCase(Locale.ROOT).contains(key) || member.getFullPinYin().contains(key)
                    || member.getInitialOfFullPinYin().contains(key) || (member.getMobile() != null && member.getMobile().contains(word))) {
                HlContacts hlContacts = new HlContacts();
                // Type 1 marks an entry holding a member contact.
                hlContacts.setType(1);
                hlContacts.setHlContactTaltatraMember(member);
                contacts.add(hlContacts);
            }
        }
    }

    /**
     * Adds to contacts the friends with whom the user has a one-to-one chat among his recent
     * sessions (NIM recent contacts), then calls back on the main thread.
     */
    public static void getOftenUsedContacts(final List<HlContacts> contacts, final HlContactInterface.GetOftenUsedContacts callback) {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, final List<RecentContact> recents, Throwable exception) {
                new Thread(() -> {
                    try {
                        // Only one-to-one sessions count; their contact ids are matched against
                        // each friend's imId as a string.
                        java.util.Set<String> chatted = new java.util.HashSet<>();
                        if (recents != null) {
                            for (RecentContact recent : recents) {
                                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                                    chatted.add(recent.getContactId());
                                }
                            }
                        }
                        for (HlContactTaltatraMember member : getContactMembers(new java.util.ArrayList<HlContactTaltatraMember>())) {
                            if (chatted.contains(String.valueOf(member.getImId()))) {
                                HlContacts hlContacts = new HlContacts();
                                hlContacts.setType(1);
                                hlContacts.setHlContactTaltatraMember(member);
                                contacts.add(hlContacts);
                            }
                        }
                    } catch (IOException e) {
                        // On a failed request the callback still runs, with whatever contacts
                        // already holds.
                        e.printStackTrace();
                    }
                    // Runs after contacts is filled, on the main thread.
                    new Handler(Looper.getMainLooper()).post(callback::onComplete);
                }).start();
            }
        });
    }
}
