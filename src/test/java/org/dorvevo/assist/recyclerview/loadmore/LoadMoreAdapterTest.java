package org.dorvevo.assist.recyclerview.loadmore;

import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.dorvevo.assist.recyclerview.ListHarness;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreAdapterTest {

    @Test
    public void aClickOnTheFooterRowReachesTheListenerWithTheFooterView() {
        Activity activity = ListHarness.activity();
        RecyclerView list = ListHarness.recyclerView(activity);
        TextView footer = new TextView(activity);
        new LoadMoreRecyclerViewAttach.Builder()
                .recyclerView(list)
                .adapter(ListHarness.textAdapter(activity, ListHarness.rows(2)))
                .footView(footer)
                .build();
        ListHarness.idle();
        View[] clicked = {null};
        ((LoadMoreAdapter) list.getAdapter()).setOnFootViewClickListener(view -> clicked[0] = view);

        assertSame(footer, list.getChildAt(2));
        footer.performClick();
        assertSame(footer, clicked[0]);
    }
}
