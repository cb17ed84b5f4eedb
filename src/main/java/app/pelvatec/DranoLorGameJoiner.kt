/*
 * Builds game-join dialogs for live-room IM messages and shows them through NavManager. Each
 * method picks between two dialog classes based on AppContext.isTargetPackage(). The Tie variants
 * also receive the whole DranoLorIMBean, while the others get only the unpacked fields. Both
 * methods use the same button text and take content, icon and integral from the bean.
 */
package app.pelvatec

import app.coroutine2.Globals.AppContext
import app.live.cpgift.NavManager
import com.cydanix.core.common.data.member.Member
import com.cydanix.dranolor.dranolor_api.bean.DranoLorIMBean
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveJoinGameMatchDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveJoinGameMatchDialogTie
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveJoinOrCreateGameDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveJoinOrCreateGameDialogTie

object DranoLorGameJoiner {

    /**
     * 弹出加入或创建游戏的弹窗
     */
    fun joinOrCreateGameDialog(
        member: Member,
        jumpRoom: DranoLorIMBean.EasyRoom,
        data: DranoLorIMBean,
        isFullMatch: Boolean
    ) {
        // jumpRoom is non-null here, so its id, mode and sud_game_id are passed directly without
        // defaults.
        if (AppContext.isTargetPackage()) {
            NavManager.showDialog(
                PublicLiveJoinOrCreateGameDialogTie.create(
                    member,
                    data.content_show,
                    "\u7acb\u5373\u52a0\u5165",  // 立即加入
                    jumpRoom.id,
                    jumpRoom.mode,
                    jumpRoom.sud_game_id,
                    data.game_icon,
                    data.show_integral,
                    isFullMatch,
                    data,
                )
            )
        } else {
            NavManager.showDialog(
                PublicLiveJoinOrCreateGameDialog.create(
                    member,
                    data.content_show,
                    "\u7acb\u5373\u52a0\u5165",  // 立即加入
                    jumpRoom.id,
                    jumpRoom.mode,
                    jumpRoom.sud_game_id,
                    data.game_icon,
                    data.show_integral,
                    isFullMatch
                )
            )
        }
    }

    /**
     * 弹出加入游戏匹配的弹窗
     */
    fun showGameMatchDialog(
        member: Member,
        room: DranoLorIMBean.EasyRoom?,
        data: DranoLorIMBean,
    ) {
        // The room and game_info may be null, and missing values fall back to 0. A null room gives
        // gameId 0, and a bean without game_info gives gameType 0 and sceneId 0.
        val isTargetPackage = AppContext.isTargetPackage()
        val dialog = if (isTargetPackage) {
            PublicLiveJoinGameMatchDialogTie.create(
                member = member,
                content = data.content_show,
                matchBtText = "\u7acb\u5373\u52a0\u5165",  // 立即加入
                gameId = room?.sud_game_id ?: 0,
                gameIcon = data.game_icon,
                gameIntegral = data.show_integral,
                gameType = data.game_info?.game_ty ?: 0,
                sceneId = data.game_info?.scene_id ?: 0,
                data = data,
            )

        } else {
            PublicLiveJoinGameMatchDialog.create(
                member = member,
                content = data.content_show,
                matchBtText = "\u7acb\u5373\u52a0\u5165",  // 立即加入
                gameId = room?.sud_game_id ?: 0,
                gameIcon = data.game_icon,
                gameIntegral = data.show_integral,
                gameType = data.game_info?.game_ty ?: 0,
                sceneId = data.game_info?.scene_id ?: 0,
            )

        }
        // Whichever variant was built, it is shown through this same NavManager call.
        NavManager.showDialog(dialog)
    }
}
