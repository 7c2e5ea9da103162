package com.braririx.njanappana;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
