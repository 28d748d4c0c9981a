/*
 * Base unchecked SDK exception holding an integer code that defaults to -1. Subclasses override
 * getErrorCode to report a fixed or stored code, while getCode always returns the field.
 * Constructors take a plain message, a format pattern with arguments, a cause, or a code with a
 * message.
 */
package com.ld.smile.internal;

import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sdk自定义异常
 */
public class LDException extends RuntimeException {

    /**
     * -1 means no code was given; only setCode and the Integer constructor change it.
     */
    private int code = -1;

    public final int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public final void setCode(int i) {
        this.code = i;
    }

    public LDException() {}

    @NotNull
    @Override
    public String toString() {
        return " " + getMessage() + " : " + code + " ";
    }

    public LDException(@Nullable String msg) {
        super(msg);
    }

    /**
     * A call with only a message picks the single-String constructor, and a Throwable second
     * argument picks the cause constructor, since non-varargs overloads win.
     */
    public LDException(@Nullable String msg, @NotNull Object... arg) {
        this(formatMessage(msg, arg));
    }

    /**
     * A null msg gives a null message instead of formatting; otherwise String.format is used, so
     * ("user %s", "a") gives "user a", and a bad pattern throws IllegalFormatException.
     */
    private static String formatMessage(@Nullable String msg, @NotNull Object[] args) {
        String format;
        if (msg != null) {
            Object[] objArrCopyOf = Arrays.copyOf(args, args.length);
            format = String.format(msg, Arrays.copyOf(objArrCopyOf, objArrCopyOf.length));
        } else {
            format = null;
        }
        return format;
    }

    public LDException(@Nullable String msg, @Nullable Throwable th) {
        super(msg, th);
    }

    public LDException(@Nullable Throwable th) {
        super(th);
    }

    public LDException(@Nullable Integer num, @Nullable String msg) {
        super(msg);
        // A null code falls back to -1 instead of failing on unboxing.
        this.code = num != null ? num : -1;
    }

    public static final long serialVersionUID = 1L;
    @NotNull public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
            super();
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
