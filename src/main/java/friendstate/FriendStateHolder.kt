package friendstate

import com.daltavia.feature.moment.common.bean.FriendState

/** The friends' states the close-friend list last loaded, kept for the other friend screens. */
object FriendStateHolder {
    @Volatile
    var states: List<FriendState> = emptyList()
        private set

    @JvmStatic
    fun save(states: List<FriendState>) {
        this.states = states
    }
}
