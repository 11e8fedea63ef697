package com.quanotia;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
