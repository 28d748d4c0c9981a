/*
 * Key/value config pair; id is package-private, unlike the public fields.
 */
package com.prinono.cloud.core.server.bean;

public class GameKeyFileBean {
    public String configKey;
    public String configValue;
    int id;
}
