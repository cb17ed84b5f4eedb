package app.model

import app.base2.BaseEvent

/**
 * 刷新 游戏
 *
 *
 */
class RefreshGameEvent (
):BaseEvent(){

}
