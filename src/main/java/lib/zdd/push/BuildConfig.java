package lib.zdd.push;

public final class BuildConfig {
}
