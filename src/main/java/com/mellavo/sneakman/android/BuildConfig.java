package com.mellavo.sneakman.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
