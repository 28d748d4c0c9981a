/*
 * Serializable bean holding a private int controlapp2apptime and a private boolean isreach, each
 * reached through a getter and setter pair. The getter isIsreach comes from applying the boolean
 * is-prefix to a field already named isreach.
 */
package com.ld.sdk.account.entry.info;

import java.io.Serializable;

public class Phone2PhoneTime implements Serializable {


    /**
     * controlapp2apptime : 0
     * isreach : false
     */

    private int controlapp2apptime;
    private boolean isreach;

    public int getControlapp2apptime() {
        return controlapp2apptime;
    }

    public void setControlapp2apptime(int controlapp2apptime) {
        this.controlapp2apptime = controlapp2apptime;
    }

    public boolean isIsreach() {
        return isreach;
    }

    public void setIsreach(boolean isreach) {
        this.isreach = isreach;
    }
}
