/*
 * Declares the app's custom JPush message permission name as a constant.
 */
package com.garlanix.jzgoto.green;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.garlanix.jzgoto.green.permission.JPUSH_MESSAGE"; 
    }
}
