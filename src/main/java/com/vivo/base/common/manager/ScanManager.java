/*
 * Wraps the window callback of every activity that resumes after construction in a Monitor. The
 * Monitor shows each touch and key event to the listener, then passes it to the original callback.
 * The constructor registers the lifecycle callbacks that do the wrapping. release unregisters them
 * and sets a flag that silences Monitors already installed; those Monitors stay on their windows.
 */
package com.vivo.base.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.view.WindowCallbackWrapper;

/**
 * Input monitor of the app's windows: every touch and key event a resumed activity's window
 * dispatches is shown to the listener before the window handles it. release() stops it.
 */
public class ScanManager {
    private final Application application;
    private final InputListener listener;
    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(@NonNull Activity activity, Bundle state) { }
        @Override public void onActivityStarted(@NonNull Activity activity) { }
        // Every resume checks the window again; watch makes repeated resumes of the same activity
        // harmless.
        @Override public void onActivityResumed(@NonNull Activity activity) { watch(activity.getWindow()); }
        @Override public void onActivityPaused(@NonNull Activity activity) { }
        @Override public void onActivityStopped(@NonNull Activity activity) { }
        @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle state) { }
        @Override public void onActivityDestroyed(@NonNull Activity activity) { }
    };
    /**
     * Written by release and read by every installed Monitor. Monitors are never removed, so this
     * flag is what stops events from reaching the listener.
     */
    private boolean released;

    /** @param unused kept for the callers' signature (the device build passes a display filter) */
    public ScanManager(Context context, Object unused, InputListener listener) {
        // The cast requires the application context to be an Application instance.
        this.application = (Application) context.getApplicationContext();
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    private void watch(Window window) {
        // A window that already has a Monitor is not wrapped again, so the listener never sees the
        // same event twice from nested wrappers.
        if (window == null || window.getCallback() instanceof Monitor) {
            return;
        }
        window.setCallback(new Monitor(window.getCallback()));
    }

    public void release() {
        released = true;
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }

    private final class Monitor extends WindowCallbackWrapper {
        Monitor(Window.Callback wrapped) {
            super(wrapped);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // The listener sees the event first. The window gets the wrapped callback's return
            // value, so the listener cannot consume the event.
            onEvent(event);
            return super.dispatchTouchEvent(event);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            onEvent(event);
            return super.dispatchKeyEvent(event);
        }

        private void onEvent(InputEvent event) {
            if (!released && listener != null) {
                listener.onInputEvent(event);
            }
        }
    }

    public interface InputListener {
        void onInputEvent(@NonNull InputEvent event);
    }
}
