/*
 * Adds a section table to the contact list adapter so a SectionIndexer index bar can jump between
 * letter groups. Callers must call createSections(count) and then fill each slot with setSection
 * before the list queries sections. Each stored item gives the list position of its section
 * through listPosition. List items give their section back through sectionPosition.
 * findSectionIndex maps a label from the index bar to a slot by matching item text.
 */
package com.calrizo.taltatra.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.calrizo.taltatra.bean.HlContactTaltatraMemberItem;

public class HlContactTaltatraMemberAdapterforContact extends HlContactTaltatraMemberContactArrayAdapter implements
        SectionIndexer {
    /**
     * One entry per section, in index order; each holds the header's text and listPosition.
     */
    HlContactTaltatraMemberItem[] sections;

    public HlContactTaltatraMemberAdapterforContact(Context context, int layoutId, int resourceId) {
        super(context, layoutId, resourceId);
    }

    /**
     * Scans the slots in order and returns the first whose text equals the label. "★" always maps
     * to 0. Null slots or null text are skipped, and -1 is returned when nothing matches or no
     * sections exist.
     */
    public int findSectionIndex(String section) {
        if (sections != null && sections.length > 0) {
            if ("★".equals(section)) {
                return 0;
            }
            for (int i = 0; i < sections.length; i++) {
                HlContactTaltatraMemberItem item = sections[i];
                if (null != item) {
                    if (null != item.text) {
                        if (item.text.equals(section)) {
                            return i;
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public HlContactTaltatraMemberItem[] getSections() {
        return sections;
    }

    /**
     * Requires createSections to have been called with a count greater than i.
     */
    public void setSection(HlContactTaltatraMemberItem contactItem, int i) {
        sections[i] = contactItem;
    }

    /**
     * Replaces the whole array, so any earlier entries are dropped and all slots start null.
     */
    public void createSections(int count) {
        sections = new HlContactTaltatraMemberItem[count];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // An index past the end is clamped to the last section, so the index bar's bottom letters
        // land on the final group.
        if (sectionIndex >= sections.length) {
            return sections[sections.length - 1].listPosition;
        }
        return sections[sectionIndex].listPosition;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Positions past the end are clamped to the last item. The item there must be a
        // HlContactTaltatraMemberItem whose sectionPosition names its section.
        if (position >= getCount()) {
            position = getCount() - 1;
        }

        return ((HlContactTaltatraMemberItem) getItem(position)).sectionPosition;
    }
}
