package im.zego.minigameengine;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "im.zego.minigameengine";
    public static final String BUILD_TYPE = "release";
    public static final boolean ENABLE_CONSOLE_LOG = false;

    public static final int VERSION_CODE = 335544372;
    public static final String VERSION_NAME = "1.4.0.52";
}
