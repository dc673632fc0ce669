package com.garlanix.jzgoto.green;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
