package com.fenbetec.tigeranywherepad;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
