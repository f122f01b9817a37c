/*
 * Builds the styled text of a chat message. EmojiParser first turns emoji aliases into Unicode
 * emoji. Web URLs then become clickable URLSpans tinted with the link colour, and the first
 * occurrence of a pending search word gets a yellow background. Call setWebLinkColor and
 * setSearchKeyWord before setContent for them to take effect. One setContent call uses up the
 * search word.
 */
package com.calrizo.taltatra.widget.emojitextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;

import com.calrizo.taltatra.view.TextView;
import com.vdurmont.emoji.EmojiParser;

/**
 * The text of a chat bubble: emoji aliases shown as emoji, web links in the bubble's link colour,
 * and a searched word marked.
 */
public class AisenChatTextView extends TextView {
    private long openId;
    /**
     * The default link tint until setWebLinkColor replaces it. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    private int webLinkColor = Color.parseColor("#4492EC");
    private String searchKeyWord;

    public AisenChatTextView(Context context) {
        super(context);
    }

    public AisenChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AisenChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The member who wrote the text. */
    public void setOpenId(long openId) {
        this.openId = openId;
    }

    public long getOpenId() {
        return openId;
    }

    public void setWebLinkColor(String color) {
        this.webLinkColor = Color.parseColor(color);
    }

    /** Marks this word in the next content shown. */
    public void setSearchKeyWord(String searchKeyWord) {
        this.searchKeyWord = searchKeyWord;
    }

    public void setContent(String content) {
        SpannableString text = new SpannableString(EmojiParser.parseToUnicode(content));
        // Linkify runs on the text after emoji conversion, so each colour span covers exactly its
        // URLSpan's range in the shown string. The link movement method is set only when links
        // were found. Text without links leaves the view with whatever movement method it already
        // had.
        if (Linkify.addLinks(text, Linkify.WEB_URLS)) {
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                text.setSpan(new ForegroundColorSpan(webLinkColor), text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (!TextUtils.isEmpty(searchKeyWord)) {
            // The search is case-sensitive and marks only the first match, in the converted text.
            int at = text.toString().indexOf(searchKeyWord);
            if (at >= 0) {
                text.setSpan(new BackgroundColorSpan(Color.YELLOW), at, at + searchKeyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Cleared here, so the next setContent marks nothing unless the word is set again.
            searchKeyWord = null;
        }
        setText(text);
    }
}
