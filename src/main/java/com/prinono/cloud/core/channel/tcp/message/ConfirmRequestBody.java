/*
 * Holds the token sent in a confirm request; the constructor sets it, and the public field can
 * still be changed later.
 */
package com.prinono.cloud.core.channel.tcp.message;

import java.io.Serializable;

public class ConfirmRequestBody implements Serializable {

    private static final long serialVersionUID = 1L;

    /** token值 */
    public String token;

    public ConfirmRequestBody(String token) {
        this.token = token;
    }
}
