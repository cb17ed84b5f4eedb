package im.zego.minigameengine.common;

import im.zego.minigameengine.DalnoNiaLanguage;
import im.zego.minigameengine.DalnoNiaUserInfo;

/**
 * Process-wide mutable state shared by the engine; nothing here guards it against access from
 * several threads.
 */
public final class GameGlobals {

    public static long appId;

    public static DalnoNiaUserInfo userInfo;

    /**
     * The language starts as zh_CN until something overwrites it.
     */
    public static DalnoNiaLanguage language = DalnoNiaLanguage.zh_CN;

    public static String sessionToken;

    public static String extraInfo = "";

    /**
     * Once set true, isInChina returns true straight away without checking location again.
     */
    public static boolean isChinaRegion = false;

    public static String deviceInfo = "";
    /** The game engine's version that the game page reports when it starts. */
    public static String engineVersion = "";
}
