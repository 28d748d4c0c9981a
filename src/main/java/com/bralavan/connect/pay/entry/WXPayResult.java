/*
 * Serializable reply holding a redirect string, an H5 domain and, in result, the app payment
 * fields; toString prints the nested info through its own toString.
 */
package com.bralavan.connect.pay.entry;

import java.io.Serializable;

public class WXPayResult implements Serializable {
    private static final long serialVersionUID = 1;
    public String redirect;
    public String wechatH5Domain;
    public WXAppPayInfo result;

    @Override
    public String toString() {
        return "WXPayResult{" +
                "redirect='" + redirect + '\'' +
                ", wechatH5Domain='" + wechatH5Domain + '\'' +
                ", result=" + result +
                '}';
    }
}
