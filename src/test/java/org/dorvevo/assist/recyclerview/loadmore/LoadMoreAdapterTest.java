/*
 * Checks, under Robolectric, LoadMoreAdapter, which wraps another adapter and adds one footer row
 * after its rows. The tests cover the row order and view types, and refresh passing a change on to
 * the wrapped adapter. They also check that an insert notified only on the wrapped adapter reaches
 * the list, and that the footer view given to the constructor or the builder is placed inside the
 * footer row. Finally, clicks on that view should reach the footer listener, and showing the
 * adapter without a footer view should throw IllegalStateException.
 */
package org.dorvevo.assist.recyclerview.loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.dorvevo.assist.recyclerview.ListHarness;
import org.dorvevo.assist.recyclerview.adapter.SingleViewAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {

    @Test
    public void aFooterRowFollowsTheWrappedRowsAndRefreshNotifiesBoth() {
        Activity activity = ListHarness.activity();
        List<String> rows = ListHarness.rows(2);
        SingleViewAdapter<String> wrapped = ListHarness.textAdapter(activity, rows);
        int[] wrappedChanges = {0};
        // Counts onChanged calls on the wrapped adapter, so the test can see that refresh notifies
        // it as well as the outer adapter.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrappedChanges[0]++;
            }
        });
        // The layout-id form gives the footer an inflated simple_list_item_1. The test finds it as
        // the first child of the footer row, with empty text.
        LoadMoreAdapter adapter = new LoadMoreAdapter(activity, wrapped, android.R.layout.simple_list_item_1);
        RecyclerView list = ListHarness.show(activity, adapter);

        assertEquals(3, list.getChildCount());
        assertEquals("Row 2", ((TextView) list.getChildAt(1)).getText().toString());
        // The wrapped rows keep view type 0 while the footer row gets VIEW_TYPE_FOOTER, so the two
        // kinds of holder are created and recycled apart.
        assertEquals(0, list.getChildViewHolder(list.getChildAt(1)).getItemViewType());
        View footer = list.getChildAt(2);
        assertEquals(LoadMoreAdapter.VIEW_TYPE_FOOTER, list.getChildViewHolder(footer).getItemViewType());
        assertEquals("", ((TextView) ((ViewGroup) footer).getChildAt(0)).getText().toString());

        rows.add("Row 3");
        // Only refresh is called after Row 3 is added, and the wrapped adapter is never notified
        // directly, so both the single counted onChanged and the new row come from refresh.
        adapter.refresh();
        ListHarness.idle();
        assertEquals(1, wrappedChanges[0]);
        assertEquals(4, list.getChildCount());
        assertEquals("Row 3", ((TextView) list.getChildAt(2)).getText().toString());
        // The same footer row view is still the last child after refresh, now at index 3 instead
        // of 2.
        assertSame(footer, list.getChildAt(3));
    }

    @Test
    public void anInsertNotifiedOnTheWrappedAdapterShows() {
        Activity activity = ListHarness.activity();
        List<String> rows = ListHarness.rows(2);
        SingleViewAdapter<String> wrapped = ListHarness.textAdapter(activity, rows);
        RecyclerView list = ListHarness.show(activity, new LoadMoreAdapter(activity, wrapped, android.R.layout.simple_list_item_1));

        rows.add(0, "Row 0");
        // Only the wrapped adapter is notified, yet the outer list is expected to show the new row
        // at position 0, giving four children with the footer.
        wrapped.notifyItemInserted(0);
        ListHarness.idle();
        assertEquals(4, list.getChildCount());
        assertEquals("Row 0", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void aChangedFooterRowGetsTheOneFooterView() {
        Activity activity = ListHarness.activity();
        TextView footer = new TextView(activity);
        LoadMoreAdapter adapter = new LoadMoreAdapter(activity, ListHarness.textAdapter(activity, ListHarness.rows(2)), footer);
        RecyclerView list = ListHarness.show(activity, adapter);

        // Position 2 is the footer row after the two item rows. Rebinding it must reuse the one
        // footer view, which then has the current holder's itemView as its parent.
        adapter.notifyItemChanged(2);
        ListHarness.idle();
        assertSame(list.findViewHolderForAdapterPosition(2).itemView, footer.getParent());
    }

    @Test
    public void aClickOnTheFooterRowReachesTheListenerWithTheFooterView() {
        Activity activity = ListHarness.activity();
        RecyclerView list = ListHarness.recyclerView(activity);
        TextView footer = new TextView(activity);
        // The builder sets the LoadMoreAdapter on the list itself, which is why the test can read
        // it back by casting getAdapter.
        new LoadMoreRecyclerViewAttach.Builder()
                .recyclerView(list)
                .adapter(ListHarness.textAdapter(activity, ListHarness.rows(2)))
                .footView(footer)
                .build();
        ListHarness.idle();
        View[] clicked = {null};
        ((LoadMoreAdapter) list.getAdapter()).setOnFootViewClickListener(view -> clicked[0] = view);

        // The footer TextView sits directly inside the third child, the footer row.
        assertSame(list.getChildAt(2), footer.getParent());
        footer.performClick();
        assertSame(footer, clicked[0]);
    }

    @Test
    public void aFooterWithNoFootViewSetIsRefused() {
        Activity activity = ListHarness.activity();
        LoadMoreAdapter adapter = new LoadMoreAdapter(activity, ListHarness.textAdapter(activity, ListHarness.rows(1)));
        // The exception is expected while the list lays out, not when the adapter is built, since
        // the constructor without a footer view succeeds on the line above.
        IllegalStateException refused = assertThrows(IllegalStateException.class, () -> ListHarness.show(activity, adapter));
        assertEquals("You must use setFootView method!", refused.getMessage());
    }
}
