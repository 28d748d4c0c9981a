/*
 * Creates one instance when the class initializes and exposes it through INSTANCE.
 */
package net.pelrenia;

public final class SharedInstance {
    public static final SharedInstance INSTANCE = new SharedInstance();
}
