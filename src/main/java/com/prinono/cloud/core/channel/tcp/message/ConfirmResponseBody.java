/*
 * Holds the secretKey string from a confirm response, as one public serializable field with no
 * behavior.
 */
package com.prinono.cloud.core.channel.tcp.message;

import java.io.Serializable;

public class ConfirmResponseBody implements Serializable {

    private static final long serialVersionUID = 1L;

    /** secretKey值 */
    public String secretKey;
}
