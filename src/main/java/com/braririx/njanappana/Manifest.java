/*
 * Holds the app-specific cloud-messaging permission name as a string constant.
 */
package com.braririx.njanappana;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.braririx.njanappana.permission.C2D_MESSAGE";
    }
}
