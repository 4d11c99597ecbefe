package com.dalrivia.electronics;

public final class BuildConfig {
}
