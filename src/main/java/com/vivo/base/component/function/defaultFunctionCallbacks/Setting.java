/*
 * Settings menu callback that opens the SystemUiUtils popup menu anchored to the view saved in
 * onBind, so onAttach and onBind must run before a click. onDetach clears that view's background.
 */
package com.vivo.base.component.function.defaultFunctionCallbacks;

import android.content.Context;
import android.view.View;

import com.vivo.base.common.utils.SystemUiUtils;

import app.menu.FunctionCallback;

public class Setting implements FunctionCallback {
    private Context context;
    private View view;

    @Override
    public void onAttach(Context context) {
        this.context = context;
    }

    @Override
    public void onBind(View functionView) {
        this.view = functionView;
    }

    @Override
    public void onClick(View functionView) {
        // Clicks that isRapidClick flags are ignored; the view passed to onClick is not used, and
        // the bound view is used instead.
        if (SystemUiUtils.isRapidClick()) {
            return;
        }
        SystemUiUtils.INSTANCE.showPopupMenu(context, view);
    }

    @Override
    public void onDetach() {
       if (null != view) {
           view.setBackground(null);
       }
    }
}
