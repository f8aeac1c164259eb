/*
 * Exposes a single permission name string as a constant in a nested class.
 */
package com.galrera.comuteparent;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.galrera.comuteparent.permission.C2D_MESSAGE";
    }
}
