/*
 * Holds one lazily created, process-wide list of callbacks and forwards init and message events by
 * passing each stored callback to the same static call. The constructor creates the list empty,
 * and an empty list makes both dispatch methods do nothing.
 */
package auth;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CallbackRegistry {

    private List callbacks = null;

    /**
     * Declared volatile so that a thread reading it outside the lock sees an instance that was
     * fully built inside the lock.
     */
    private static volatile CallbackRegistry instance;

    private CallbackRegistry() {
        this.callbacks = new ArrayList();
    }

    public static CallbackRegistry getInstance() {
        // Double-checked: the outer test skips locking once the instance exists, and the inner
        // test stops two threads that both passed the outer test from each building an instance.
        if (instance == null) {
            synchronized (CallbackRegistry.class) {
                if (instance == null) {
                    instance = new CallbackRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * dispatch init event
     */
    public void dispatchInit(Context context) {
        for (Object callback : callbacks) {
            androidx.appcompat.app.f_2.a(callback);
        }
    }

    /**
     * dispatch message event
     */
    public void dispatchMessage(String message) {
        for (Object callback : callbacks) {
            androidx.appcompat.app.f_2.a(callback);
        }
    }
}
