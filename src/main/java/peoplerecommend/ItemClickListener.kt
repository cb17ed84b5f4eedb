package peoplerecommend

import com.daltavia.business.moment.bean.PRItemBean

/**
 * Taps on a same-city recommendation card (PeopleRecommendAdapter): its chat button, the card of
 * a member who is in a room, and the card of one who is not.
 */
interface ItemClickListener {
    fun onChatClick(item: PRItemBean)
    fun onEnterRoomClick(item: PRItemBean)
    fun onCardClick(item: PRItemBean)
}
