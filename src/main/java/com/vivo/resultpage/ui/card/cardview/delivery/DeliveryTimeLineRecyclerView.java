/*
 * A vertical list of delivery status rows that creates its own adapter and layout manager and
 * takes a height cap from a styled attribute. During a touch it compares each move's Y with the
 * previous one. It keeps the gesture while the list can scroll, and hands the gesture to its
 * parent when the user drags down at the top or up at the bottom. setEntry passes new data to the
 * adapter and redraws every row.
 */
package com.vivo.resultpage.ui.card.cardview.delivery;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.base.common.utils.VTouchLog;
import com.vivo.resultpage.R;
import com.vivo.resultpage.beans.cardbean.DeliveryEntry;

public class DeliveryTimeLineRecyclerView extends RecyclerView {
    private DeliveryTimelineAdapter adapter;
    private Context context;
    /**
     * Y of the previous DOWN or MOVE event, used to tell which way the finger moved.
     */
    private float lastTouchY;
    private LinearLayoutManager layoutManager;
    /**
     * Zero means no cap. Otherwise it holds the maxHeight attribute in pixels.
     */
    private int maxHeight = 0;

    public DeliveryTimeLineRecyclerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView(attributeSet);
    }

    private void initView(AttributeSet attributeSet) {
        this.adapter = new DeliveryTimelineAdapter(this.context);
        setAdapter(this.adapter);
        this.layoutManager = new LinearLayoutManager(this.context);
        this.layoutManager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(this.layoutManager);
        // The TypedArray has to be recycled once the value is read, which the next lines do.
        TypedArray obtainStyledAttributes = this.context.obtainStyledAttributes(attributeSet, R.styleable.DeliveryTimeLineRecyclerView);
        this.maxHeight = obtainStyledAttributes.getDimensionPixelSize(R.styleable.DeliveryTimeLineRecyclerView_maxHeight, this.maxHeight);
        obtainStyledAttributes.recycle();
    }

    public boolean isAtTop() {
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible, for
        // example in an empty list, and the <= 0 test counts that as top.
        return this.layoutManager.findFirstCompletelyVisibleItemPosition() <= 0;
    }

    public boolean isAtBottom() {
        // With an empty adapter the bound is -1, and the -1 returned when nothing is visible
        // passes, so an empty list counts as both top and bottom.
        return this.layoutManager.findLastCompletelyVisibleItemPosition() >= this.adapter.getItemCount() - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Claim the gesture at the start so the parent does not steal the first moves.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastTouchY = motionEvent.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Y grows as the finger moves down. From 200 to 230 at the top, the list lets go and
            // returns false so the parent scrolls instead.
            float previousY = this.lastTouchY;
            this.lastTouchY = motionEvent.getY();
            if (this.lastTouchY > previousY && isAtTop()) {
                VTouchLog.debug("TimeLineRecyclerView", "dispatchTouchEvent: head");
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            } else if (this.lastTouchY >= previousY || !isAtBottom()) {
                VTouchLog.debug("TimeLineRecyclerView", "dispatchTouchEvent: middle");
            } else {
                VTouchLog.debug("TimeLineRecyclerView", "dispatchTouchEvent: tail");
                getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        }
        // DOWN and every move that was not handed over get normal RecyclerView handling.
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setEntry(DeliveryEntry deliveryEntry) {
        this.adapter.setEntry(deliveryEntry);
        // notifyDataSetChanged rebinds every row, because the adapter's whole status list was
        // replaced.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * A positive maxHeight replaces the parent's height spec with AT_MOST. The list then wraps its content up to the cap: maxHeight 300px with 10 rows of
     * 50px gives 300px, and 2 rows give 100px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.maxHeight > 0) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(this.maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
