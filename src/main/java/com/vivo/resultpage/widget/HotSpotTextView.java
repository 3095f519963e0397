package com.vivo.resultpage.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.resultpage.R;

/**
 * <p>功能描述：Wraps a text view; the background is applied to the inner text view
 */
public class HotSpotTextView extends RelativeLayout {
    private TextView hotspotText = null;
    public HotSpotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.rp_layout_hotspot_textview, this);
        hotspotText = (TextView) findViewById(R.id.hotspot_text);
    }

    @Override
    public void setBackground(Drawable drawable) {
        hotspotText.setBackground(drawable);
    }

    public HotSpotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
