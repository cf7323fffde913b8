// Stand-in for AndroidEventBus (org.simple.eventbus), which no reachable registry serves.
// A small working bus: register() collects an object's @Subscriber methods (its own and its
// superclasses', private ones too); post(event[, tag]) calls every registered method whose
// parameter type accepts the event and whose tag equals the tag, on the thread its mode asks for
// (MAIN: directly when posted on the main thread, otherwise through a Handler on the main looper).
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";

    private static EventBus sDefault;

    private final List<Entry> mEntries = new ArrayList<>();
    private ExecutorService mAsyncExecutor;

    private static class Entry {
        /**
         * The subscriber is held by a strong reference until unregister removes its entries,
         * unlike AndroidEventBus, which keeps subscribers through weak references.
         */
        final Object subscriber;
        final Method method;
        final Subscriber annotation;

        Entry(Object subscriber, Method method, Subscriber annotation) {
            this.subscriber = subscriber;
            this.method = method;
            this.annotation = annotation;
        }
    }

    public static synchronized EventBus getDefault() {
        if (sDefault == null) {
            sDefault = new EventBus();
        }
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null) {
            return;
        }
        for (Entry entry : mEntries) {
            if (entry.subscriber == subscriber) {
                return;
            }
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    mEntries.add(new Entry(subscriber, method, annotation));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = mEntries.size() - 1; i >= 0; i--) {
            if (mEntries.get(i).subscriber == subscriber) {
                mEntries.remove(i);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, String tag) {
        if (event == null) {
            return;
        }
        List<Entry> targets = new ArrayList<>();
        synchronized (this) {
            for (Entry entry : mEntries) {
                if (entry.annotation.tag().equals(tag)
                        && entry.method.getParameterTypes()[0].isInstance(event)) {
                    targets.add(entry);
                }
            }
        }
        for (final Entry entry : targets) {
            Runnable call = new Runnable() {
                @Override
                public void run() {
                    invoke(entry, event);
                }
            };
            switch (entry.annotation.mode()) {
                case POST:
                    call.run();
                    break;
                case ASYNC:
                    asyncExecutor().execute(call);
                    break;
                default:
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        call.run();
                    } else {
                        new Handler(Looper.getMainLooper()).post(call);
                    }
                    break;
            }
        }
    }

    private void invoke(Entry entry, Object event) {
        synchronized (this) {
            // Skipped when the subscriber was unregistered before a queued delivery ran.
            if (!mEntries.contains(entry)) {
                return;
            }
        }
        // A subscriber's exception is rethrown here, unwrapped when it is a RuntimeException or
        // Error, on the posting, main or executor thread. AndroidEventBus's handlers instead catch
        // invocation errors and print them.
        try {
            entry.method.invoke(entry.subscriber, event);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        }
    }

    private synchronized ExecutorService asyncExecutor() {
        if (mAsyncExecutor == null) {
            mAsyncExecutor = Executors.newSingleThreadExecutor();
        }
        return mAsyncExecutor;
    }
}
