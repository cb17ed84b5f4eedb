package dranolor.room2

/**
 * Reports where the mic seat area sits so the message area can be laid out around it.
 */
interface BottomShowListener {
    /**
     * @param bottomShow 麦位区域是否要展示
     * @param bottomHeight 麦位区域消息区域的聊天区域上边分割线的位置  添加一个buffer距离
     * @param maxWidth  麦位区域麦位区域最后一个麦位的最右边，将消息区域横向展示的范围控到最大，减少不必要的消息区域
     */
    fun onBottomShow(bottomShow: Boolean, bottomHeight: Float, maxWidth: Float)
}
