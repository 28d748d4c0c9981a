/*
 * States of the reward ad banner: unavailable, counting down, or watchable.
 */
package com.ld.growing.widget;

public enum LDAdState {
    NONE,
    WAITING,
    READY
}
