/*
 * The three styles an item can be drawn in: two home variants and a room variant.
 */
package com.prinono.cloud.view.home;

public enum ItemStyle {
    HOME_SMALL,
    HOME_LARGE,
    ROOM
}
