/*
 * Checks, under Robolectric, that SingleViewAdapter inflates each row from the layout id it was
 * given and calls onBindViewWithData once per position with that position's item. It also checks
 * that a later insert into the backing list shows after notifyItemInserted, and that getItemData
 * answers null for any position outside the list.
 */
package org.dorvevo.assist.recyclerview.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.dorvevo.assist.recyclerview.ListHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleViewAdapterTest {

    @Test
    public void everyRowIsInflatedFromTheLayoutAndBoundWithItsItem() {
        Activity activity = ListHarness.activity();
        List<String> rows = ListHarness.rows(3);
        // Records the order of the bind calls; all three rows fit on screen, so the first layout
        // binds positions 0, 1 and 2 in that order.
        List<Integer> boundPositions = new ArrayList<>();
        SingleViewAdapter<String> adapter = new SingleViewAdapter<String>(activity, rows, android.R.layout.simple_list_item_1) {
            @Override
            public void onBindViewWithData(AdapterHolder holder, String itemData, int position) {
                boundPositions.add(position);
                holder.setText(android.R.id.text1, itemData);
            }
        };
        RecyclerView list = ListHarness.show(activity, adapter);

        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            TextView row = (TextView) list.getChildAt(i);
            // simple_list_item_1 is a lone TextView with id text1, so the inflated row itself is
            // the TextView.
            assertEquals(android.R.id.text1, row.getId());
            assertEquals(rows.get(i), row.getText().toString());
        }
        assertEquals(Arrays.asList(0, 1, 2), boundPositions);

        // The adapter reads the same list object the test holds, so adding to it and notifying the
        // insert at index 3 grows the list to four rows.
        rows.add("Row 4");
        adapter.notifyItemInserted(3);
        ListHarness.idle();
        assertEquals(4, list.getChildCount());
        assertEquals("Row 4", ((TextView) list.getChildAt(3)).getText().toString());
    }

    @Test
    public void getItemDataAnswersNullOutsideTheList() {
        Activity activity = ListHarness.activity();
        SingleViewAdapter<String> adapter = ListHarness.textAdapter(activity, ListHarness.rows(2));
        assertEquals("Row 2", adapter.getItemData(1));
        // -1 and 2 fall on either side of the valid positions 0 and 1, and an empty list has no
        // valid position at all; each case is expected to give null.
        assertNull(adapter.getItemData(-1));
        assertNull(adapter.getItemData(2));
        assertNull(ListHarness.textAdapter(activity, new ArrayList<String>()).getItemData(0));
    }
}
