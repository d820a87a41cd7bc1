package com.BrataNex.Ball2Wall;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
