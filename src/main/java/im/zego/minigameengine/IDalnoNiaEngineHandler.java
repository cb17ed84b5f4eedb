package im.zego.minigameengine;

import java.util.List;

/**
 * Callbacks the engine makes to the host app. Every method must be implemented, including the
 * deprecated one-argument onGameStateUpdate.
 */
public interface IDalnoNiaEngineHandler {

    /**
     * 通知业务层加载状态信息
     *
     * @param dalnoNiaLoadState
     */
    void onGameLoadStateUpdate(DalnoNiaLoadState dalnoNiaLoadState);

    /**
     * 通知业务层游戏状态（已废弃），使用onGameStateUpdate(DalnoNiaState, int)代替
     *
     * @param dalnoNiaState
     */
    @Deprecated
    void onGameStateUpdate(DalnoNiaState dalnoNiaState);

    /**
     * 通知业务层游戏状态
     *
     * @param dalnoNiaState 游戏状态
     * @param code 通知码
     */
    void onGameStateUpdate(DalnoNiaState dalnoNiaState, int code);

    /**
     * 游戏卸载回调
     * @param gameId 游戏ID
     */
    void onUnloaded(String gameId);

    /**
     * 通知业务层Token将过期
     */
    void onTokenWillExpire();

    /**
     *  游戏通知业务层执行动作
     * @param actionType 动作值
     * @param param 动作参数，json字符串
     * @param dalnoNiaActionCallback 动作回调
     */
    void onGameActionRequest(int actionType, String param, IDalnoNiaActionCallback dalnoNiaActionCallback);

    /**
     * 自定义游戏积分
     * @param param json
     */
    void onGameResult(String param);

    /**
     * 自定义业务用户充值信息
     * @param param json
     */
    void onChargeRequire(String param);

    /**
     * 自定义游戏声音播放
     * @param soundId ID
     * @param bgm 背景音乐
     * @param soundUrl soundUrl
     * @param fromPlatform fromPlatform
     * @param volume volume
     */
    void onGameSoundPlay(String soundId, boolean bgm, String soundUrl, boolean fromPlatform, int volume);

    /**
     * 动作事件更新
     * @param actionType actionType
     * @param param param
     */
    void onActionEventUpdate(int actionType, String param);

    /**
     * 游戏机器人信息请求
     * @param gameID gameID
     * @return DalnoNiaRobotConfig
     */
    DalnoNiaRobotConfig onRobotConfigRequire(String gameID);


    /**
     * 游戏音效音量变更
     *
     * @param soundId uri
     * @param volume 音量
     */
    void onGameSoundVolumeChange(String soundId, int volume);

    /**
     * 游戏语音状态改变
     *
     * @param enable true-可说话；false-静音
     */
    void onMicStateChange(boolean enable);

    /**
     * 游戏扬声器状态改变
     *
     * @param playingStreamList stream list playing
     * @param enable true-接收其它声音；false-禁止接收
     */
    void onSpeakerStateChange(List<String> playingStreamList, boolean enable);

    /**
     * 游戏错误信息输出
     *
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    void onGameError(int errorCode, String errorInfo);

    /**
     * 玩家状态
     *
     * @param dalnoNiaPlayerState 玩家状态
     */
    void onPlayerStateUpdate(DalnoNiaPlayerState dalnoNiaPlayerState);
}
