/*
 * Shows the industry names from resources as a single-choice list and pre-checks the row whose
 * code equals the caller's selectedId. A tap on a row returns that row's name and code, then
 * closes the screen. Names and codes are paired by index.
 */
package com.calrizo.taltatra.context.relationship.selectindustry;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.template.BaseActivity;

/**
 * Picks an industry. Answers RESULT_OK with the extras yourindustry (name) and yourindustrycode
 * (its code as text); the caller's current choice comes in as selectedId.
 */
public class SelectIndustryExpandableListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setMyContentView inflates the layout and then calls initData, so the list below is built
        // only after its views exist.
        setMyContentView(R.layout.activity_select_industry);
    }

    @Override
    protected void initData() {
        super.initData();
        setTextValue(getString(R.string.select_industry_title));
        final String[] names = getResources().getStringArray(R.array.industry_names);
        // Must hold as many entries as industry_names, since a tap reads both arrays at the same
        // position.
        final int[] codes = getResources().getIntArray(R.array.industry_codes);
        ListView listView = (ListView) findViewById(R.id.industry_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Defaults to -1, so without the extra no row is checked unless some code is -1.
        int selectedId = getIntent().getIntExtra("selectedId", -1);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i] == selectedId) {
                // Each matching row is checked; in single-choice mode a later match replaces an
                // earlier one.
                listView.setItemChecked(i, true);
            }
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("yourindustry", names[position]);
            // The code goes back as text, e.g. code 12 becomes "12".
            data.putExtra("yourindustrycode", String.valueOf(codes[position]));
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
