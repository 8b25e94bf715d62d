/*
 * Annotation kept at run time and placed on classes; its string array lists action names.
 * Duplicates are allowed here and are removed when registering.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx.event.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The broadcast actions a receiver class listens to; ReceiverRegistrar reads them at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReceiverFilter {
    String[] value();
}
