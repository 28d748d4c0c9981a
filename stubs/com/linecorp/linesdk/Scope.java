// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): a permission that LINE sign-in asks
// for, by its code.
package com.linecorp.linesdk;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");

    private final String code;

    public Scope(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
