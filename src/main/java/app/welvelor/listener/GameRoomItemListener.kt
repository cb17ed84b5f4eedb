/*
 * Callbacks fired when a game room list item is clicked or shown, with its position.
 */
package app.welvelor.listener

import com.daltavia.business.moment.welvelor.bean.GameRoomItemBean

interface GameRoomItemListener {

    fun onRoomItemClick(position: Int, item: GameRoomItemBean)
    fun onRoomItemShow(position: Int, item: GameRoomItemBean)

}
