/*
 * Static front to the default simple EventBus: screens register and unregister themselves and post
 * MessageEvents, and a subscriber tells events apart by name through filter. Each register needs a
 * matching unregister on the same object.
 */
package com.example.k.convenience.kit;

import org.simple.eventbus.EventBus;

/**
 * The default EventBus, carrying named MessageEvents (posted without a tag).
 */
public class EventKit {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(MessageEvent<?> event) {
        EventBus.getDefault().post(event);
    }

    public static class MessageEvent<T> {
        /**
         * The name is fixed at construction; data can be changed and may be null, which the
         * one-argument constructor leaves it as.
         */
        public final String name;
        public T data;

        public MessageEvent(String name) {
            this(name, null);
        }

        public MessageEvent(String name, T data) {
            this.name = name;
            this.data = data;
        }

        /**
         * True when this event has the given name.
         */
        public boolean filter(String name) {
            // equals is called on the argument, so it must not be null; an event whose own name is
            // null never matches.
            return name.equals(this.name);
        }
    }
}
