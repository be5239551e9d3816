/*
 * Checks, under Robolectric, the view helpers on the holder that a SingleViewAdapter passes to
 * onBindViewWithData. A one-row list is shown through ListHarness, and its holder is fetched by
 * adapter position. The test then compares what the helpers return and set against the row's own
 * child views. It expects text to be set both from a string and from a string resource, visibility
 * to reach the real child, a view already seen to be returned even after it leaves the row, and an
 * unknown id to throw.
 */
package org.dorvevo.assist.recyclerview.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dorvevo.assist.recyclerview.ListHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdapterHolderTest {

    @Test
    public void helpersFindCacheAndSetTheRowsViews() {
        Activity activity = ListHarness.activity();
        // simple_list_item_2 gives the row two text views, text1 and text2, so the binder can use
        // both forms of setText: plain text and a string resource id.
        SingleViewAdapter<String> adapter = new SingleViewAdapter<String>(activity, ListHarness.rows(1), android.R.layout.simple_list_item_2) {
            @Override
            public void onBindViewWithData(AdapterHolder holder, String itemData, int position) {
                holder.setText(android.R.id.text1, itemData);
                holder.setText(android.R.id.text2, android.R.string.ok);
            }
        };
        RecyclerView list = ListHarness.show(activity, adapter);
        // The cast holds because this adapter's holders are AdapterHolder, and position 0 is the
        // only row of the one-item list.
        AdapterHolder holder = (AdapterHolder) list.findViewHolderForAdapterPosition(0);
        // text2 is looked up on itemView directly, not through the holder, so the assertions
        // compare the helpers against the platform's own lookup.
        TextView text2 = holder.itemView.findViewById(android.R.id.text2);

        assertEquals("Row 1", holder.<TextView>getView(android.R.id.text1).getText().toString());
        assertEquals(activity.getString(android.R.string.ok), text2.getText().toString());
        holder.setVisibility(android.R.id.text2, View.GONE);
        assertEquals(View.GONE, text2.getVisibility());
        // Removed from the row, the view is still answered from the cache.
        ((ViewGroup) holder.itemView).removeView(text2);
        assertSame(text2, holder.getView(android.R.id.text2));

        // button1 is not part of simple_list_item_2, and the test expects getView itself to throw
        // NullPointerException instead of returning null.
        assertThrows(NullPointerException.class, () -> holder.getView(android.R.id.button1));
    }
}
