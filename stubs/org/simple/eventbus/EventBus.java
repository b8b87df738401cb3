package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Replacement for library simple EventBus: delivers posted events, on the main thread, to the
 * registered objects' {@link Subscriber} methods whose tag matches and whose parameter type
 * accepts the event.
 */
public class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    /**
     * Finds the annotated methods of the object's class and superclasses (framework classes are
     * skipped). An object already registered is left as it is.
     */
    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.target == subscriber) return;
        }
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("java.")
                && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                // An overridden method is found once, from the subclass
                if (a == null || m.isBridge() || m.getParameterTypes().length != 1
                        || !seen.add(m.getName() + m.getParameterTypes()[0].getName())) continue;
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, a.tag()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).target == subscriber) subscriptions.remove(i);
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(final Object event, String tag) {
        List<Subscription> copy;
        synchronized (this) {
            copy = new ArrayList<>(subscriptions);
        }
        for (final Subscription s : copy) {
            Class<?> type = MethodType.methodType(s.method.getParameterTypes()[0]).wrap().returnType();
            if (!s.tag.equals(tag) || !type.isInstance(event)) continue;
            if (Looper.myLooper() == Looper.getMainLooper()) {
                deliver(s, event);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(s, event);
                    }
                });
            }
        }
    }

    /**
     * Skips a subscriber that was unregistered meanwhile; its exceptions reach the caller.
     */
    void deliver(Subscription s, Object event) {
        synchronized (this) {
            if (!subscriptions.contains(s)) return;
        }
        try {
            s.method.invoke(s.target, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static class Subscription {
        final Object target;
        final Method method;
        final String tag;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }
    }
}
