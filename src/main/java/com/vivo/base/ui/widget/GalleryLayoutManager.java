/*
 * A LinearLayoutManager paired with a LinearSnapHelper. attach installs both on a RecyclerView,
 * together with a scroll listener that finds the snapped view whenever scrolling stops and reports
 * its position. scrollToPosition(view, position) attaches, jumps to the position and records it as
 * selected without notifying. After layout it offsets that item to the middle. selected holds the
 * last reported position, so the same position is not reported twice in a row.
 */
package com.vivo.base.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the mode titles out in one row and keeps one centred: the item the row settles on is
 * reported as selected. scrollToPosition(recyclerView, position) attaches it to the RecyclerView.
 */
public class GalleryLayoutManager extends LinearLayoutManager {
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnItemSelectedListener listener;
    private RecyclerView recyclerView;
    /**
     * NO_POSITION matches no real item, so the first settled item is always reported when a
     * listener exists.
     */
    private int selected = RecyclerView.NO_POSITION;

    public GalleryLayoutManager(int orientation) {
        // No context is passed, the orientation is passed on, and the layout is not reversed.
        super(null, orientation, false);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void attach(RecyclerView view) {
        // Attaching the same view again returns early, so the snap helper and scroll listener are
        // added only once for that view.
        if (recyclerView == view) {
            return;
        }
        recyclerView = view;
        view.setLayoutManager(this);
        snapHelper.attachToRecyclerView(view);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centre = snapHelper.findSnapView(GalleryLayoutManager.this);
                    if (centre != null) {
                        notifySelected(getPosition(centre), centre);
                    }
                }
            }
        });
    }

    public void scrollToPosition(RecyclerView view, int position) {
        attach(view);
        scrollToPosition(position);
        // Recorded before scrolling settles, so the idle callback for this same position does not
        // notify the listener.
        selected = position;
        // once the row is laid out, the item asked for is moved to the middle
        view.post(() -> {
            View item = findViewByPosition(position);
            if (item != null) {
                // The offset places the item's left edge so that it sits centred. For example, a
                // row 1080 wide and an item 200 wide give (1080 - 200) / 2 = 440.
                scrollToPositionWithOffset(position, (getWidth() - item.getWidth()) / 2);
            }
        });
    }

    private void notifySelected(int position, View item) {
        // Repeated positions notify nothing. Without a listener, selected is not updated either.
        if (position != selected && listener != null) {
            selected = position;
            listener.onItemSelected(recyclerView, item, position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }
}
