package lib.zdd.authshare;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
