// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the kind of a LINE message; its
// lower-case name is the "type" value that app.message.MessageContent writes.
package com.linecorp.linesdk.message;

public enum Type {
    TEXT,
    AUDIO,
    VIDEO,
    LOCATION,
    TEMPLATE,
    FLEX
}
