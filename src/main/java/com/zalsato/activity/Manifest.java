/*
 * Declares the push-message permission name as a string constant.
 */
package com.zalsato.activity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.zalsato.activity.permission.JPUSH_MESSAGE";
    }
}
