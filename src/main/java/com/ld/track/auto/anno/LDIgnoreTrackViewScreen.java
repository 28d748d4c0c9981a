package com.ld.track.auto.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解该标签，则在Activity创建时会
 * 忽略Activity页面$AppViewScreen
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface LDIgnoreTrackViewScreen {
}
