package im.zego.ktv.chorus.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The KTV room's view model, held by KTVRoomManager (setViewModel/getViewModel).
 */
class KTVRoomViewModel : ViewModel()
