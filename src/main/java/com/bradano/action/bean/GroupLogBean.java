/*
 * Serializable holder of one string id, null until a deserializer sets it.
 */
package com.bradano.action.bean;

import java.io.Serializable;

public class GroupLogBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
