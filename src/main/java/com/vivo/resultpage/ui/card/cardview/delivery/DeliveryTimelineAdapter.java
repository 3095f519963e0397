/*
 * Shows a delivery entry's status list as timeline rows. Row 0 is drawn with the layout's own
 * colors and the selected icon, and every other row with the history color and the unselected
 * icon. Clickable ranges in the detail text become spans that dial the tapped number. Tapping a
 * row opens the entry's detail page and reports tracking events, so setEntry must have run before
 * rows are clicked.
 */
package com.vivo.resultpage.ui.card.cardview.delivery;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.base.common.utils.SystemUiUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.resultpage.R;
import com.vivo.resultpage.beans.cardbean.DeliveryEntry;
import com.vivo.vtouch.buriedpoint.data.BuriedPointFactory;
import com.vivo.vtouch.buriedpoint.data.DeferredEventPoint;
import com.vivo.vtouch.buriedpoint.data.EventResultPageButtonClickUtils;
import com.vivo.vtouch.buriedpoint.data.PullRequestParams;

import java.util.ArrayList;
import java.util.List;

import phone.PhoneHelper;

public class DeliveryTimelineAdapter extends RecyclerView.Adapter {
    private Context context;
    private DisplayMetrics displayMetrics;
    private DeliveryEntry entry = null;
    /**
     * The adapter's own list: setEntry clears and refills it, and the row count follows its size.
     */
    private List<DeliveryEntry.DeliveryStatusBean> statuses = new ArrayList();

    class TimelineViewHolder extends RecyclerView.ViewHolder {
        View divider;
        TextView dateTime;
        TextView detail;
        ImageView icon;
        View lineTop;
        TextView summary;
        /**
         * These colors are taken from the inflated layout so row 0 can get them back after a
         * recycled holder was tinted with the history color.
         */
        ColorStateList summaryColors;
        ColorStateList detailColors;
        ColorStateList dateTimeColors;

        public TimelineViewHolder(View view) {
            super(view);
            this.lineTop = view.findViewById(R.id.line_top);
            this.icon = (ImageView) view.findViewById(R.id.icon);
            this.divider = view.findViewById(R.id.line);
            this.summary = (TextView) view.findViewById(R.id.status_summary);
            this.detail = (TextView) view.findViewById(R.id.status_detail);

            this.dateTime = (TextView) view.findViewById(R.id.status_date_time);
            this.summaryColors = this.summary.getTextColors();
            this.detailColors = this.detail.getTextColors();
            this.dateTimeColors = this.dateTime.getTextColors();
        }
    }

    public DeliveryTimelineAdapter(Context context) {
        this.context = context;
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Opens the detail target from the entry's H5, app, package, fast-app and order fields. It
     * then fills a deferred tracking point with the button, jump flag, target and the resulting
     * URL, and reports it. The returned params are passed on to the click report.
     */
    private PullRequestParams jumpToDetail() {
        VTouchLog.debug("TimeLineAdapter", "clickDetail: ");
        PullRequestParams openUrlByOrder = SystemUiUtils.openUrlByOrder(this.entry.getDetail().getMH5(), this.entry.getDetail().getMApp(), this.entry.getDetail().getMPackageName(), -1, this.entry.getDetail().getMFastApp(), this.entry.getDetail().getMOrder(), this.context, true);
        DeferredEventPoint deferredEventPoint = (DeferredEventPoint) BuriedPointFactory.Companion.getInstance().getPoint("082|002|01|027");
        deferredEventPoint.putValue("btn", "details");
        deferredEventPoint.putValue("is_jump", "1");
        deferredEventPoint.putValue("pull_target", "quick_app");
        deferredEventPoint.putValue("url", openUrlByOrder.getMUrl());
        deferredEventPoint.reportIfPending();
        return openUrlByOrder;
    }

    public void setEntry(DeliveryEntry deliveryEntry) {
        this.entry = deliveryEntry;
        // Clearing first means a second entry replaces the rows instead of being added after them.
        this.statuses.clear();
        this.statuses.addAll(deliveryEntry.getStatuses());
    }

    @Override
    public int getItemCount() {
        return this.statuses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so there is only one view type.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (position == this.statuses.size()) {
            VTouchLog.debug("TimeLineAdapter", "onBindViewHolder: is foot");
            return;
        }
        TimelineViewHolder timelineViewHolder = (TimelineViewHolder) viewHolder;
        DeliveryEntry.DeliveryStatusBean deliveryStatusBean = this.statuses.get(position);
        // Visibility is set in both branches because a recycled holder may still carry the state
        // of another row.
        if (TextUtils.isEmpty(deliveryStatusBean.getSummary())) {
            timelineViewHolder.summary.setVisibility(View.GONE);
        } else {
            timelineViewHolder.summary.setVisibility(View.VISIBLE);
            timelineViewHolder.summary.setText(deliveryStatusBean.getSummary());
        }
        timelineViewHolder.detail.setText(deliveryStatusBean.getDetail());
        CharSequence text = timelineViewHolder.detail.getText();
        // Each ClickableSpan's range is kept, but the span is swapped for a PhoneNumberSpan on a
        // copy whose spans were all cleared. A link over characters 5 to 16 therefore becomes a
        // dialling span over 5 to 16, and spans of any other kind are dropped.
        if (text instanceof Spannable) {
            int length = text.length();
            Spannable spannable = (Spannable) text;
            ClickableSpan[] clickableSpanArr = spannable.getSpans(0, length, ClickableSpan.class);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.clearSpans();
            for (ClickableSpan clickableSpan : clickableSpanArr) {
                spannableStringBuilder.setSpan(new PhoneNumberSpan(), spannable.getSpanStart(clickableSpan), spannable.getSpanEnd(clickableSpan), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            timelineViewHolder.detail.setText(spannableStringBuilder);
        }
        timelineViewHolder.dateTime.setText(deliveryStatusBean.getTime());
        // Row 0 has no line above it and gets the layout's original colors and the selected icon.
        // Each branch sets every style, because holders are reused across positions.
        if (position == 0) {
            timelineViewHolder.lineTop.setVisibility(View.GONE);
            timelineViewHolder.summary.setTextColor(timelineViewHolder.summaryColors);
            timelineViewHolder.detail.setTextColor(timelineViewHolder.detailColors);
            timelineViewHolder.dateTime.setTextColor(timelineViewHolder.dateTimeColors);
            timelineViewHolder.icon.setBackground(this.context.getDrawable(R.drawable.ic_delivery_selected_state));
        } else {
            // recycled holders may come from position 0, where the top line was hidden
            timelineViewHolder.lineTop.setVisibility(View.VISIBLE);
            timelineViewHolder.summary.setTextColor(this.context.getColor(R.color.card_delivery_status_history));
            timelineViewHolder.detail.setTextColor(this.context.getColor(R.color.card_delivery_status_history));
            timelineViewHolder.dateTime.setTextColor(this.context.getColor(R.color.card_delivery_status_history));
            timelineViewHolder.icon.setBackground(this.context.getDrawable(R.drawable.ic_delivery_unselected_state));
        }
        // The last row hides its line below. With 3 statuses, only position 2 loses it.
        if (position == getItemCount() - 1) {
            timelineViewHolder.divider.setVisibility(View.GONE);
        } else {
            timelineViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.delivery_detail_list, viewGroup, false);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks that isRapidClick flags are ignored. jumpToDetail runs while the
                // arguments are evaluated, so the page opens before the button-click report is
                // sent.
                if (!SystemUiUtils.isRapidClick()) {
                    EventResultPageButtonClickUtils.reportJumpClick(DeliveryTimelineAdapter.this.entry.getCardType(), "content_area", DeliveryTimelineAdapter.this.jumpToDetail());
                }
            }
        });
        return new TimelineViewHolder(itemView);
    }

    /**
     * Dials the text under the span. It replaces the spans that the detail text arrived with.
     */
    private class PhoneNumberSpan extends ClickableSpan {
        private PhoneNumberSpan() {
        }

        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;
            // The dialled text is this span's own range: the tapped number.
            Spanned spanned = (Spanned) textView.getText();
            String number = spanned.subSequence(spanned.getSpanStart(this), spanned.getSpanEnd(this)).toString();
            PhoneHelper.dial(DeliveryTimelineAdapter.this.context, number);
            VTouchLog.debug("TimeLineAdapter", "click phone is " + number);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            // Overriding without calling super skips ClickableSpan's link color and underline, so
            // the number is drawn like the text around it.
            textPaint.setUnderlineText(false);
        }
    }
}
