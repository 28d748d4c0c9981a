/*
 * Defines one integer constant, zero, next to an empty public constructor.
 */
package app.config;

public class Defaults {

    public Defaults() {
    }

    public static final int ZERO = 0;
}
