package com.example.rockbolt;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
