/*
 * Holds one saved remote's device type and brand name. The constructor stores both unchanged, and
 * the fields stay public alongside their getters.
 */
package com.mirolio.universaltv.model;

/**
 * One remote as stored in REMOTE: its device type and its brand name.
 */
public class RemoteDetail {

    public String type;
    public String name;

    public RemoteDetail(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
