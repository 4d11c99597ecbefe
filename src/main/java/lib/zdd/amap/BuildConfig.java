package lib.zdd.amap;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
