/*
 * Exposes one permission name as a constant nested under Manifest.permission.
 */
package com.dalridex.classes;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.bestringtonesforyou.soundsapp.permission.C2D_MESSAGE";
    }
}
