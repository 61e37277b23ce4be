package com.belvilio.sdk.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method to run again, with value as its argument, once every permission asked for
 * under the request code value has been granted (see PermissionUtils.onRequestPermissionsResult).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventCode {
    int value();
}
