/*
 * A fragment that holds two alternate panes under a reply box: a grid of emotions from EmotionsDB,
 * and a pane of five action items. A tap on a grid cell sends the Emotion at that cell to the
 * OnEmotionSelectedListener. A tap on an action item goes through onMoreClicked to the matching
 * OnMoreSelectedListener method. showingEmoji records which pane to show even before the view
 * exists: changeShowingView stores it and onCreateView applies it once the panes are found.
 */
package com.calrizo.taltatra.view.emoji;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.adapter.FaceGVAdapter;
import com.calrizo.taltatra.widget.emojitextview.Emotion;
import com.calrizo.taltatra.widget.emojitextview.EmotionsDB;

/**
 * The panel under a reply box: either its emotion page (a grid of EmotionsDB's emotions) or its "more" page
 * (picture, file, card, red packet, ad red packet). Argument "showType" "picture": the more page offers the
 * picture only.
 */
public class EmojiFragment extends Fragment {
    public interface OnEmotionSelectedListener {
        void onEmotionSelected(Emotion emotion);
    }

    public interface OnMoreSelectedListener {
        void onImageSelected();

        void onFileOpen();

        void onVCardSelected();

        void onluckyMoneySelected();

        void onluckyMoneyAdSelected();
    }

    private OnEmotionSelectedListener emotionListener;
    private OnMoreSelectedListener moreListener;
    /**
     * Defaults to the emotion pane; a changeShowingView call made before onCreateView is applied
     * when the view is created.
     */
    private boolean showingEmoji = true;
    private View faceGrid;
    private View moreLayout;

    public static EmojiFragment newInstance() {
        return new EmojiFragment();
    }

    public void setOnEmotionListener(OnEmotionSelectedListener listener) {
        this.emotionListener = listener;
    }

    public void setOnMoreSelectedListener(OnMoreSelectedListener listener) {
        this.moreListener = listener;
    }

    public boolean isShowingEmoji() {
        return showingEmoji;
    }

    /** Shows the emotion page (true) or the more page (false). */
    public void changeShowingView(boolean showEmoji) {
        showingEmoji = showEmoji;
        // Before onCreateView both pane fields are null, so only the flag is stored; they are set
        // together, so checking one covers both.
        if (faceGrid != null) {
            faceGrid.setVisibility(showEmoji ? View.VISIBLE : View.GONE);
            moreLayout.setVisibility(showEmoji ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emoji, container, false);
        // EmotionsDB is initialised before getEmotions is read for the adapter.
        EmotionsDB.init(getActivity());
        GridView grid = view.findViewById(R.id.chart_face_gv);
        grid.setAdapter(new FaceGVAdapter(EmotionsDB.getEmotions(), getActivity(), grid));
        grid.setOnItemClickListener((parent, v, position, id) -> {
            if (emotionListener != null) {
                // The cast needs every grid item to be an Emotion.
                emotionListener.onEmotionSelected((Emotion) parent.getItemAtPosition(position));
            }
        });
        faceGrid = grid;
        moreLayout = view.findViewById(R.id.flEmotionLayout);
        int[] ids = {R.id.picture, R.id.fileFl, R.id.vcardFl, R.id.luckymoneyFl, R.id.luckymoney_ad_Fl};
        // Missing arguments, or any showType other than "picture", keep all five items visible.
        boolean pictureOnly = getArguments() != null && "picture".equals(getArguments().getString("showType"));
        for (int id : ids) {
            View item = view.findViewById(id);
            item.setVisibility(pictureOnly && id != R.id.picture ? View.GONE : View.VISIBLE);
            // Hidden items are still wired up; a click passes the item's view id to onMoreClicked.
            item.setOnClickListener(v -> onMoreClicked(v.getId()));
        }
        changeShowingView(showingEmoji);
        return view;
    }

    private void onMoreClicked(int id) {
        if (moreListener == null) {
            return;
        }
        if (id == R.id.picture) {
            moreListener.onImageSelected();
        } else if (id == R.id.fileFl) {
            moreListener.onFileOpen();
        } else if (id == R.id.vcardFl) {
            moreListener.onVCardSelected();
        } else if (id == R.id.luckymoneyFl) {
            moreListener.onluckyMoneySelected();
        } else {
            moreListener.onluckyMoneyAdSelected();
        }
    }
}
