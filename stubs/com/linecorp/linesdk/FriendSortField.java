// Stand-in for the LINE SDK (com.linecorp.linesdk, not served): the sort key that
// app.line.LineApi's friend queries take.
package com.linecorp.linesdk;

public enum FriendSortField {
}
