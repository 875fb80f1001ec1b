package com.quatevex.linyi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
