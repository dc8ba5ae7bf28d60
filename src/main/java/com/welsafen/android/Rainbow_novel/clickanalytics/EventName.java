/*
 * Marks the field whose runtime value the analytics getArgs helpers use as the event name; that
 * field is kept out of the parameter bundle.
 */
package com.welsafen.android.Rainbow_novel.clickanalytics;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface EventName {
    String value() default "";
}
