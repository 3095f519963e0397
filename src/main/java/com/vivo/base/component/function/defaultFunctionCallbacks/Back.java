/*
 * Back-button menu callback: onClick acts only when the clicked view's context is an Activity. It
 * then either asks the BaseActivity's ComponentController to handle back or calls the activity's
 * own onBackPressed, depending on isInBaseActivity.
 */
package com.vivo.base.component.function.defaultFunctionCallbacks;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.vivo.base.ui.BaseActivity;

import app.component.ComponentController;

import app.menu.FunctionCallback;

public class Back implements FunctionCallback {

    private Context context;

    @Override
    public void onAttach(Context context) {
        this.context = context;
    }

    @Override
    public void onBind(View functionView) {

    }

    @Override
    public void onClick(View functionView) {
        Context context = functionView.getContext();
        if (context instanceof Activity) {
            if (isInBaseActivity()) {
                // The cast uses the context saved in onAttach, not the view's context. The
                // controller stays null until attachLauncher has run, hence the check.
                ComponentController componentController = ((BaseActivity)this.context).getLauncherDelegate();
                if (componentController != null) {
                    componentController.handleBackPressed();
                }
            } else {
                ((Activity) context).onBackPressed();
            }
        }
    }

    @Override
    public void onDetach() {

    }

    private boolean isInBaseActivity() {
        if (null != context) {
            boolean isBaseActivity = context instanceof BaseActivity;
        }
        return false;
    }
}
