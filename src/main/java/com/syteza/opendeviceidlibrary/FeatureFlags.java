/*
 * Holds a single public flag, set to true when the class loads.
 */
package com.syteza.opendeviceidlibrary;

public final class FeatureFlags {
    public static final boolean enabled = Boolean.parseBoolean("true");
}
