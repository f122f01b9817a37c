/*
 * Makes a user's name in text a clickable link that opens that user's resume preview by sid. The
 * link is drawn in the link_name color without an underline.
 */
package com.calrizo.taltatra.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;

public class ClickUserNameSpan extends ClickableSpan {

    private Context context;
    private int linkColor;
    private String sid;
    private String name;

    public ClickUserNameSpan(Context context,String sid, String name) {
        this.context = context;
        linkColor = ContextCompat.getColor(context, R.color.link_name);
        this.sid = sid;
        this.name = name;
    }

    @Override
    public void onClick(View widget) {
        // The context is cast to Activity, so the span must be built with an Activity context.
        PreviewResumeActivity.Companion.startWithSid((Activity) context, sid, name, "");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the default link styling first; the color and underline calls then
        // override it.
        super.updateDrawState(ds);
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }

}
