/*
 * Holds one configured login option: the numeric type used to look it up and key its user id, and
 * its display name.
 */
package com.qualatec.twOfflineSdk.bean;

public class LoginTypeBean {
    private final int type;
    private final String name;

    public LoginTypeBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
