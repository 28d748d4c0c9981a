/*
 * Runtime-retained type annotation giving a page an alias name; through @Inherited, subclasses of
 * an annotated class also report it.
 */
package com.ld.track.auto.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 给PageName起别名
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LDTrackViewPageName {
    String name() default "";
}
