/*
 * Turns a list of sections into the flat positions a RecyclerView asks for, and maps positions
 * back to sections. The sections are measured into a cached list of start positions and lengths.
 * The data observer rebuilds that list on every structural change, and the notify methods here
 * rebuild it when they need fresh positions. Each RecyclerView callback first finds the section
 * holding a position by scanning that list, then works out the row's offset inside it. View types
 * pack a subclass's own item type above a header, item or footer code, so creating and binding can
 * go to the matching subclass hook. Collapsed sections are kept by index in a set, and the insert
 * and remove notifications shift it so each mark follows its section.
 */
package com.lanmedor.core.ui.customview.stickyheaders;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A RecyclerView adapter for lists made of sections. Each section is laid out flat as an optional
 * header, its items, and an optional footer; subclasses describe the sections and create and bind
 * the rows, and are told section and item indices instead of adapter positions.
 *
 * A section can be collapsed to its header and footer. After changing the sections, call one of
 * the notify methods here (or the RecyclerView ones).
 */
public abstract class SectioningAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Base row kinds. They take the low BASE_TYPE_BITS of a view type, and the subclass's user
     * type sits in the bits above.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int BASE_TYPE_BITS = 8;
    /**
     * 255: masks the base kind out of a packed view type.
     */
    private static final int BASE_TYPE_MASK = (1 << BASE_TYPE_BITS) - 1;

    /** Where a section lies in the flat list. */
    private static final class Section {
        /**
         * The flat position of the section's first row, which is its header when it has one.
         */
        int adapterPosition;
        boolean hasHeader;
        int numberOfItems;
        boolean hasFooter;

        /**
         * Rows the section takes up. For example, a header, 4 items and a footer give 6. A
         * collapsed section counts 0 items, so with a header and a footer it gives 2.
         */
        int length() {
            return (hasHeader ? 1 : 0) + numberOfItems + (hasFooter ? 1 : 0);
        }
    }

    /** The sections as last laid out (see the constructor); null until first needed. */
    private List<Section> sections;
    /** The indices of the collapsed sections. */
    private final Set<Integer> collapsedSections = new HashSet<>();

    /**
     * onBindViewHolder casts the holder to one of these three kinds by the row's base kind, so
     * each onCreate hook must return the holder of its own kind.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The holder of a header's place in the list when a layout keeps the header itself pinned
     * elsewhere; list decorations treat it as a header.
     */
    public static class GhostHeaderViewHolder extends RecyclerView.ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public SectioningAdapter() {
        // The sections are laid out anew after every structural change announced to the
        // RecyclerView, so between announcements they match what the RecyclerView shows.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Only structural changes are listened for. onItemRangeChanged keeps every position,
            // so the laid-out sections stay valid.
            @Override
            public void onChanged() {
                rebuildSections();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                rebuildSections();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                rebuildSections();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                rebuildSections();
            }
        });
    }

    // ----- what subclasses describe

    public abstract int getNumberOfSections();

    /**
     * Read only for sections that are not collapsed. A collapsed section counts no items without
     * asking.
     */
    public abstract int getNumberOfItemsInSection(int sectionIndex);

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    /** The user view type of an item, passed to onCreateItemViewHolder; 0 unless overridden. */
    public int getSectionItemUserType(int sectionIndex, int itemIndex) {
        return 0;
    }

    public abstract HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType);

    public abstract ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType);

    /** Footers are blank unless overridden. */
    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        return new FooterViewHolder(new View(parent.getContext()));
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
    }

    // ----- flattening

    private List<Section> getSections() {
        // Laid out on first use when no change has been announced yet.
        if (sections == null) {
            rebuildSections();
        }
        return sections;
    }

    private void rebuildSections() {
        List<Section> all = new ArrayList<>();
        // Sections are packed back to back, so each start is the sum of the lengths before it. For
        // example, lengths 3, 0 and 2 give starts 0, 3 and 3.
        int position = 0;
        for (int i = 0, n = getNumberOfSections(); i < n; i++) {
            Section section = new Section();
            section.adapterPosition = position;
            section.hasHeader = doesSectionHaveHeader(i);
            // The collapsed mark is applied here, which is why setSectionIsCollapsed updates the
            // set before announcing its change.
            section.numberOfItems = collapsedSections.contains(i) ? 0 : getNumberOfItemsInSection(i);
            section.hasFooter = doesSectionHaveFooter(i);
            all.add(section);
            position += section.length();
        }
        sections = all;
    }

    /** The index of the section that holds the adapter position. */
    private int getSectionForAdapterPosition(int adapterPosition) {
        List<Section> all = getSections();
        for (int i = 0; i < all.size(); i++) {
            Section section = all.get(i);
            // Starts rise and sections are contiguous, so the first section that ends past the
            // position holds it. Empty sections end where they start and are passed over. For
            // example, with lengths 3, 0 and 2, position 3 skips sections 0 and 1 and lands in
            // section 2.
            if (adapterPosition < section.adapterPosition + section.length()) {
                return i;
            }
        }
        // Reached for a position at or past getItemCount.
        throw new IndexOutOfBoundsException("No section holds adapter position " + adapterPosition);
    }

    /**
     * Offset 0 is the header when the section has one, and the last row is the footer when it has
     * one; anything else is an item. A section with a header and no items or footer is a single
     * header row.
     */
    private int getItemViewBaseType(int adapterPosition) {
        Section section = getSections().get(getSectionForAdapterPosition(adapterPosition));
        int offset = adapterPosition - section.adapterPosition;
        if (section.hasHeader && offset == 0) {
            return TYPE_HEADER;
        }
        if (section.hasFooter && offset == section.length() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /** The index within its section of the item at the adapter position. */
    private int getItemIndex(int adapterPosition) {
        Section section = getSections().get(getSectionForAdapterPosition(adapterPosition));
        // For example, in a section starting at 5 with a header, position 7 gives item 1.
        return adapterPosition - section.adapterPosition - (section.hasHeader ? 1 : 0);
    }

    /** The user view type of the row at the adapter position (0 for headers and footers). */
    public int getItemViewUserType(int adapterPosition) {
        // Headers and footers never ask the subclass, so onCreateHeaderViewHolder and
        // onCreateFooterViewHolder always get user type 0.
        if (getItemViewBaseType(adapterPosition) != TYPE_ITEM) {
            return 0;
        }
        return getSectionItemUserType(getSectionForAdapterPosition(adapterPosition), getItemIndex(adapterPosition));
    }

    @Override
    public int getItemCount() {
        List<Section> all = getSections();
        if (all.isEmpty()) {
            return 0;
        }
        Section last = all.get(all.size() - 1);
        // The end of the last section is the total. No sections gives 0.
        return last.adapterPosition + last.length();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, an item of user type 3 packs to 3 << 8 | 1 = 769, which onCreateViewHolder
        // splits back into 3 and 1. User types from -2^23 to 2^23-1 survive the round trip.
        return (getItemViewUserType(position) << BASE_TYPE_BITS) | getItemViewBaseType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The arithmetic shift undoes the packing, negative user types included.
        int userType = viewType >> BASE_TYPE_BITS;
        switch (viewType & BASE_TYPE_MASK) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, userType);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, userType);
            // Any base code other than header or footer is an item.
            default:
                return onCreateItemViewHolder(parent, userType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Section, user type and base kind are each looked up afresh from the position, and each
        // lookup scans the cached sections.
        int sectionIndex = getSectionForAdapterPosition(position);
        int userType = getItemViewUserType(position);
        switch (getItemViewBaseType(position)) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, sectionIndex, userType);
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, sectionIndex, userType);
                break;
            default:
                onBindItemViewHolder((ItemViewHolder) holder, sectionIndex, getItemIndex(position), userType);
                break;
        }
    }

    // ----- notifications

    /** Redraws the whole list after any change to the sections. */
    public void notifyAllSectionsDataSetChanged() {
        // The observer's onChanged then rebuilds every section from the subclass.
        notifyDataSetChanged();
    }

    /** Call after inserting a section at the index. */
    public void notifySectionInserted(int sectionIndex) {
        // Marks at or after the index move up first, so the rebuild sees collapsed sections in
        // their new places and the new section's length comes out right. For example, with
        // collapsed {1, 3}, inserting at 2 gives {1, 4}.
        shiftCollapsedSections(sectionIndex, 1);
        rebuildSections();
        Section section = sections.get(sectionIndex);
        // The observer rebuilds once more on this call, to the same result.
        notifyItemRangeInserted(section.adapterPosition, section.length());
    }

    /** Call after removing the section that was at the index. */
    public void notifySectionRemoved(int sectionIndex) {
        // Read before anything changes, so these are the removed section's old start and length.
        // The observer rebuilds on the notify below.
        Section removed = getSections().get(sectionIndex);
        collapsedSections.remove(sectionIndex);
        // For example, with collapsed {1, 3}, removing section 1 drops 1 and moves 3 to 2.
        shiftCollapsedSections(sectionIndex + 1, -1);
        notifyItemRangeRemoved(removed.adapterPosition, removed.length());
    }

    /** Redraws one item of a section. */
    public void notifySectionItemChanged(int sectionIndex, int itemIndex) {
        Section section = getSections().get(sectionIndex);
        // For example, with a start of 4 and a header, item 2 is position 7.
        notifyItemChanged(section.adapterPosition + (section.hasHeader ? 1 : 0) + itemIndex);
    }

    /** Redraws the header of a section. */
    public void notifySectionHeaderChanged(int sectionIndex) {
        Section section = getSections().get(sectionIndex);
        if (section.hasHeader) {
            notifyItemChanged(section.adapterPosition);
        }
    }

    /** Collapses a section to its header (and footer), hiding its items, or shows them again. */
    public void setSectionIsCollapsed(int sectionIndex, boolean collapsed) {
        // Nothing is announced when the section is already in the requested state.
        if (collapsed == collapsedSections.contains(sectionIndex)) {
            return;
        }
        Section section = getSections().get(sectionIndex);
        int firstItem = section.adapterPosition + (section.hasHeader ? 1 : 0);
        if (collapsed) {
            // Items are counted from the laid-out section before the mark is set. The notify then
            // makes the observer rebuild the section with 0 items.
            int count = section.numberOfItems;
            collapsedSections.add(sectionIndex);
            notifyItemRangeRemoved(firstItem, count);
        } else {
            // The mark goes first, so the rebuild set off by the insert counts the items again.
            collapsedSections.remove(sectionIndex);
            notifyItemRangeInserted(firstItem, getNumberOfItemsInSection(sectionIndex));
        }
    }

    /** Moves the collapsed marks of the sections from the index on by the offset. */
    private void shiftCollapsedSections(int fromIndex, int offset) {
        // A fresh set is filled, so a shifted index never collides with one not yet shifted, as
        // shifting {2, 3} by +1 in place could.
        Set<Integer> shifted = new HashSet<>();
        for (int index : collapsedSections) {
            shifted.add(index >= fromIndex ? index + offset : index);
        }
        collapsedSections.clear();
        collapsedSections.addAll(shifted);
    }
}
