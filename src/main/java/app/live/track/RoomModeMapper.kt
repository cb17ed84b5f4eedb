/*
 * Maps a numeric room mode to a PartyPageType. Codes match by value, not by order, so 100 gives
 * ActivityTryst2CP. A null code or any code not listed, such as 23, falls back to AudioRoom, the
 * same as code 20.
 */
package app.live.track

import app.roommode.PartyPageType

object RoomModeMapper {
    fun mapRoomMode(roomMode: Int?): PartyPageType {
        return when (roomMode) {
            20 -> PartyPageType.AudioRoom
            21 -> PartyPageType.AudioTrystDouble
            24 -> PartyPageType.AudioTrystTriadic
            100 -> PartyPageType.ActivityTryst2CP
            22 -> PartyPageType.AudioMakeFriends9
            25 -> PartyPageType.LeagueHall
            27 -> PartyPageType.LeagueWedding
            29 -> PartyPageType.LeagueBirthdayParty
            26 -> PartyPageType.LeagueHallMeet
            28 -> PartyPageType.TribeHall
            50 -> PartyPageType.CPSweetHouse
            30 -> PartyPageType.KTVParty
            //默认返回语音房模式
            else -> PartyPageType.AudioRoom
        }
    }
}
