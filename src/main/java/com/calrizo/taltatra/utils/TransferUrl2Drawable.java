/*
 * transfer covers each web address found in a Spannable with two spans: an image span that draws a
 * 16dp link icon in place of the address text, and a clickable span that opens the address.
 * convertContent works on plain text instead and shortens each address that is too wide for a
 * pixel width.
 */
package com.calrizo.taltatra.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.calrizo.taltatra.R;

import java.util.regex.Matcher;

/**
 * Shows each web address in a dynamic's text as a link icon that opens the address when tapped.
 */
public class TransferUrl2Drawable {
    private Context context;

    public TransferUrl2Drawable(Context context) {
        this.context = context;
    }

    public void transfer(Spannable spannable) {
        Matcher matcher = Patterns.WEB_URL.matcher(spannable);
        while (matcher.find()) {
            final String url = matcher.group();
            Drawable icon = context.getResources().getDrawable(R.drawable.chat_link_default);
            int size = DensityUtil.dip2px(context, 16f);
            icon.setBounds(0, 0, size, size);
            // Both spans cover the same range, so tapping the icon fires the click span for that
            // address.
            spannable.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    String target = url.contains("://") ? url : "http://" + url;
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
                    widget.getContext().startActivity(intent);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtil.dip2px(context, dpValue);
    }

    /**
     * The text with each web address that is wider than maxWidth (pixels, in textView's font)
     * cut to fit the width, ending with "...".
     */
    public static String convertContent(TextView textView, String content, int maxWidth) {
        // Null content or a width of zero or less returns the content unchanged.
        if (content == null || maxWidth <= 0) {
            return content;
        }
        StringBuilder result = new StringBuilder();
        Matcher matcher = Patterns.WEB_URL.matcher(content);
        int last = 0;
        while (matcher.find()) {
            String url = matcher.group();
            // This copies the text between the previous match and this one, unchanged.
            result.append(content, last, matcher.start());
            if (textView.getPaint().measureText(url) > maxWidth) {
                int end = url.length();
                // Characters are dropped from the end one at a time until the prefix plus "..."
                // fits. At least one character is always kept, so a very small maxWidth can still
                // give a result wider than maxWidth.
                while (end > 1 && textView.getPaint().measureText(url.substring(0, end) + "...") > maxWidth) {
                    end--;
                }
                url = url.substring(0, end) + "...";
            }
            result.append(url);
            last = matcher.end();
        }
        // This appends the text after the last match, or the whole content if nothing matched.
        result.append(content.substring(last));
        return result.toString();
    }
}
