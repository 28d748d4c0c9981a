// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): a receiver picked in the SDK's
// share dialog; d() gives its LINE id, which app.line2.SendMessageTask sends to.
package com.linecorp.linesdk.dialog.internal;

public class TargetUser {
    private final String id;

    public TargetUser(String id) {
        this.id = id;
    }

    public String d() {
        return id;
    }
}
