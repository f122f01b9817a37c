/*
 * Takes a search word, optionally prefilled from the keyword extra, and opens SearchResultActivity
 * with the trimmed word as its keyword extra. An empty entry, or one of only spaces, is refused
 * with a toast and nothing opens.
 */
package com.calrizo.taltatra.context.relationship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;
import com.calrizo.taltatra.utils.ToastUtil;

/** Finding members: a word (a name, a job, a company, an industry) searched in SearchResultActivity. */
public class AdvancedSearchActivity extends BaseActivity {
    private EditText keywordEdit;

    /** Opens the search with the word already typed (from the member search page's precise search). */
    public static void launch(Context context, String keyword) {
        context.startActivity(new Intent(context, AdvancedSearchActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_advanced_search, R.string.advanced_search);
    }

    @Override
    protected void findView() {
        keywordEdit = (EditText) findViewById(R.id.advanced_search_keyword);
        // A null extra leaves the field as the layout defines it; an empty string is set as it is.
        if (getIntent().getStringExtra("keyword") != null) {
            keywordEdit.setText(getIntent().getStringExtra("keyword"));
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.advanced_search_btn).setOnClickListener(v -> {
            // The word is trimmed before the check, so spaces alone count as empty and the word
            // that is sent has no outer spaces.
            String keyword = keywordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                ToastUtil.showToast(this, R.string.advanced_search_empty);
                return;
            }
            // Each search opens a new result screen, and this screen stays open so the word can be
            // edited.
            startHlActivity(new Intent(this, SearchResultActivity.class).putExtra("keyword", keyword));
        });
    }
}
