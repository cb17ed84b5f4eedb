/*
 * Public entry point of the mini-game engine. It is one shared object that forwards most calls to
 * the ZegoMiniGameEngineImpl singleton in engineImpl, which holds the init flag, the current game,
 * the timers, the broadcast receivers and the handler. The handler, container and language setters
 * write engineImpl fields directly. unInit does its own teardown by reaching into engineImpl,
 * ConnectionManager and EventReporter. Each game setting is written through setGameSetting as a
 * setting key and a string value.
 */
package im.zego.minigameengine;

import android.content.Context;
import android.view.ViewGroup;

import im.zego.connection.ZegoConnection;
import im.zego.connection.ZegoReporter;
import im.zego.minigameengine.cloudgame.ConnectionManager;
import im.zego.minigameengine.cloudgame.ZegoMiniGameEngineImpl;
import im.zego.minigameengine.common.CommonUtils2;
import im.zego.minigameengine.common.EventReporter;
import im.zego.minigameengine.common.GameGlobals;
import im.zego.minigameengine.common.Logger;
import im.zego.minigameengine.common.Md5Utils;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class ZegoMiniGameEngine {

    /**
     * Creates the object on the first call, and later calls return the stored one. The store is
     * the public static field instance, so assigning that field changes what later calls return.
     */
    public static ZegoMiniGameEngine getInstance() {
        if (instance == null) {
            instance = new ZegoMiniGameEngine();
        }
        return instance;
    }

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Reads the flag from the implementation, so it turns false as soon as unInit reaches its
     * teardown branch.
     */
    public boolean isInit() {
        return engineImpl.initialized;
    }
    /**
     * 带有通用回调的初始化引擎
     *
     * @param appID  开发者ID
     * @param token  开发者鉴权Token
     * @param userInfo 开发者用户信息
     * @param zegoCommonCallback 带有通用回调的初始化回调函数
     */
    public void init(final long appID, final String token, final DalnoNiaUserInfo userInfo, final IZegoCommonCallback<String> zegoCommonCallback) {
        engineImpl.init(appID, token, userInfo, zegoCommonCallback);
    }

    /**
     * 游戏引擎反初始化方法
     */
    public void unInit() {
        Logger.info("ZegoMiniGameEngineImpl", "[unInit]:");
        // Without a prior init this only logs a warning. After a full teardown the flag is false,
        // so a second unInit does not repeat the unregistering.
        if (!engineImpl.initialized) {
            Logger.warn("ZegoMiniGameEngineImpl", "[unInit] not init");
        } else {
            // A loaded game is unloaded first, with keepView true, before the rest of the engine
            // state is torn down.
            if (engineImpl.currentGameInfo != null) {
                engineImpl.unloadGame(true);
            }
            // Clearing the weak reference drops the container view. A new container must be set
            // with setGameContainer before it is used again.
            Reference<?> containerRef = engineImpl.containerRef;
            if (containerRef != null) {
                containerRef.clear();
            }
            // The flag is cleared before the teardown finishes, so isInit reports false from here
            // on.
            engineImpl.initialized = false;
            Context context = CommonUtils2.getCurrentApplication();
            // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered with this context.
            context.unregisterReceiver(engineImpl.updateCodeReceiver);
            context.unregisterReceiver(engineImpl.tokenExpireReceiver);
            // Each of the three timers is cancelled and its field set to null, so later null
            // checks see no timer.
            Timer heartbeatTimer = engineImpl.heartbeatTimer;
            if (heartbeatTimer != null) {
                heartbeatTimer.cancel();
                engineImpl.heartbeatTimer = null;
            }
            Timer refreshTimer = engineImpl.updateCodeTimer;
            if (refreshTimer != null) {
                refreshTimer.cancel();
                engineImpl.updateCodeTimer = null;
            }
            Timer retryTimer = engineImpl.tokenExpireTimer;
            if (retryTimer != null) {
                retryTimer.cancel();
                engineImpl.tokenExpireTimer = null;
            }
            // The unInit event is sent while the reporter still exists. The reporter is destroyed
            // and its static field set to null only afterwards.
            EventReporter.report("unInit", "event", "init", "error", Integer.valueOf(0));
            ZegoReporter.destroyReporter();
            EventReporter.reporter = null;
            // Connection teardown runs only when a manager exists. netAgentReady is cleared first.
            // Then the agent handle is closed, the agent and HTTP layers are shut down, the
            // connection is destroyed and the static instance is set to null.
            ConnectionManager connectionManager = ConnectionManager.instance;
            if (connectionManager != null) {
                ConnectionManager.netAgentReady = false;
                connectionManager.zegoConnection.netAgentClose(connectionManager.netAgentHandle);
                connectionManager.zegoConnection.netAgentUninit();
                connectionManager.zegoConnection.netHttpUninit();
                ZegoConnection.destroyConnection();
                ConnectionManager.instance = null;
            }
        }
    }

    /**
     * 获取通用组件列表
     * @param zegoCommonCallback 回调
     * @return int 0表示成功调用
     */
    public int getGameComponentList(IZegoCommonCallback<List<DalnoNiaComponent>> zegoCommonCallback) {
        return engineImpl.getGameComponents(zegoCommonCallback);
    }

    /**
     * 获取通用功能列表
     * @param zegoCommonCallback 回调
     * @return int 0表示成功调用
     */
    public int getGameFunctionList(IZegoCommonCallback<List<DalnoNiaFunction>> zegoCommonCallback) {
        return engineImpl.getGameFunctionList(zegoCommonCallback);
    }

    /**
     * 加载游戏
     * @param gameID 游戏ID
     * @param scene 游戏模式
     * @param viewGroup 游戏配置项
     * @param zegoCommonCallback 带有通用回调的加载游戏回调函数
     */
    public void loadGame(String gameID, DalnoNiaMode scene, HashMap<String,Object> viewGroup, final IZegoCommonCallback<String> zegoCommonCallback) {
        engineImpl.loadGame(gameID, scene, viewGroup, zegoCommonCallback);
    }

    /**
     * 游戏引擎开始游戏接口
     * @param gameConfig 游戏配置参数
     * @param zegoUserSeatInfoList 游戏用户信息
     * @param callback 回调方法
     */
    public void startGame(ZegoStartGameConfig gameConfig, List<ZegoUserSeatInfo> zegoUserSeatInfoList, List<ZegoRobotSeatInfo> robotSeatInfoList, final IZegoCommonCallback<String> callback) {
        // Takes the game id and room id from the engine's current state instead of from arguments,
        // then runs the same start as the overload below.
        engineImpl.startGame(engineImpl.getCurrentGameId(), engineImpl.roomID, gameConfig, zegoUserSeatInfoList, robotSeatInfoList, callback);
    }

    /**
     * 游戏引擎开始游戏接口
     * @param gameId 游戏ID
     * @param roomId 游戏房间号
     * @param gameConfig 游戏配置参数
     * @param zegoUserSeatInfoList 游戏用户信息
     * @param callback 回调方法
     */
    public void startGame(String gameId, String roomId, ZegoStartGameConfig gameConfig, List<ZegoUserSeatInfo> zegoUserSeatInfoList, List<ZegoRobotSeatInfo> robotSeatInfoList, final IZegoCommonCallback<String> callback) {
        engineImpl.startGame(gameId, roomId, gameConfig, zegoUserSeatInfoList, robotSeatInfoList, callback);
    }

    /**
     * 执行SDK功能
     * @param method：功能名
     */
    public int runGameFunction(String method, final IZegoCommonCallback<Boolean> callback) {
        return engineImpl.runGameFunction(method, callback);
    }

    /**
     * 设置SDK显示组件
     * @param componentName：界面元素名
     * @param isVisible：是否可见
     */
    public int setGameComponent(String componentName, boolean isVisible, final IZegoCommonCallback<Boolean> callback) {
        return engineImpl.setGameComponent(componentName, isVisible, callback);
    }

    /**
     * 刷新游戏币，需要调用此方法才会触发游戏币变化
     */
    public void refreshGameCoin() {
        engineImpl.refreshGameCoin();
    }

    /**
     * 刷新MIC和SPEAKER状态
     */
    public void refreshMicAndSpeakerState() {
        engineImpl.refreshMicAndSpeakerState();
    }

    /**
     * 卸载游戏
     */
    public void unloadGame(boolean keepView) {
        engineImpl.unloadGame(keepView);
    }

    /**
     * 获取所有游戏列表
     */
    public void getAllGameList(final IZegoCommonCallback<List<DalnoNiaInfo>> callback) {
        engineImpl.getAllGameList(callback);
    }

    /**
     * 获取指定模式的游戏列表
     * @param scene 场景
     * @param callback 回调
     */
    public void getGameList(final DalnoNiaMode scene, final IZegoCommonCallback<List<DalnoNiaInfo>> callback) {
        engineImpl.getGameList(scene, callback);
    }

    /**
     * 获取游戏信息
     * @param gameID 游戏ID
     */
    public void getGameInfo(String gameID, final IZegoCommonCallback<DalnoNiaInfoDetail> callback) {
        engineImpl.getGameInfo(gameID, callback);
    }

    /**
     * 设置Native回调Handler
     *
     * @param dalnoNiaEngineHandler 回调Handler
     */
    public void setGameEngineHandler(IDalnoNiaEngineHandler dalnoNiaEngineHandler) {
        Logger.info("ZegoMiniGameEngineImpl", "[setGameEngineHandler]:" + dalnoNiaEngineHandler);
        // Replaces any earlier handler. null is stored as given.
        engineImpl.engineHandler = dalnoNiaEngineHandler;
    }

    /**
     * 更新鉴权Token
     *
     * @param token 鉴权Token
     */
    public void updateToken(String token) {
        // The token is stored globally before the engine gets it. Only its length is logged, 0 for
        // null, and the event carries an MD5 digest of the token rather than the token itself.
        GameGlobals.sessionToken = token;
        engineImpl.updateToken(token);
        Logger.info("ZegoMiniGameEngineImpl", "[updateToken] token length:" + (token == null ? 0 : token.length()));
        ZegoReporter reporter = EventReporter.reporter;
        if (reporter != null) {
            reporter.setToken(token);
        }
        EventReporter.report("updateToken", "event", "updateToken", "code", Md5Utils.md5(token));
    }

    /**
     * 设置游戏视图
     *
     * @param containerView 游戏视图父布局
     */
    public void setGameContainer(ViewGroup containerView) {
        Logger.info("ZegoMiniGameEngineImpl", "[setGameContainer] viewGroup:" + containerView);
        // Only a weak reference is kept, so the engine does not keep the view alive. After the
        // view is collected, the reference yields null.
        engineImpl.containerRef = new WeakReference<>(containerView);
    }

    /**
     * 设置游戏语言，传入null时使用zh_CN
     * @param language 语言
     */
    public void setGameLanguage(DalnoNiaLanguage language) {
        Logger.info("ZegoMiniGameEngineImpl", "[setGameLanguage]:" + language);
        // null falls back to zh_CN, and GameGlobals.language then mirrors the value the engine
        // holds.
        if (language == null) {
            engineImpl.language = DalnoNiaLanguage.zh_CN;
        } else {
            engineImpl.language = language;
        }
        GameGlobals.language = engineImpl.language;
    }


    /**
     * Bound once, when this object is created. Every delegating method goes through it.
     */
    public ZegoMiniGameEngineImpl engineImpl = ZegoMiniGameEngineImpl.getInstance();
    public static ZegoMiniGameEngine instance;

    // 业务配置项
    public static final String GAME_CONFIG_ROOM_ID = "roomID";
    public static final String USE_ROBOT = "useRobot";
    public static final String COIN_ICON_URL = "coinIconUrl";
    public static final String MIN_GAME_COIN = "minGameCoin";
    public static final String SCENE_MODE = "sceneMode";
    public static final String GAME_CONFIG_CUSTOM_PLAY_SOUND = "customPlaySound";

    /**
     * The volume is sent as its decimal string, so 80 becomes "80", with no range check here. The
     * getter below reads the same setting key.
     */
    public int setGameSoundEffectVolume(int volume) {
        Logger.info("ZegoMiniGameEngineImpl", "[setGameSoundEffectVolume]:" + volume);
        return engineImpl.setGameSetting("000201", "" + volume);
    }

    public int getGameSoundEffectVolume(IZegoCommonCallback<Integer> callback) {
        return engineImpl.getSetting000201Value(callback);
    }

    /**
     * isMute true writes "0" and false writes "1", so the stored value is "1" only while the
     * effects are not muted.
     */
    public int muteGameSoundEffect(boolean isMute) {
        Logger.info("ZegoMiniGameEngineImpl", "[muteGameSoundEffect]:" + isMute);
        return engineImpl.setGameSetting("000200", isMute ? "0" : "1");
    }

    public int getGameSoundEffectSwitch(IZegoCommonCallback<Boolean> callback) {
        return engineImpl.isSetting000200Enabled(callback);
    }

    /**
     * Same pattern as the sound-effect volume, on a separate setting key.
     */
    public int setGameMusicVolume(int volume) {
        Logger.info("ZegoMiniGameEngineImpl", "[setGameMusicVolume]:" + volume);
        return engineImpl.setGameSetting("000101", "" + volume);
    }

    public int getGameMusicVolume(IZegoCommonCallback<Integer> callback) {
        return engineImpl.getSetting000101Value(callback);
    }

    /**
     * Inverted like muteGameSoundEffect: muting writes "0" and unmuting writes "1".
     */
    public int muteGameMusic(boolean isMute) {
        Logger.info("ZegoMiniGameEngineImpl", "[muteGameMusic]:" + isMute);
        return engineImpl.setGameSetting("000100", isMute ? "0" : "1");
    }

    public int getGameMusicSwitch(IZegoCommonCallback<Boolean> callback) {
        return engineImpl.isSetting000100Enabled(callback);
    }

    /**
     * Unlike the mute methods, the flag is not inverted: true writes "1" and false writes "0".
     */
    public int enableGameVibrate(boolean isEnable) {
        Logger.info("ZegoMiniGameEngineImpl", "[enableGameVibrate]:" + isEnable);
        return engineImpl.setGameSetting("000300", isEnable ? "1" : "0");
    }

    public int getGameVibrateSwitch(IZegoCommonCallback<Boolean> callback) {
        return engineImpl.isSetting000300Enabled(callback);
    }

}
