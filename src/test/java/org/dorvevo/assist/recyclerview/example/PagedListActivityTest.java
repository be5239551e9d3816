/*
 * Runs the example Activity under Robolectric and follows one page load from the fling to the
 * delayed append. It reads the Activity's package-visible fields to check the row count, the
 * adapter count and the footer text at each step.
 */
package org.dorvevo.assist.recyclerview.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.dorvevo.assist.recyclerview.ListHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the example: builds the Activity, scrolls its list to the end and checks that the next
 * page arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class PagedListActivityTest {

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        PagedListActivity activity = Robolectric.buildActivity(PagedListActivity.class).setup().get();
        RecyclerView list = activity.mRecyclerView;
        ListHarness.idle();
        // The wrapping adapter counts the 20 rows plus one footer row, giving 21.
        assertEquals(PagedListActivity.PAGE_SIZE + 1, list.getAdapter().getItemCount());

        // A fling of 20000 reaches the end of the first 20 rows, which the test expects to start a
        // load and set the footer to the loading text.
        ListHarness.scroll(list, 20000);
        assertEquals("Loading…", activity.mFootView.getText().toString());

        // Advancing the clock by exactly LOAD_DELAY_MS runs the delayed onPageLoaded, which
        // appends the page and calls finishLoad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PagedListActivity.LOAD_DELAY_MS));
        assertEquals(2 * PagedListActivity.PAGE_SIZE, activity.mRows.size());
        assertEquals(2 * PagedListActivity.PAGE_SIZE + 1, list.getAdapter().getItemCount());
        assertEquals("Scroll for more", activity.mFootView.getText().toString());
        // Adapter position PAGE_SIZE, 20, is the first row of the second page, so its label is Row
        // 21.
        TextView firstOfNextPage = (TextView) list.findViewHolderForAdapterPosition(PagedListActivity.PAGE_SIZE).itemView;
        assertEquals("Row " + (PagedListActivity.PAGE_SIZE + 1), firstOfNextPage.getText().toString());
        System.out.println("Example: " + activity.mRows.size() + " rows after scrolling to the end");
    }
}
