/*
 * Declares the game event callback interface. The loading and launch stages, music and effect
 * playback, and onGameStage are abstract, so every implementer must provide them. Exit, end, user
 * and room info, team join and quit, player info, rematch and event interception have defaults
 * that forward to the nested GameListenerHelper object, passing this and the arguments.
 * onPlayMusic and onPlayEffect take loop before listener, so positional callers must pass them in
 * that order.
 */
package game.callback

interface GameEventListener {
    object GameListenerHelper {
        /**
         * Always returns false, so by default no JSON event counts as intercepted.
         */
        fun onInterceptEvent2(
            helper: GameEventListener,
            json: String
        ): Boolean {
            return false
        }
        /**
         * This and every other helper below has an empty body and ignores the listener and all its
         * arguments.
         */
        fun onExitGame2(
            listener: GameEventListener,
            code: Int
        ){
        }
        fun onGetUserInfo2(
            listener: GameEventListener,
            code: Int
        ){
        }
        /**
         * Only errorMessage is nullable; userId, team and error must always be supplied.
         */
        fun onPlayerJoinTeamError2(
            listener: GameEventListener,
            userId: String, team: Int, error: String, errorMessage: String?
        ){
        }
        fun onPlayerJoinTeam2(
            listener: GameEventListener,
            userId: String, team: Int
        ){
        }

        fun onOpenPlayerInfo2(
            listener: GameEventListener,
            userId: String
        ){
        }

        fun onPlayerQuitTeam2(
            listener: GameEventListener,
            userId: String,
            team: Int
        ){
        }
        fun onGameEnd2(
            listener: GameEventListener
        ){
        }

        fun onGetRoomInfo2(
            listener: GameEventListener,
            code: Int
        ){
        }
        fun onRematchGame2(
            listener: GameEventListener,
            code: Int
        ){
        }


    }

    /**
     * 游戏加载中
     */
    fun onGameLoading()

    /**
     * 游戏预加载
     */
    fun onGamePrepare()

    /**
     * 游戏加载完毕
     */
    fun onGameLoaded()

    /**
     * 游戏开始展示
     */
    fun onGamePlaying()

    /**
     * 游戏启动中
     */
    fun onGameStartLaunch()

    /**
     * 游戏启动成功
     */
    fun onGameLaunch()

    /**
     * 游戏退出
     */
    fun onExitGame(code: Int) = GameListenerHelper.onExitGame2(this, code)

    /**
     * 游戏结束
     */
    fun onGameEnd() = GameListenerHelper.onGameEnd2(this)

    /**
     * 播放游戏音乐
     * @param name 音乐资源名
     * @param listener 是否监听音乐事件
     * @param loop 是否循环播放
     */
    fun onPlayMusic(name: String, loop: Boolean, listener: Boolean)

    /**
     * 播放游戏音效
     * @param name 音效资源名
     * @param listener 是否监听音乐事件
     * @param loop 是否循环播放
     */
    fun onPlayEffect(name: String, loop: Boolean, listener: Boolean)

    /**
     * 获取用户信息
     */
    fun onGetUserInfo(code: Int) = GameListenerHelper.onGetUserInfo2(this, code)

    /**
     * 玩家队伍选择错误
     */
    fun onPlayerJoinTeamError(
        userId: String,
        team: Int,
        error: String,
        errorMessage: String?
    ) = GameListenerHelper.onPlayerJoinTeamError2(this, userId, team, error, errorMessage)

    /**
     * 玩家加入队伍
     */
    fun onPlayerJoinTeam(userId: String, team: Int) = GameListenerHelper.onPlayerJoinTeam2(this, userId, team)
    /**
     * Both default to no-op helpers, so implementers may leave them out.
     */
    fun onPlayerQuitTeam(userId: String, team: Int) = GameListenerHelper.onPlayerQuitTeam2(this, userId, team)
    fun onOpenPlayerInfo(userId: String) = GameListenerHelper.onOpenPlayerInfo2(this, userId)

    /**
     * 再来一局
     */
    fun onRematchGame(code: Int) = GameListenerHelper.onRematchGame2(this, code)

    /**
     * 获取房间信息
     */
    fun onGetRoomInfo(code: Int) = GameListenerHelper.onGetRoomInfo2(this, code)

    /**
     * 拦截事件
     */
    fun onInterceptEvent(json: String): Boolean = GameListenerHelper.onInterceptEvent2(this, json)
    /**
     * Abstract with no helper, so each implementer must handle the stage name and its data string
     * itself.
     */
    fun onGameStage(stage: String, data: String)
}
