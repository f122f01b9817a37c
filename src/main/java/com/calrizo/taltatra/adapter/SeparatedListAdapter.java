/*
 * Flattens named sections into one list: each section takes one header row from the headers
 * ArrayAdapter followed by its adapter's rows, in the order the sections were added. Every
 * position method walks the sections, skipping a whole section (its count + 1) until the position
 * falls inside one. View types are offset so each section's types stay distinct from the header's
 * and from the other sections'.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list in sections: each section a header (its key, e.g. a first letter) followed by the rows
 * of its own adapter.
 */
public class SeparatedListAdapter extends BaseAdapter {
    public static final int TYPE_SECTION_HEADER = 0;

    /**
     * LinkedHashMap keeps insertion order, so the n-th map entry matches the n-th header; getView
     * relies on that to pick a header view by section index.
     */
    public final Map<String, Adapter> sections = new LinkedHashMap<>();
    public final ArrayAdapter<String> headers;

    public SeparatedListAdapter(Context context, int headerLayout) {
        headers = new ArrayAdapter<>(context, headerLayout);
    }

    public void addSection(String section, Adapter adapter) {
        headers.add(section);
        sections.put(section, adapter);
    }

    public void clearSections() {
        headers.clear();
        sections.clear();
    }

    /** The index of the section with this key, or -1. */
    public int getSectionIndex(String section) {
        return headers.getPosition(section);
    }

    /** The list position of the header of the section at this index. */
    public int getPositionForSection(int sectionIndex) {
        // Example: section A with 2 rows and B with 3; A's header is at 0, B's at 0 + 2 + 1 = 3.
        // An index past the last section gives -1.
        int position = 0;
        int index = 0;
        for (Adapter adapter : sections.values()) {
            if (index++ == sectionIndex) {
                return position;
            }
            position += adapter.getCount() + 1;
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        for (Map.Entry<String, Adapter> section : sections.entrySet()) {
            int size = section.getValue().getCount() + 1;
            if (position == 0) {
                return section.getKey();
            }
            // Positions 1 to count inside a section map to the section's own row position - 1;
            // with A of 2 rows and B of 3, position 5 becomes B's row 1.
            if (position < size) {
                return section.getValue().getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public int getCount() {
        int total = 0;
        for (Adapter adapter : sections.values()) {
            total += adapter.getCount() + 1;
        }
        return total;
    }

    @Override
    public int getViewTypeCount() {
        // One type for all headers, plus every section's own type count.
        int total = 1;
        for (Adapter adapter : sections.values()) {
            total += adapter.getViewTypeCount();
        }
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        for (Adapter adapter : sections.values()) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return TYPE_SECTION_HEADER;
            }
            if (position < size) {
                // Section types are shifted past the header type and past earlier sections: with
                // one type each, A's rows are type 1 and B's rows type 2. Past the end it returns
                // -1.
                return type + adapter.getItemViewType(position - 1);
            }
            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked.
        return getItemViewType(position) != TYPE_SECTION_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionIndex = 0;
        for (Adapter adapter : sections.values()) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return headers.getView(sectionIndex, convertView, parent);
            }
            if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }
            position -= size;
            sectionIndex++;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The section keys, in order. */
    public List<String> getSections() {
        return new ArrayList<>(sections.keySet());
    }
}
