// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the per-receiver answer of a LINE
// message send, the element type of app.line.LineApi's send results.
package com.linecorp.linesdk;

public class SendMessageResponse {
}
