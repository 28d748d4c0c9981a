/*
 * Holds an app update description from JSON-like public fields and classifies its update mode.
 * toString renders the whole object as JSON through Gson.
 */
package com.ld.projectcore.entity;

import com.google.gson.Gson;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String device_type;
    public int version_code;
    public int min_version;
    public String app_update_mode; //check warn forced
    public String update_content;
    public String download_url;
    public String download_url_origin;
    public String user_agreement;
    public int app_size;

    /**
     * The three checks use endsWith, so a mode of "forced" makes only isForcedUpdate true; a null
     * app_update_mode throws NullPointerException in any of them.
     */
    public boolean isCheckUpdate() {
        return app_update_mode.endsWith("check");
    }

    public boolean isForcedUpdate() {
        return app_update_mode.endsWith("forced");
    }

    public boolean isWarnUpdate() {
        return app_update_mode.endsWith("warn");
    }

    /**
     * Gson writes every non-static field, so serialVersionUID does not appear in the JSON.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
