/*
 * Checks, under Robolectric, how the adapter base wires row clicks. Listeners set after the list
 * is shown still receive clicks. The reported position follows the row's current adapter position.
 * A long click counts as consumed only when the listener returns true, and a null Context is
 * refused when the adapter is built. Each test builds its rows through ListHarness and clicks the
 * laid-out child views directly.
 */
package org.dorvevo.assist.recyclerview.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.dorvevo.assist.recyclerview.ListHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {

    @Test
    public void clicksAndLongClicksReachTheListenersWithTheRowPosition() {
        Activity activity = ListHarness.activity();
        SingleViewAdapter<String> adapter = ListHarness.textAdapter(activity, ListHarness.rows(3));
        RecyclerView list = ListHarness.show(activity, adapter);
        List<Object> clicks = new ArrayList<>();
        // The listener is set after show, so the rows were bound before any listener existed; the
        // click still arriving shows the listener is looked up when the click happens.
        adapter.setOnItemClickListener((view, position) -> {
            clicks.add(view);
            clicks.add(position);
        });
        // Returns true only for position 2, so the long click on row 1 must report not consumed
        // and the one on row 2 consumed.
        adapter.setOnItemLongClickListener((view, position) -> position == 2);

        View row = list.getChildAt(1);
        assertTrue(row.performClick());
        assertSame(row, clicks.get(0));
        assertEquals(1, clicks.get(1));
        assertFalse(row.performLongClick());
        assertTrue(list.getChildAt(2).performLongClick());
    }

    @Test
    public void aClickAfterAnInsertAboveReportsTheRowsNewPosition() {
        Activity activity = ListHarness.activity();
        List<String> rows = ListHarness.rows(2);
        SingleViewAdapter<String> adapter = ListHarness.textAdapter(activity, rows);
        RecyclerView list = ListHarness.show(activity, adapter);
        // The row view is taken while it sits at position 0, before the insert.
        View row = list.getChildAt(0);
        int[] clicked = {-1};
        adapter.setOnItemClickListener((view, position) -> clicked[0] = position);

        // Inserting above moves the held row from position 0 to 1; a position fixed at bind time
        // would still report 0, so the test expects 1.
        rows.add(0, "Row 0");
        adapter.notifyItemInserted(0);
        ListHarness.idle();
        row.performClick();
        assertEquals(1, clicked[0]);
    }

    @Test
    public void aLongClickWithNoListenerIsNotConsumed() {
        Activity activity = ListHarness.activity();
        RecyclerView list = ListHarness.show(activity, ListHarness.textAdapter(activity, ListHarness.rows(1)));
        assertFalse(list.getChildAt(0).performLongClick());
    }

    @Test
    public void aNullContextIsRefused() {
        // Building the adapter with a null Context is expected to throw at once, before any list
        // shows it.
        assertThrows(NullPointerException.class, () -> ListHarness.textAdapter(null, ListHarness.rows(1)));
    }
}
