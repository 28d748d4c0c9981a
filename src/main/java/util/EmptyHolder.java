/*
 * Declares a final class with no members of its own.
 */
package util;

public final class EmptyHolder {
}
