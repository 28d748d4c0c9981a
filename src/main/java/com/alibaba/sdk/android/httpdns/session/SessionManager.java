/*
 * Creates one random 12-character session ID per process and shares it through a singleton. The
 * instance is built on first use of Holder, so every caller of getInstance gets the same object
 * and the same ID.
 */
package com.alibaba.sdk.android.httpdns.session;

import android.util.Log;

import java.util.Random;

/**
 * 会话 ID 管理，保证实例范围内是一个ID
 */
public class SessionManager {

    private String sessionId;

    private SessionManager() {
        try {
            Random random = new Random();
            char[] idArr = new char[12];

            for (int i = 0; i < 12; i++) {
                // The index is drawn uniformly from the 62 upper-case letters, lower-case letters
                // and digits, so each of the 12 characters is one of those 62.
                int index = random.nextInt("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".length());
                idArr[i] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(index);
            }

            sessionId = new String(idArr);
        } catch (Exception e) {
            // If generation fails, the exception is only logged and sessionId is left null, so
            // getSessionId can then return null.
            Log.d("SessionTrackMgr", e.getMessage(), e);
        }
    }

    public static SessionManager getInstance() {
        return Holder.getInstance();
    }

    public String getSessionId() {
        return sessionId;
    }

    public static final class Holder {
        /**
         * The JVM initialises Holder once, under its class-init lock, the first time getInstance
         * reaches it, so only one SessionManager is ever constructed.
         */
        private static final SessionManager INSTANCE = new SessionManager();

        public static SessionManager getInstance() {
            return INSTANCE;
        }
    }
}
