/*
 * Builds fresh MakeItem lists from fixed resource and value tables: the frames alone, the frames
 * and pictures filtered by subtype, or one item per text colour value. Each call makes new
 * objects, so nothing a caller changes on an item survives to the next call.
 */
package com.brarefen.basics.common;

import com.abokyd.ec.R;
import com.brarefen.basics.adapter.MakeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The maker's items; each call gives new ones, so no selection carries over.
 */
public class MakeItemSource {

    private static final int[] FRAMES = {R.drawable.make_frame_1, R.drawable.make_frame_2, R.drawable.make_frame_3};
    private static final int[] PICTURES = {R.drawable.make_picture_1, R.drawable.make_picture_2,
            R.drawable.make_picture_3, R.drawable.make_picture_4};
    private static final int[] TEXT_COLORS = {0xFF222222, 0xFFFFFFFF, 0xFFE53935, 0xFFFB8C00, 0xFF43A047, 0xFF1E88E5};

    /**
     * The frames, each its own thumbnail.
     */
    public static List<MakeItem> getDefaultItems() {
        List<MakeItem> items = new ArrayList<>();
        for (int frame : FRAMES) {
            items.add(new MakeItem(2222, 0, frame, frame, 0));
        }
        return items;
    }

    /**
     * The frames and pictures of a subtype; the pictures are subtype 3333.
     */
    public static List<MakeItem> getItems(int subType) {
        // Starts from the frame items, appends one item per picture, then keeps only the items
        // whose getSubType matches. A subtype that no item has gives an empty list.
        List<MakeItem> all = getDefaultItems();
        for (int picture : PICTURES) {
            all.add(new MakeItem(3333, 3333, picture, 0, 0));
        }
        List<MakeItem> items = new ArrayList<>();
        for (MakeItem item : all) {
            if (item.getSubType() == subType) {
                items.add(item);
            }
        }
        return items;
    }

    public static List<MakeItem> getTextColorItems() {
        List<MakeItem> items = new ArrayList<>();
        // Makes one item per table entry, in table order, so there are six items.
        for (int color : TEXT_COLORS) {
            items.add(new MakeItem(4444, 0, 0, 0, color));
        }
        return items;
    }
}
