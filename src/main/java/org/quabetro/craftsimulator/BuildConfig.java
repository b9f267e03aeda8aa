package org.quabetro.craftsimulator;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
