/*
 * Example Activity that shows a growing list of text rows and fetches another page when the user
 * scrolls to the end. onCreate fills the first page and wraps a SingleViewAdapter in
 * LoadMoreRecyclerViewAttach with a TextView footer. The load listener posts onPageLoaded on the
 * main Handler, and the state listener rewrites the footer text. onPageLoaded appends a page,
 * refreshes the attach and calls finishLoad until the rows reach PAGE_SIZE * PAGE_COUNT; at that
 * count it calls noDataToLoad instead. The package-visible fields are read by the test.
 */
package org.dorvevo.assist.recyclerview.example;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import org.dorvevo.assist.recyclerview.adapter.AdapterHolder;
import org.dorvevo.assist.recyclerview.adapter.SingleViewAdapter;
import org.dorvevo.assist.recyclerview.loadmore.LoadMoreRecyclerViewAttach;

import java.util.ArrayList;
import java.util.List;

/**
 * Example: a paged list of text rows that loads the next page when scrolled to its end.
 */
public class PagedListActivity extends Activity {

    static final int PAGE_SIZE = 20;
    static final int PAGE_COUNT = 3;
    static final long LOAD_DELAY_MS = 500;

    /**
     * The adapter is given this list, so rows appended here appear once the attach is refreshed.
     */
    final List<String> mRows = new ArrayList<>();
    RecyclerView mRecyclerView;
    TextView mFootView;
    private LoadMoreRecyclerViewAttach mAttach;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is added before the adapter is built, so the list opens with Row 1 to Row
        // 20.
        appendPage();
        SingleViewAdapter<String> adapter = new SingleViewAdapter<String>(this, mRows, android.R.layout.simple_list_item_1) {
            @Override
            public void onBindViewWithData(AdapterHolder holder, String itemData, int position) {
                holder.setText(android.R.id.text1, itemData);
            }
        };
        adapter.setOnItemClickListener((view, position) ->
                Toast.makeText(this, "Clicked " + mRows.get(position), Toast.LENGTH_SHORT).show());

        mRecyclerView = new RecyclerView(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Inflating with the RecyclerView as parent but attachToRoot false gives the footer
        // matching layout params without adding it to the list.
        mFootView = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, mRecyclerView, false);
        mFootView.setText("Scroll for more");
        mAttach = new LoadMoreRecyclerViewAttach.Builder()
                .recyclerView(mRecyclerView)
                .adapter(adapter)
                .footView(mFootView)
                .build();
        // The page arrives LOAD_DELAY_MS later on the main looper, so the footer keeps its START
        // text in the meantime.
        mAttach.setOnLoadMoreListener(() -> mHandler.postDelayed(this::onPageLoaded, LOAD_DELAY_MS));
        mAttach.setOnLoadMoreStateChangeListener((footView, state) -> {
            TextView text = (TextView) footView;
            if (state == LoadMoreRecyclerViewAttach.LOAD_STATE_START) {
                text.setText("Loading…");
            } else if (state == LoadMoreRecyclerViewAttach.LOAD_STATE_FINISH) {
                text.setText("Scroll for more");
            } else if (state == LoadMoreRecyclerViewAttach.LOAD_STATE_END) {
                text.setText("No more rows");
            }
        });
        setContentView(mRecyclerView);
    }

    private void onPageLoaded() {
        appendPage();
        mAttach.refresh();
        // With PAGE_SIZE 20 and PAGE_COUNT 3, the second page leaves 40 rows, below 60, so loading
        // may continue; the third leaves 60, so noDataToLoad ends it.
        if (mRows.size() < PAGE_SIZE * PAGE_COUNT) {
            mAttach.finishLoad();
        } else {
            mAttach.noDataToLoad();
        }
    }

    private void appendPage() {
        int first = mRows.size();
        // first is the count before the append, so the numbering continues: from 20 rows this adds
        // Row 21 to Row 40.
        for (int i = first; i < first + PAGE_SIZE; i++) {
            mRows.add("Row " + (i + 1));
        }
    }
}
