package org.dorvevo.assist.recyclerview;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.dorvevo.assist.recyclerview.adapter.AdapterHolder;
import org.dorvevo.assist.recyclerview.adapter.SingleViewAdapter;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: RecyclerViews shown in an Activity as a caller shows them, and scrolled.
 */
public final class ListHarness {

    private ListHarness() {
    }

    public static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * @return a RecyclerView with a LinearLayoutManager, set as the Activity's content
     */
    public static RecyclerView recyclerView(Activity activity) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        return list;
    }

    /**
     * Shows the adapter in a new RecyclerView of the Activity and lays it out.
     */
    public static RecyclerView show(Activity activity, RecyclerView.Adapter adapter) {
        RecyclerView list = recyclerView(activity);
        list.setAdapter(adapter);
        idle();
        return list;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Flings the list by the velocity (positive: towards its end) and idles the looper until the
     * scroll settles.
     */
    public static void scroll(RecyclerView list, int velocityY) {
        list.fling(0, velocityY);
        for (int i = 0; i < 100 && list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * @return a SingleViewAdapter of text rows on android.R.layout.simple_list_item_1
     */
    public static SingleViewAdapter<String> textAdapter(Context context, List<String> rows) {
        return new SingleViewAdapter<String>(context, rows, android.R.layout.simple_list_item_1) {
            @Override
            public void onBindViewWithData(AdapterHolder holder, String itemData, int position) {
                holder.setText(android.R.id.text1, itemData);
            }
        };
    }

    public static List<String> rows(int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            rows.add("Row " + i);
        }
        return rows;
    }
}
