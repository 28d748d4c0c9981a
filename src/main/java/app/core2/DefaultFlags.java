/*
 * Exposes one boxed Boolean constant set to false for shared use.
 */
package app.core2;

public final class DefaultFlags {
    public static final Boolean FALSE_FLAG = false;
}
