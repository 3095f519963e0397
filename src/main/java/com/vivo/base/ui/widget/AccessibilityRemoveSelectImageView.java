/*
 * Image view that hides selection from accessibility services. After the standard node setup, it
 * removes the select action and clears the selected flag, whatever the view's own selected state.
 */
package com.vivo.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.AppCompatImageView;

public class AccessibilityRemoveSelectImageView extends AppCompatImageView {
    public AccessibilityRemoveSelectImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AccessibilityRemoveSelectImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // Runs after super so the values set by the default node setup are overridden.
        accessibilityNodeInfo.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SELECT);
        accessibilityNodeInfo.setSelected(false);
    }

}
