/*
 * An event bus: post pushes any object into one shared subject, and register turns each annotated
 * method of an object into a subscription that receives posted events of that method's first
 * parameter type. Each subscriber method is called by reflection on the scheduler named in its
 * annotation. The subscriptions are kept per registered object, so unregister can end all of them
 * together. Registering an object that is already registered is refused and only logged.
 */
package com.vivo.iot.sdk.rx;

import android.util.ArrayMap;

import device.scan.Logger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    /*
     * Thread type on which a subscriber method is run
     */
    public enum RunningThreadType {
        // Immediately
        immediate,
        // Current thread
        trampoline,
        // A new thread
        newThread,
        // Calculation thread
        computation,
        // IO thread
        io,
        // Main thread
        mainThread;
    }

    /**
     * Initializing this holder class creates the bus that getInstance returns.
     */
    public abstract static class InstanceHolder {
        private static RxBus instance = new RxBus();
    }
    /**
     * The SerializedSubject lets onNext be called from several threads at once. The PublishSubject
     * delivers only events that are posted after a subscriber has subscribed.
     */
    private final Subject subject;
    /**
     * Maps each registered object to its List of Subscriptions, one per annotated method. It is
     * only changed inside the synchronized register and unregister.
     */
    private final ArrayMap subscriptions;

    public RxBus() {
        this.subject = new SerializedSubject(PublishSubject.create());
        this.subscriptions = new android.util.ArrayMap();
    }

    public static RxBus getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * mainThread uses the Android main looper. Every other value maps to a standard RxJava
     * scheduler, and immediate is also the fallback.
     */
    private Scheduler toScheduler(RunningThreadType runningThreadType) {
        switch (runningThreadType) {
            case immediate:
                return Schedulers.immediate();
            case trampoline:
                return Schedulers.trampoline();
            case newThread:
                return Schedulers.newThread();
            case computation:
                return Schedulers.computation();
            case io:
                return Schedulers.io();
            case mainThread:
                return AndroidSchedulers.mainThread();
            default:
                return Schedulers.immediate();
        }
    }

    /**
     * An event reaches every subscription whose parameter type the event is an instance of. If
     * nothing is subscribed, the event is dropped.
     */
    public void post(Object obj) {
        this.subject.onNext(obj);
    }

    public synchronized void register(final Object obj) {
        if (this.subscriptions.containsKey(obj)) {
            Logger.e("RxBus", "[register] mSubscriptionArray has contain.");
            return;
        }
        // getDeclaredMethods returns only the class's own methods, so annotated methods inherited
        // from a superclass are not subscribed.
        Method[] methods = obj.getClass().getDeclaredMethods();
        int length = methods.length;
        boolean isRegister = false;
        for (int i = 0; i < length; i++) {
            final Method method = methods[i];
            if (method == null || !method.isAnnotationPresent(Subscribe.class)) {
                continue;
            }
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            // ofType also passes subclasses of the parameter type. observeOn moves delivery onto
            // the annotation's scheduler, so with the default immediate the method runs on the
            // thread that posted.
            Subscription subscription = this.subject.ofType(method.getParameterTypes()[0]).observeOn(toScheduler(subscribe.scheduler())).subscribe(new Action1() {
                @Override
                public void call(Object event) {
                    try {
                        // setAccessible lets private subscriber methods be invoked. Any exception,
                        // including one thrown by the subscriber itself, is caught and logged, so
                        // the subscription stays active.
                        method.setAccessible(true);
                        method.invoke(obj, event);
                    } catch (Exception e) {
                        Logger.e("RxBus", "[register] ex:" + method.getName());
                    }
                }
            });
            // The list grows by one per annotated method. A class with two @Subscribe methods ends
            // up with a list of two subscriptions.
            List list = this.subscriptions.containsKey(obj) ? (List) this.subscriptions.get(obj) : new ArrayList();
            list.add(subscription);
            this.subscriptions.put(obj, list);
            isRegister = true;
        }
        // Only logged; an object with no annotated methods gets no map entry, so a later
        // unregister of it does nothing.
        if (!isRegister) {
            Logger.e("RxBus", "[register] fail, class:" + obj.getClass());
        }
    }

    /**
     * Ends the subscriptions register made for obj; an unknown obj is ignored.
     */
    public synchronized void unregister(Object obj) {
        List list = (List) this.subscriptions.remove(obj);
        if (list != null) {
            for (Object subscription : list) {
                ((Subscription) subscription).unsubscribe();
            }
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Subscribe {
        /**
         * The default immediate runs the subscriber on the posting thread.
         */
        RunningThreadType scheduler() default RunningThreadType.immediate;
    }
}
