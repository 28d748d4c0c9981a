// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): a LINE user's profile, the element
// type of the project's friend lists.
package com.linecorp.linesdk;

public class LineProfile {
}
