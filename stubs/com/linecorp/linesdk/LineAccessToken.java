// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the access token type that
// app.line.LineApi returns. Nothing signs in here, so none is ever made.
package com.linecorp.linesdk;

public class LineAccessToken {
}
