/*
 * Three-valued screen state: on, off, or not known.
 */
package com.prinono.cloud.core.aircontrol.accessibility.bean;

public enum VirtuallyScreenState {
    ON,
    OFF,
    UNKNOW,
}
