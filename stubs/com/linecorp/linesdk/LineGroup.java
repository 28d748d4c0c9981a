// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): a LINE group, the element type of
// line.api.LineGroupList.
package com.linecorp.linesdk;

public class LineGroup {
}
