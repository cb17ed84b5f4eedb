package im.zego.minigameengine;

/**
 * Passed to onGameActionRequest so the host can report how the requested action ended.
 */
public interface IDalnoNiaActionCallback {
    /**
     * 游戏执行动作回调
     */
    public void onSuccess();

    /**
     * 游戏执行动作异常回调
     * @param errorCode 错误码
     */
    public void onFail(int errorCode);
}
