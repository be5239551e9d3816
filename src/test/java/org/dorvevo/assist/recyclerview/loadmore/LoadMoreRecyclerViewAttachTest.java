/*
 * Checks, under Robolectric, the load-more flow of LoadMoreRecyclerViewAttach on a 30-row list.
 * showAList builds the attach through the Builder, counts load callbacks in mLoads and records
 * each reported state in mStates. The tests expect a scroll to the end to start one load and
 * report START. No further load should start until finishLoad is called, and noDataToLoad should
 * report END.
 */
package org.dorvevo.assist.recyclerview.loadmore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.dorvevo.assist.recyclerview.ListHarness;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewAttachTest {

    private RecyclerView mList;
    private LoadMoreRecyclerViewAttach mAttach;
    private int mLoads;
    private final List<Integer> mStates = new ArrayList<>();

    @Before
    public void showAList() {
        Activity activity = ListHarness.activity();
        mList = ListHarness.recyclerView(activity);
        // The state listener checks this footer by identity, so every state callback must hand
        // back the same view that was given to the builder.
        View footer = new TextView(activity);
        mAttach = new LoadMoreRecyclerViewAttach.Builder()
                .recyclerView(mList)
                .adapter(ListHarness.textAdapter(activity, ListHarness.rows(30)))
                .footView(footer)
                .build();
        mAttach.setOnLoadMoreListener(() -> mLoads++);
        mAttach.setOnLoadMoreStateChangeListener((footView, state) -> {
            assertSame(footer, footView);
            mStates.add(state);
        });
        ListHarness.idle();
    }

    @Test
    public void noSecondLoadStartsUntilFinishLoad() {
        // A fling of 20000 reaches the end of the 30 rows and starts the first load.
        ListHarness.scroll(mList, 20000);
        assertEquals(1, mLoads);
        // Scrolling back by 3000 and down again reaches the end a second time; the count staying
        // at 1 shows that a load in progress blocks another.
        ListHarness.scroll(mList, -3000);
        ListHarness.scroll(mList, 20000);
        assertEquals(1, mLoads);

        // finishLoad reports FINISH and allows loading again, so the next return to the end starts
        // load 2 and reports START once more.
        mAttach.finishLoad();
        ListHarness.scroll(mList, -3000);
        ListHarness.scroll(mList, 20000);
        assertEquals(2, mLoads);
        assertEquals(Arrays.asList(LoadMoreRecyclerViewAttach.LOAD_STATE_START,
                LoadMoreRecyclerViewAttach.LOAD_STATE_FINISH, LoadMoreRecyclerViewAttach.LOAD_STATE_START), mStates);
    }

    @Test
    public void noDataToLoadReportsTheEnd() {
        ListHarness.scroll(mList, 20000);
        mAttach.noDataToLoad();
        assertEquals(Arrays.asList(LoadMoreRecyclerViewAttach.LOAD_STATE_START,
                LoadMoreRecyclerViewAttach.LOAD_STATE_END), mStates);
    }
}
