package com.example.proyecto;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
