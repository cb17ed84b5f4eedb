/*
 * Carries what a game engine is started with (game id, room id, member, host fragment and
 * container view), each nullable, with camelCase getters over the underscored fields.
 */
package app.game

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydanix.core.common.data.member.Member

data class GameEngineStartBean(
    val game_id: String?,
    val room_id: String?,
    val member: Member?,
    val fragment: Fragment?,
    val game_container: ViewGroup?,
) {
    /** The engines read the fields under these names. */
    val gameId: String? get() = game_id
    val roomId: String? get() = room_id
    val gameContainer: ViewGroup? get() = game_container
}
