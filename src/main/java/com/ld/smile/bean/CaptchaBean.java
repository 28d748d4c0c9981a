package com.ld.smile.bean;

import java.io.Serializable;

/**
 * A captcha the user centre asks for before it serves a request: type 1 is an image (Base64 in
 * captchaData) answered by typing, other types are an H5 page (its URL in captchaData). The answer is
 * put back into captchaData and sent with the retried request.
 */
public class CaptchaBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String captchaId;
    private int captchaType;
    private String captchaData;
    private String captchaTips;
    private int width;
    private int height;

    public String getCaptchaId() { return captchaId; }
    public void setCaptchaId(String captchaId) { this.captchaId = captchaId; }
    public int getCaptchaType() { return captchaType; }
    public void setCaptchaType(int captchaType) { this.captchaType = captchaType; }
    public String getCaptchaData() { return captchaData; }
    public void setCaptchaData(String captchaData) { this.captchaData = captchaData; }
    public String getCaptchaTips() { return captchaTips; }
    public void setCaptchaTips(String captchaTips) { this.captchaTips = captchaTips; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }

    @Override
    public String toString() {
        return "CaptchaBean{id=" + captchaId + ", type=" + captchaType + ", " + width + "x" + height + "}";
    }
}
