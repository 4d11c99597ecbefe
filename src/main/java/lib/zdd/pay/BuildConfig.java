package lib.zdd.pay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {


}
