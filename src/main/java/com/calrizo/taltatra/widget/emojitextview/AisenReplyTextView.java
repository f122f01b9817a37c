/*
 * Renders reply or comment text with emoji images, tappable links and tappable member names.
 * setContent converts emoji aliases to Unicode and shows the plain text at once; on a cache miss,
 * an EmotionTask on the shared pool rebuilds it off the UI thread, caches it by MD5 of the text
 * and posts it back. On both the cache-hit and the task path, loadReplyView then styles the names
 * from commentInfoMap, so setReplyList must be called before setContent for its names to appear.
 * The executor and the text cache are static and shared by every instance.
 */
package com.calrizo.taltatra.widget.emojitextview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.dto.ReplyList;
import com.calrizo.taltatra.entity.CommentInfo;
import com.calrizo.taltatra.view.TextView;
import com.calrizo.taltatra.view.TextViewFixTouchConsume;
import com.vdurmont.emoji.EmojiParser;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aisen.android.common.context.GlobalContext;
import org.aisen.android.common.utils.BitmapUtil;
import org.aisen.android.common.utils.KeyGenerator;
import org.aisen.android.component.bitmaploader.BitmapLoader;
import org.aisen.android.component.bitmaploader.core.LruMemoryCache;
import org.aisen.android.component.bitmaploader.core.MyBitmap;
import org.aisen.android.network.task.WorkTask;
import org.aisen.android.support.textspan.ClickableTextViewMentionLinkOnTouchListener;

/**
 * @description：图文混排文本框
 */

public class AisenReplyTextView extends TextView {
    /**
     * Names each pool thread with a counter starting at 1, giving "AisenTextView #1",
     * "AisenTextView #2" and so on.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AisenTextView #" + mCount.getAndIncrement());
        }
    };
    /**
     * With the pool below, up to 5 core threads run tasks, then up to 10 more tasks wait here.
     * Only when this queue is full do extra threads start, up to 128 in total, after which
     * ThreadPoolExecutor's default policy rejects the task with an exception.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<Runnable>(10);

    /**
     * An {@link Executor} that can be used to execute tasks in parallel.
     */
    private static final int CORE_POOL_SIZE = 5;
    private static final int MAXIMUM_POOL_SIZE = 128;
    /**
     * Threads above the 5 core ones exit after 1 second idle.
     */
    private static final int KEEP_ALIVE = 1;
    private static final Executor THREAD_POOL_EXECUTOR
            = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory);
    static final String TAG = "AisenTextView";
    /**
     * The lazy match takes the shortest bracketed run without whitespace, so "[smile][cry]" yields
     * "[smile]" and "[cry]" rather than one match. Group 0 keeps the brackets, which is the form
     * looked up in EmotionsDB.
     */
    private static Pattern SPAN_PATTERN = Pattern.compile("\\[(\\S+?)\\]");
    /**
     * Last text given to setContent after emoji conversion; an equal later call is ignored.
     */
    private String content;
    private EmotionTask emotionTask;
    private Context context;
    /**
     * Filled only by setReplyList and read by loadReplyView on both the cache-hit and async paths;
     * null means no name spans.
     */
    private HashMap<String, Object> commentInfoMap;
    /**
     * 解析后文本的缓存
     */
    public static LruMemoryCache<String, SpannableString> stringMemoryCache;
    /**
     * Each view owns its own delegate so that taps on clickable spans reach them.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        private ClickableTextViewMentionLinkOnTouchListener listener = new ClickableTextViewMentionLinkOnTouchListener();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return listener.onTouch(v, event);
        }
    };
    public AisenReplyTextView(Context context) {
        super(context);
        init(context);
    }

    public AisenReplyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AisenReplyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The stored context is only null-checked in loadReplyView; the shared typeface is skipped in
     * the layout editor preview.
     */
    private void init(Context context) {
        this.context = context;
        if (!isInEditMode()) {
            if (Constants.typeface != null) {
                this.setTypeface(Constants.typeface);
            }
        }
    }

    /**
     * 获取表情的大小
     */
    public float getEmojiSize() {
        // Emoji bitmaps are scaled to the current text size, so images line up with the glyphs.
        return getTextSize();
    }

    /**
     * 设置TextView要显示的内容，传入的str可以是带有表情格式的文本
     */
    public void setContent(String str) {
        // Conversion happens first, so the equality check and the cache key both use the Unicode
        // form.
        str = EmojiParser.parseToUnicode(str);
        // Created lazily on first use with room for 200 entries, then shared by every instance.
        if (stringMemoryCache == null) {
            stringMemoryCache = new LruMemoryCache<String, SpannableString>(200) {
            };
        }
        // Null or empty text is shown directly with no parsing or cache lookup.
        if (TextUtils.isEmpty(str)) {
            content = str;
            super.setText(str);
            return;
        }
        // Equal text returns without work, so calling setReplyList again with the same text does
        // not re-apply names.
        if (TextUtils.isEmpty(content) || !content.equals(str)) {
            content = str;

            // 取消上一次未完成的异步任务
            if (emotionTask != null) {
                // The task checks isCancelled between matches, so a cancelled run stops scanning
                // early.
                emotionTask.cancel(true);
            }
            String key = KeyGenerator.generateMD5(content);
            SpannableString spannable = stringMemoryCache.get(key);
            if (spannable != null) {
                // Copying keeps the cached instance free of this reply's name spans, since the
                // cache is shared across views.
                spannable = new SpannableString(spannable);
                loadReplyView(commentInfoMap, spannable);
                super.setText(spannable);
                super.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            } else {
                // The plain text is shown immediately; the task later reads it back from the view
                // through getText.
                super.setText(str);
                // 异步轮循每个span，检查是不是可以使用的表情
                emotionTask = new EmotionTask(this);
                emotionTask.executeOnExecutor(THREAD_POOL_EXECUTOR);
            }
            setClickable(false);
            setOnTouchListener(onTouchListener);
        }
    }

    /**
     * 设置评论对象
     */
    public void setReplyList(ReplyList replyList) {
        // Replaces the whole map, copying the reply fields under the keys loadReplyView reads.
        commentInfoMap = new HashMap<>();
        commentInfoMap.put("id", replyList.getId());
        commentInfoMap.put("objectId", replyList.getObjectId());
        commentInfoMap.put("senderSid", replyList.getSenderSid());
        commentInfoMap.put("senderName", replyList.getSenderName());
        commentInfoMap.put("content", replyList.getContent());
        commentInfoMap.put("reSenderSid", replyList.getReSenderSid());
        commentInfoMap.put("reSenderMemberName", replyList.getReSenderMemberName());
    }

    /**
     * 设置评论对象
     */
    public void setReplyList(CommentInfo replyList) {
        // Same keys as the ReplyList overload: the commenting member becomes the sender and the
        // replied-to member becomes the reSender.
        commentInfoMap = new HashMap<>();
        commentInfoMap.put("id", replyList.getId());
        commentInfoMap.put("objectId", replyList.getObjectId());
        commentInfoMap.put("senderSid", replyList.getCommentMemberSid());
        commentInfoMap.put("senderName", replyList.getCommentMemberName());
        commentInfoMap.put("content", replyList.getContent());
        commentInfoMap.put("reSenderSid", replyList.getBeReplyedMemberSid());
        commentInfoMap.put("reSenderMemberName", replyList.getBeReplyedMemberName());
    }

    /**
     * 异步线程，查找所有符合规则的表情字符并替换为对应表情
     */
    private class EmotionTask extends WorkTask<Void, SpannableString, Boolean> {
        /**
         * Held weakly so a pending task does not keep a discarded view alive; the worker and UI
         * callbacks check for null.
         */
        WeakReference<TextView> textViewRef;

        EmotionTask(TextView textView) {
            this.textViewRef = new WeakReference<TextView>(textView);
        }

        @Override
        public Boolean workInBackground(Void... params) {
            // Returns false when the view has been collected or shows no text.
            final TextView textView = textViewRef.get();
            if (textView == null) {
                return false;
            }
            if (TextUtils.isEmpty(textView.getText())) {
                return false;
            }

            // Built from the string alone, so any spans already on the view are dropped and
            // rebuilt here.
            SpannableString spannableString = SpannableString.valueOf(textView.getText().toString());

            // 正则表达式匹配规则
            Matcher matcher = SPAN_PATTERN.matcher(spannableString);

            while (matcher.find() && !isCancelled()) { // 循环查找表情
                String tmpStr = matcher.group(0); // tmpStr 表情的内容
                int start = matcher.start();
                int end = matcher.end();
                // Tokens without an entry in EmotionsDB stay as literal text.
                byte[] bt = EmotionsDB.getEmotion(tmpStr);
                if (bt == null) {
                    continue;
                }
                Bitmap bitmap = null;
                // The bitmap cache is keyed by the token, so each emoji is decoded and scaled once
                // and reused across views.
                MyBitmap bmp = BitmapLoader.getInstance().getImageCache().getBitmapFromMemCache(tmpStr, null);
                if (bmp != null) {
                    bitmap = bmp.getBitmap();
                } else {
                    // 获取图片的bitmap
                    bitmap = BitmapFactory.decodeByteArray(bt, 0, bt.length);
                    if (bitmap != null) {
                        bitmap = BitmapUtil.zoomBitmap(bitmap, getEmojiSize());
                        BitmapLoader.getInstance().getImageCache().addBitmapToMemCache(tmpStr, null, new MyBitmap(bitmap, tmpStr));
                    } else {
                        continue;
                    }
                }
                // The image covers the whole token, brackets included, so "[smile]" draws as one
                // picture.
                spannableString.setSpan(new ImageSpanCenter(GlobalContext.getInstance(), bitmap), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }//end while
            // Matches a scheme or "www" prefix, a dotted host ending in a 2 to 4 letter suffix, an
            // optional port and an optional path.
            String urlReg = "((http[s]{0,1}|ftp)://|www)[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?";
            String scheme = "http://";
            if (textView.getText().toString().contains("https")) {
                scheme = "https://";
                urlReg = "((http[s]{0,1}|ftp)://|www)[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?";
            }
            Linkify.addLinks(spannableString, Pattern.compile(urlReg), scheme);
            // Each URLSpan is swapped for a blue CustomURLSpan over the same range, so links keep
            // their targets but use the custom drawing.
            URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
            for (URLSpan urlSpan : urlSpans) {
                CustomURLSpan customURLSpan = new CustomURLSpan(urlSpan.getURL(), null, false);
                customURLSpan.setColor(Color.parseColor("#4492EC"));
                int start = spannableString.getSpanStart(urlSpan);
                int end = spannableString.getSpanEnd(urlSpan);
                try {
                    spannableString.removeSpan(urlSpan);
                } catch (Exception e) {
                }
                spannableString.setSpan(customURLSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Published before caching; the key is the MD5 of the same text setContent hashed, so
            // the next setContent with this text hits the cache.
            publishProgress(spannableString);
            String key = KeyGenerator.generateMD5(spannableString.toString());
            stringMemoryCache.put(key, spannableString);
            return null;
        }

        @Override
        protected void onProgressUpdate(SpannableString... values) {
            super.onProgressUpdate(values);

            final TextView textView = textViewRef.get();
            if (textView == null) {
                return;
            }

            try {
                if (values != null && values.length > 0) {
                    // Copied so the cached result stays without name spans.
                    SpannableString spannableString = new SpannableString(values[0]);
                    loadReplyView(commentInfoMap, spannableString);
                    textView.setText(spannableString);
                    textView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The text must start with the sender name, with the replied-to name two characters after it.
     * For senderName "Ann" and beSenderName "Bob", spans cover 0 to 3 and 5 to 8. An empty sender
     * name adds no spans, and text shorter than these ranges makes setSpan throw.
     */
    private void loadReplyView(HashMap<String, Object> commentInfoMap, SpannableString spannableString) {
        if (context == null) {
            return;
        }
        if (commentInfoMap != null) {
            String content = (String) commentInfoMap.get("content");
            String senderName = (String) commentInfoMap.get("senderName");
            if (TextUtils.isEmpty(senderName)) {
                return;
            }
            String senderSid = (String) commentInfoMap.get("senderSid");
            String beSenderName = (String) commentInfoMap.get("reSenderMemberName");
            String beSenderSid = (String) commentInfoMap.get("reSenderSid");
            // Colour and click spans share the same range; the click span removes the underline,
            // so only the colour marks the name.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_27954b)), 0, senderName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new MessageMemberSpanClick(senderSid, getContext(),senderName), 0, senderName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            // A missing replied-to name leaves only the sender styled.
            if (!TextUtils.isEmpty(beSenderName)) {
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_27954b)), senderName.length() + 2, senderName.length() + 2 + beSenderName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new MessageMemberSpanClick(beSenderSid, getContext(), beSenderName), senderName.length() + 2, senderName.length() + 2 + beSenderName.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * The click opens the member's resume preview with their sid and name. It casts the context to
     * Activity, so the view must sit in an Activity.
     */
    public class MessageMemberSpanClick extends ClickableSpan implements View.OnClickListener {
        String id;
        private Context context;
        String reSenderName;

        MessageMemberSpanClick(String id, Context context, String reSenderName) {
            this.id = id;
            this.context = context;
            this.reSenderName = reSenderName;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // A null or empty sid ignores the tap.
            if (id != null && !"".equals(id)) {
                PreviewResumeActivity.Companion.startWithSid((Activity) context, id, reSenderName, "");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Underline is turned off and the colour is left unchanged, so the ForegroundColorSpan
            // decides the colour.
            ds.setUnderlineText(false);

        }

    }
}
