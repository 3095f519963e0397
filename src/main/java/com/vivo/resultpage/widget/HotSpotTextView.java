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
        // A background from XML reached the wrapper before the text view existed; it moves there.
        Drawable background = getBackground();
        if (background != null) {
            super.setBackground(null);
            hotspotText.setBackground(background);
        }
    }

    @Override
    public void setBackground(Drawable drawable) {
        if (hotspotText == null) {
            super.setBackground(drawable);
            return;
        }
        hotspotText.setBackground(drawable);
    }

    public HotSpotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
