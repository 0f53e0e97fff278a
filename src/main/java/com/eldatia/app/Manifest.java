/*
 * Exposes the app's custom C2D_MESSAGE permission name as a string constant for Java code.
 */
package com.eldatia.app;

//this class will help to get application manifest data from java files.
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.eldatia.app.permission.C2D_MESSAGE";
    }
}
