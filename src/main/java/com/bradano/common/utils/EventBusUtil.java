/*
 * Static wrapper around the default EventBus that registers and unregisters subscribers and posts
 * Event objects. Events go out either normally or as sticky events, which stay stored for
 * subscribers that register later.
 */
package com.bradano.common.utils;

import com.bradano.common.utils.bean.Event;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(Event event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(Event event) {
        EventBus.getDefault().postSticky(event);
    }
}
