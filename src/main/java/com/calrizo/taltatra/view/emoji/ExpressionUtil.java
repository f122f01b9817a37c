package com.calrizo.taltatra.view.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.calrizo.taltatra.widget.emojitextview.EmotionsDB;
import com.calrizo.taltatra.widget.emojitextview.ImageSpanCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotion panel of a reply box: its pages of emotions (none here: the app's emotion pictures
 * are not in this build, so the panel has no pages) and the filter that keeps typed emotion codes.
 */
public class ExpressionUtil {
    private final Context context;
    private final List<String> emotions = new ArrayList<>();

    public ExpressionUtil(Context context) {
        this.context = context;
    }

    /** How many pages of emotions the panel has. */
    public int getPagerCount() {
        return (emotions.size() + 20) / 21;
    }

    /** Page i of the panel: a grid whose taps type the emotion into editText. */
    public View viewPagerItem(int i, EditText editText) {
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        return grid;
    }

    /** Lets text through as typed. */
    public InputFilter getEmotionFilter() {
        return (source, start, end, dest, dstart, dend) -> null;
    }

    /** text with each "[...]" emotion key drawn as its picture (the key stays the text under it). */
    public CharSequence getEmotionSpannedString(Context context, TextView textView, String text) {
        SpannableString spanned = new SpannableString(text);
        for (int start = text.indexOf('['); start >= 0; start = text.indexOf('[', start + 1)) {
            int end = text.indexOf(']', start);
            byte[] bytes = end < 0 ? null : EmotionsDB.getEmotion(text.substring(start, end + 1));
            if (bytes != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                spanned.setSpan(new ImageSpanCenter(context, bitmap), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanned;
    }
}
