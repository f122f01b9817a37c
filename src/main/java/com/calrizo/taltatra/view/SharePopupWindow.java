/*
 * Holds the values of one dynamic in fields and offers two share actions plus cancel. Each action
 * dismisses the popup first and then reads the fields at tap time. Because of that, the values
 * merged in by show are the ones shared; show only overwrites fields given non-null or non-zero
 * values. ShareParamEntity, made only through its Builder, carries those values into show.
 */
package com.calrizo.taltatra.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.utils.ContentUtil;
import com.calrizo.taltatra.utils.ShareUtil;

/**
 * Bottom popup that shares a dynamic of the detail screen: as a card to a recent chat, or
 * forwarded into a new dynamic of one's own. It starts with the values the screen knows when it
 * is made; show(entity) replaces them with those of the dynamic as bound.
 */
public class SharePopupWindow extends PopupWindow {
    private final Context context;
    private final View parent;
    /**
     * shareNote is set only by the constructor, and show never changes it, so it stays the
     * fallback text for the forward action.
     */
    private String userName, userContent, objectId, shareNote, toForwardContent, rawContent, toForwardPic;
    private int messageId;

    public SharePopupWindow(Context context, View parent, String userName, String userContent, int messageId, String objectId,
                            String shareNote, String shareContent, String shareImageUrl) {
        // The popup is full width and as tall as its content. It is focusable, so it takes key
        // events and touches before the screen behind it.
        super(LayoutInflater.from(context).inflate(R.layout.popup_share_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.parent = parent;
        this.userName = userName;
        this.userContent = userContent;
        this.messageId = messageId;
        this.objectId = objectId;
        this.shareNote = shareNote;
        this.toForwardContent = shareContent;
        this.toForwardPic = shareImageUrl;
        setOutsideTouchable(true);
        // A colour of 0 is fully transparent, so only the popup's own layout is seen.
        setBackgroundDrawable(new ColorDrawable(0));
        View view = getContentView();
        view.findViewById(R.id.share_popup_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reading the SharePopupWindow.this fields here, rather than the constructor
                // parameters, picks up the values that show merged in.
                new ContentUtil().forward(SharePopupWindow.this.objectId, SharePopupWindow.this.userName, 1);
            }
        });
        view.findViewById(R.id.share_popup_dynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // TextUtils.isEmpty treats null and "" alike, so an empty rawContent falls back to
                // userContent, and an empty toForwardContent falls back to shareNote. For example,
                // rawContent "" with userContent "hi" shares "hi".
                String text = !TextUtils.isEmpty(rawContent) ? rawContent : SharePopupWindow.this.userContent;
                ShareUtil.shareToDynamic(SharePopupWindow.this.context, text, !TextUtils.isEmpty(toForwardContent) ? toForwardContent : shareNote,
                        toForwardPic, SharePopupWindow.this.userName, null);
            }
        });
        view.findViewById(R.id.share_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Takes the values entity carries (a null leaves the earlier one) and shows the popup. */
    public void show(ShareParamEntity entity) {
        if (entity.userName != null) userName = entity.userName;
        if (entity.userContent != null) userContent = entity.userContent;
        // 0 counts as no messageId, so an entity whose id is 0 cannot replace an earlier id.
        if (entity.messageId != 0) messageId = entity.messageId;
        if (entity.objectId != null) objectId = entity.objectId;
        if (entity.toForwardContent != null) toForwardContent = entity.toForwardContent;
        if (entity.rawContent != null) rawContent = entity.rawContent;
        if (entity.toForwardPic != null) toForwardPic = entity.toForwardPic;
        // The parent serves only as the anchor for the popup's window. The popup is shown at the
        // bottom with no offset.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** What one share is about: the poster, the text, the dynamic's ids, the forwarded text and picture. */
    public static class ShareParamEntity {
        /**
         * show reads these fields directly. Fields left unset in the builder arrive as null or 0
         * and so leave the popup's values alone.
         */
        final String userName, userContent, objectId, toForwardContent, rawContent, toForwardPic;
        final int messageId;

        /**
         * Copies the builder's values at build time, so later builder calls do not change an
         * entity that has already been built.
         */
        private ShareParamEntity(Builder builder) {
            userName = builder.userName;
            userContent = builder.userContent;
            messageId = builder.messageId;
            objectId = builder.objectId;
            toForwardContent = builder.toForwardContent;
            rawContent = builder.rawContent;
            toForwardPic = builder.toForwardPic;
        }

        /**
         * Each setter returns the builder for chaining, and calling a setter again replaces its
         * value. build may be called more than once, and each call gives a separate entity.
         */
        public static class Builder {
            private String userName, userContent, objectId, toForwardContent, rawContent, toForwardPic;
            private int messageId;

            public Builder userName(String userName) {
                this.userName = userName;
                return this;
            }

            public Builder userContent(String userContent) {
                this.userContent = userContent;
                return this;
            }

            public Builder messageId(int messageId) {
                this.messageId = messageId;
                return this;
            }

            public Builder objectId(String objectId) {
                this.objectId = objectId;
                return this;
            }

            public Builder toForwardContent(String toForwardContent) {
                this.toForwardContent = toForwardContent;
                return this;
            }

            public Builder rawContent(String rawContent) {
                this.rawContent = rawContent;
                return this;
            }

            public Builder toForwardPic(String toForwardPic) {
                this.toForwardPic = toForwardPic;
                return this;
            }

            public ShareParamEntity build() {
                return new ShareParamEntity(this);
            }
        }
    }
}
