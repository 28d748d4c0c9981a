/*
 * Same key/value pair with a language tag; id stays package-private.
 */
package com.prinono.cloud.core.server.bean;

public class GameKeyFileGlobalBean {
    public String configKey;
    public String configValue;
    public String language;
    int id;
}
