/*
 * EventBus payload with no setters: a string code plus one or two untyped data objects that
 * receivers cast themselves.
 */
package com.bradano.common.utils.bean;

/**
 * EventBus message: scode names the sender/purpose, data (and data2) carry the payload.
 */
public class Event {
    private String scode;
    private Object data;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private Object data2;

    public Event(String scode, Object data) {
        this.scode = scode;
        this.data = data;
    }

    public Event(String scode, Object data, Object data2) {
        this.scode = scode;
        this.data = data;
        this.data2 = data2;
    }

    public String getScode() {
        return scode;
    }

    public Object getData() {
        return data;
    }

    public Object getData2() {
        return data2;
    }
}
