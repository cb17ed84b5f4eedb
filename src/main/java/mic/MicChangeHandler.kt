package mic

import dranolor.room2.MicRedPacketManager

/** What follows a change of the three-person room's female seat (mic 3). */
object MicChangeHandler {

    /** The female seat has a new occupant (null: it was left): the on-mic red packet is checked again from the mic area. */
    fun handle(femaleMemberId: String?) {
        MicRedPacketManager.instance.checkShow(0)
    }
}
