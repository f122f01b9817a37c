/*
 * Colours every occurrence of "@" plus a mentioned member's name in a dynamic's text. Either
 * setAtMembers overload replaces the stored names. setContent reads the names only while building
 * the text, so it must be called after setAtMembers.
 */
package com.calrizo.taltatra.widget.emojitextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.calrizo.taltatra.dto.AtMember;
import com.calrizo.taltatra.dto.MessageBoards;
import com.calrizo.taltatra.view.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The text of a dynamic: the @names of the members it mentions are drawn in the link colour.
 */
public class AisenTextView extends TextView {
    private final List<String> atNames = new ArrayList<>();

    public AisenTextView(Context context) {
        super(context);
    }

    public AisenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null array just clears the names, so the next setContent colours nothing.
     */
    public void setAtMembers(AtMember[] members) {
        atNames.clear();
        if (members != null) {
            for (AtMember member : members)
                atNames.add(member.getMemberName());
        }
    }

    public void setAtMembers(MessageBoards.AtMemmber[] members) {
        atNames.clear();
        if (members != null) {
            for (MessageBoards.AtMemmber member : members)
                atNames.add(member.getMemberName());
        }
    }

    public void setContent(String content) {
        // Null or empty content is set as it is, with no spans.
        if (TextUtils.isEmpty(content)) {
            setText(content);
            return;
        }
        SpannableString text = new SpannableString(content);
        for (String name : atNames) {
            if (TextUtils.isEmpty(name))
                continue;
            String at = "@" + name;
            // Each search resumes after the end of the previous match, so the matches of one name
            // never overlap. In "@Li @Li" with the name Li, the spans cover 0..3 and 4..7. Names
            // sharing a prefix, such as Li and Lin, can each match at the same place, which gives
            // stacked spans of the same colour.
            for (int i = content.indexOf(at); i >= 0; i = content.indexOf(at, i + at.length()))
                text.setSpan(new ForegroundColorSpan(Color.rgb(0x4A, 0x6E, 0xA9)), i, i + at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
