package app.live.api

import com.cydanix.dranolor.dranolor_api.bean.PublicLiveChatMsgBean
import okhttp3.MultipartBody

/**
 * Live room actions. Every result comes back through a (success, payload) callback rather than a
 * return value.
 */
interface LiveRoomApi {
    /**
     * 赠送礼物，发送弹幕
     */
    fun sendGift(gift_id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?)

    /**
     * Fetches the current mic queue. The callback payload is untyped, so callers cast it
     * themselves.
     */
    fun loadMicQueue(callback: ((success: Boolean, data: Any?) -> Unit)?)
    /**
     * micIndex picks the seat and lockStatus the new state. The device name and hash are sent with
     * the request.
     */
    fun lockMic(micMode: Int, micNature: Int, one_id: String, other_id: String, callback: ((success: Boolean, data: Any?) -> Unit)?)

    /**
     * 申请上麦
     * @param roomId(房间id)
     * @param micNum(麦位编号)
     */
    fun applyMicNum(roomId: String?, micNum: Int, callback: ((success: Boolean, data: Any?) -> Unit)? = null)

    /**
     * 申请下麦
     * @param roomId(房间id)
     * @param uid(不传uid就是自己下麦,用于踢了下麦功能)
     */
    fun exitMic(roomId: String?, userId: String? = null, callback: ((success: Boolean, data: Any?) -> Unit)? = null)

    /**
     * 邀请用户上麦：管理员或房主邀请指定用户上麦
     * @param roomId(房间id)
     * @param uid(用户uid)
     * @param micNum(上麦后的麦位编号)
     */
    fun inviteMicNum(roomId: String?, userId: String?, micNum: Int, callback: ((success: Boolean, data: Any?) -> Unit)? = null)

    /**
     * 踢出房间接口：房主用户或管理人操作
     * @param uid (指定删除的用户)
     */
    fun kickOutRoom(roomId: String?, studentId: String?, memberId: String?, callback: ((success: Boolean, data: Any?) -> Unit)? = null)


    /**
    * 禁言用户接口
    * @param uid (指定删除的用户)
    */
    fun banUser(uid:String?,callback: ((Boolean, Any?) -> Unit))


  /**
  * 修改用户禁麦状态（只能作用于麦上）
  * @param uid (用户uid)
  * @param micState (操作，1：禁麦2：取消禁麦)
  */
  fun changeMicState(roomId: String?, status: Int, callback: ((success: Boolean, data: Any?) -> Unit)?)


  /**
  * 设置房间模式
  * @param mode int 1自由模式2情侣模式0去掉
  */
  fun setRoomMode(mode: Int, callback: ((success: Boolean, data: Any?) -> Unit)?)


  /**
   * Reports a room with a free-text reason. A callback is required here, unlike the calls that
   * default it to null.
   */
  fun reportRoom(roomId: String?, studentId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?)


  /**
   * 设置房间面板广告
   * @param room_id string    房间id
   * @param image file  上传文件
   * @param id int
   */
  fun uploadRoomImage(room_id: String?, id: Int?, images: ArrayList<MultipartBody.Part>?, callback: ((success: Boolean, data: Any?) -> Unit)?)
  /**
  * 查询用户信息
  * */
  fun queryMemberInfo(room_id:String,id: Int?, callback: ((Boolean, Any?) -> Unit))


  /**
  * 修改房间公共设置：管理员或者房主用户操作
  * @param type text/cover：公告和封面分开修改,0：关闭公告1:更换封面2：更换公告 3: 取消背景图 4：修改背景图
  * content ：图片或公告内容
  * */
  fun pushRoomNotice(roomId: String?, mode: Int, memberId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?)




  /**
  * 设置麦位锁定/解锁，设置为管理专属/取消管理专属麦位
  * @param micNum 麦位编号
  * @param status 1:锁麦正常2：禁麦 3：取消禁麦 4：管理专属麦位 5：取消管理专属
  * */
  fun setMicStatus(roomId:String,micNum:Int,status: Int, callback: ((Boolean, Any?) -> Unit))


  /**
   * 抢位游戏选人
   * mic_num：麦位，uid: 选人，ope 操作：1同意2拒绝3取消
   */
  fun selectGamePKMember(roomId:String,mic_num: Int?,uid: String, ope: Int?,unique_id:String, callback: ((Boolean, Any?) -> Unit)? = null)


  /**
   * Sends a public chat message. The callback is optional, so callers can fire and forget.
   */
  fun sendChatMessage(msgBean: PublicLiveChatMsgBean, callback: ((success: Boolean, data: Any?) -> Unit)? = null)

    // The other actions that DranoLorRoomRepository carries out:
    fun setMicNature(roomId: String, state: Int, mic_num: Int, callback: ((success: Boolean, data: Any?) -> Unit)?)

    fun selectGamePkMember(roomId: String?, mic_num: Int?, uid: String?, ope: Int?, unique_id: String?, callback: ((success: Boolean, data: Any?) -> Unit)?)

    fun transferFamily(roomId: String?, callback: ((success: Boolean, data: Any?) -> Unit)?)

    fun changeRoomBg(room_id: String?, id: Int?, callback: ((success: Boolean, data: Any?) -> Unit)?)

}
