package in.tortedor.boxmaker;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
