package com.branevia.ballshooter.bubblegames;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
