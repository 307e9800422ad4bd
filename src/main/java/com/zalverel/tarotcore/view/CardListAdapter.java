/*
 * Flattens several card sections into one list in which each section adds a title row followed by
 * the rows of its cards, and hands card rows to that section's grid adapter. With sectionType 0
 * every section is walked in order; with any other value only the section whose grid adapter has
 * that type is shown. getCount, getItemViewType, getView and toCardPosition each repeat the same
 * position walk, so a change to one must be mirrored in the others. Title rows are view type 0 and
 * disabled, card rows are type 1.
 */
package com.zalverel.tarotcore.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalverel.tarotdb.DeckManager;
import com.zalverel.tarotdb.Prefs;
import com.zalverel.tarotdb.data.SchemaOption;
import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends SectionAdapter {
    private List<Section> sections;
    /**
     * Null builds the full set of sections; a non-null filter builds one filtered section instead.
     */
    SchemaOption filter;

    public CardListAdapter(Activity activity, int sectionType, SchemaOption optionFilter) {
        super(activity,sectionType,true);

        filter = optionFilter;

        if (filter==null) {
            // The capacity is only a hint; the list grows if the edition hooks return more section
            // types.
            sections = new ArrayList<Section>(5);
            // Section type 1 always comes first in the unfiltered list.
            sections.add(new Section(this, activity,1));
            // The extra section types from the edition hooks are skipped entirely when the
            // majors-only preference is on.
            if (!Prefs.isMajorsOnly(activity)) {
                for (int type : AppManager.editionHooks.getSectionTypes())
                    sections.add(new Section(this, activity, type));
            }
            // The blank-card section needs both the deck manager's permission and the user's
            // preference.
            if (DeckManager.blankAllowed && Prefs.isBlankCard(activity))
                sections.add(new Section(this, activity, 6));
        } else {
            // a filtered adapter shows a single section
            sections = new ArrayList<Section>(1);
            // The filtered section is always built with type 10, whatever sectionType the adapter
            // was given.
            sections.add(new Section(this, activity, 10));
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        // Each section counts one title row plus its cards: sections with 3 and 2 cards give 4 + 3
        // = 7 rows.
        if (sectionType == 0)
            for (Section s : sections) {
                count++;
                count += s.cardAdapter.getCount();
            }
        else
            for (Section s : sections) {
                // Only the matching section counts, as its cards plus its title; if none matches
                // the count stays 0, and if several match the last one wins.
                if (s.cardAdapter.sectionType == sectionType)
                    count = s.cardAdapter.getCount() +1;
            }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, title and card, so the list recycles a row only into a row of the same kind.
        return 2;
    }

    /**
     * This walks every section, or only the selected type's section when a single type is
     * selected; the first row of each section walked is its title.
     */
    @Override
    public int getItemViewType(int position) {
        for (Section s : sections) {
            if (sectionType != 0 && s.cardAdapter.sectionType != sectionType)
                continue;
            // The first position of a section is its title
            if (position == 0)
                return 0;
            int mCount = s.cardAdapter.getCount();
            // Count the title's position
            mCount += 1;
            if (position < mCount)
                return 1;
            position -= mCount;
        }
        // Positions past the last row of the walked sections get -1.
        return -1;
    }

    @Override
    public boolean isEnabled(int position) {
        // Title rows cannot be selected or clicked.
        return getItemViewType(position) != 0;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false is what makes the list consult isEnabled for each row, so the title rows
        // stay disabled.
        return false;
    }

    @Override
    public Object getItem(int position) {
        // The position itself serves as both the item and its id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (sectionType == 0)
            for (Section s : sections) {
                if (position == 0)
                    return getSectionView(s, convertView, parent);
                int size = s.cardAdapter.getCount();
                // Count the title's position
                size += 1;
                if (position < size)
                    return s.cardAdapter.getView(position - 1, convertView, parent);
                position -= size;
            }
        else {
            for (Section s : sections)
                if (s.cardAdapter.sectionType == sectionType) {
                    if (position == 0)
                        return getSectionView(s, convertView, parent);
                    // In single-type mode the section's cards start at position 1, just after its
                    // title.
                    return s.cardAdapter.getView(position - 1, convertView, parent);
                }
        }
        return null;
    }

    @Override
    public int toCardPosition(int position) {
        // Yields a card index counted across all sections, skipping titles. With sections of 3 and
        // 2 cards, position 5 loses one title per section passed: 5 → 4 in the first, which it
        // exceeds (remaining 1), then → 3 in the second, so card index 3 is returned; positions 0
        // and 4 are titles and give -1.
        if (sectionType == 0) {
            // position minus the section titles passed so far
            int remaining = position;
            for (Section s : sections) {
                if (remaining == 0)
                    return -1;
                position--;
                int size = s.cardAdapter.getCount();
                // Count the title's position
                size += 1;
                if (remaining < size)
                    return position;
                remaining -= size;
            }
            return -1;
        } else
            return position - 1;
    }

    public View getSectionView(Section s, View convertView, ViewGroup parent) {
        SectionHolder holder;
        // A new title row is inflated only when there is no recycled row; a recycled one already
        // carries its holder in its tag.
        if (convertView==null) {
            convertView = inflater.inflate(LayoutIds.card_section_row, parent, false);
            holder = new SectionHolder(this,convertView);
            convertView.setTag(holder);
        } else {
            holder = (SectionHolder)convertView.getTag();
        }

        holder.title.setText(s.title);
        // The label is styled on every bind, so a reused row picks up the current settings.
        AppManager.appSettings.styleCenteredLabel(holder.title);
        return convertView;
    }


}
