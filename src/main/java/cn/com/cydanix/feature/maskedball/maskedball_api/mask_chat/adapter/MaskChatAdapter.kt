/*
 * Renders the chat-room message list of a masked room as RecyclerView rows. Each bind goes through
 * initItem, which resets the row's sections, decides whether to show a date header, and then
 * branches on the message type. Text and image messages get a sender avatar and nickname. Custom
 * messages use the parsed CustomMsg cached on the bean, or are parsed on an RxJava IO thread, and
 * are then routed by CustomMsgType to gift, enter-room, mic-apply or plain-notice views. Avatar
 * frame decoration is applied separately when a row attaches to the window, found through the
 * position kept in the avatar view's tag, and stopped when it detaches. The list reference, the
 * current member read at construction, the replaceable roomDetail and the disposables released by
 * clearState are shared by every row, and user actions are forwarded to ChatMessageListener.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.mask_chat.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.ChatRoomMessageBean
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.MemberBrand
import cn.com.cydanix.feature.maskedball.maskedball_api.custom.CustomMsg
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemChatBinding
import cn.com.cydanix.feature.maskedball.maskedball_api.custom.MsgType as CustomMsgType
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.ChatRoomApi
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.DateUtils
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.MessageTextFormatter
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.SvgResolver
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.findKey
import com.google.gson.Gson
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.cydanix.core.config.store.AppConfigStore
import com.cydanix.feature.config.bean.AppConfiguration
import app.text.StringUtils
import app.util.JsonUtils
import com.daltavia.base.common.ui.ScreenUtil
import app.log4.Logger2 as Logger
import app.image2.ImageLoader
import com.cydanix.core.common.data.member.Member
import com.daltavia.core.uikit.emoji.UiKitEmojiManager
import com.daltavia.feature.live.mask.chat.listener.ChatMessageListener
import common.core.app.account.UserManager
import router.Router
import com.daltavia.ui.live.mask.bean.MaskRoomDetail
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Every constructor argument may be null. The list is held by reference, so the caller's later
 * changes show up in getItemCount and binding, and the caller must send RecyclerView change
 * notifications itself.
 */
class MaskChatAdapter(private val context: Context?, private val msgList: ArrayList<ChatRoomMessageBean>?, private var roomDetail: MaskRoomDetail?, private val listener: ChatMessageListener?) : RecyclerView.Adapter<MaskChatAdapter.ItemHolder>() {

    private val tag: String = MaskChatAdapter::class.java.simpleName

    /**
     * Read once when the adapter is built. Every "is this me" check and the viewer's own role
     * lookup use this value even if the logged-in account changes later.
     */
    private var member: Member? = UserManager.get().getCurrentMember()

    /**
     * When non-null, this is drawn as an ordinary text message in place of the current user's own
     * enter-room notice, but only for a common-role viewer (see setEnterRoomMessageView).
     */
    private var pendingMessage: ChatRoomMessage? = null
    /**
     * The adapter itself only hands this map out through getStatusMap and empties it in
     * clearState; any meaning of its entries lies with the callers.
     */
    private val statusMap = HashMap<String, Boolean>()
    //  消息解析订阅的回收池
    private val disposables = CompositeDisposable()

    /**
     * Holds the generated view binding for one row; every view access in this adapter goes through
     * holder.binding.
     */
    inner class ItemHolder(val binding: LiveMaskItemChatBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Sets up the role badge from the string role. "owner" and "manager" get their label and
     * background and become visible; any other value, including "" and "default", blanks and hides
     * the badge. The intimacy value is only logged here.
     */
    private fun setUserTypeView(view: TextView, role: String, intimate: String?) {
        Logger.d(tag, "setUserTypeView:: role -> $role intimacy -> $intimate")
        when (role) {
            "owner" -> {    //  团长/房主
                view.setText(R.string.live_mask_role_leader)
                view.setBackgroundResource(R.drawable.bg_mask_master_40_alpha)
                view.visibility = View.VISIBLE
            }
            "manager" -> {  //  场控
                view.setText(R.string.live_mask_role_manager)
                view.setBackgroundResource(R.drawable.bg_mask_manager_40_alpha)
                view.visibility = View.VISIBLE
            }
            else -> {   //  成员
                view.setText("")
                view.visibility = View.GONE
            }
        }
    }

    //  标识是否显示日期标题
    private fun needsDateHeader(message: ChatRoomMessage, index: Int): Boolean {
        // Compares with the next item (index + 1), not the previous one. The header shows for the
        // last item, or when the two messages are more than 5 * 60 * 1000 = 300000 ms apart; for
        // example, 10:00:00 against 10:06:00 gives 360000, so the header shows. A next bean
        // without chatRoomMsg counts as time 0, which almost always forces the header. A null list
        // makes the size 0, so the first clause is true and the !! is never reached.
        return (index + 1 >= this.msgList?.size ?: 0) || Math.abs((msgList!![index + 1].chatRoomMsg?.time
                ?: 0) - message.time) > 5 * 60 * 1000
    }

    override fun getItemCount(): Int {
        // A null list shows an empty RecyclerView, with no rows and no binding.
        return this.msgList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // All binding logic lives in initItem, so a rebind after recycling runs the same full
        // reset.
        initItem(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return ItemHolder(
                LiveMaskItemChatBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                )
        )
    }


    /**
     * Parses a custom message off the main thread and hands the result to callback on the main
     * thread. If ChatRoomApi.parse returns null, only onComplete is emitted and callback never
     * runs. A parse exception is caught and logged inside subscribe, so it never reaches the
     * subscriber, and callback is again skipped.
     */
    private fun parseCustomMsg(
        message: IMMessage,
        callback: (CustomMsg) -> Unit
    ) {
        Observable
            .create(object : ObservableOnSubscribe<CustomMsg> {
                override fun subscribe(it: ObservableEmitter<CustomMsg>) {
                    try {
                        Logger.i(
                            tag,
                            "doMsgIO2Ui ::" +
                                    "\nmsgContent = ${message.content}" +
                                    "\nmsgAttachStr = ${message.attachStr}" +
                                    "\nmsgAttachment = ${message.attachment}"
                        )
                        // This runs on Schedulers.io() because of the subscribeOn below, so
                        // nothing here may touch views.
                        val msg = ChatRoomApi.parse(message)
                        msg?.let(it::onNext)
                        it.onComplete()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Logger.i(tag, "doMsgIO2Ui :: error= ${e.message}")
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(object : Consumer<Disposable> {
                override fun accept(disposable: Disposable) {
                    // Registering each subscription lets clearState cancel parses that are still
                    // running, and stops their callbacks from touching rows afterwards.
                    disposables.add(disposable)
                }
            })
            .subscribe(object : Consumer<CustomMsg> {
                override fun accept(customMsg: CustomMsg) {
                    Logger.d(
                        tag,
                        "doMsgIO2Ui :: 切换到主线程处理 CustomMsg是否为null：${customMsg == null}"
                    )
                    // Delivered on the main thread through observeOn, so the callback may update
                    // the holder's views directly.
                    callback(customMsg)
                }
            })
    }

    fun getStatusMap(): HashMap<String, Boolean> {
        // Returns the adapter's own map, not a copy, so entries a caller adds or removes change
        // the adapter's state.
        return statusMap
    }

    /**
     * Returns "" when the map is null, the key is missing, or the value is not a String; for
     * example, {"role": 20} with key "role" yields "", because the number fails the as? String
     * cast.
     */
    private fun getStringExtra(map: Map<String, Any>?, key: String): String {
        var value = ""
        if (map?.containsKey(key) == true) {
            (map[key] as? String)?.let {
                value = it
            }
        }
        return value
    }

    /**
     * 初始化Item
     */
    private fun initItem(holder: ItemHolder, position: Int) {
        // An out-of-range position or an empty list hides the whole row instead of throwing.
        if (this.msgList.isNullOrEmpty() || position >= (this.msgList.size ?: 0)) {
            holder.binding.liveMaskChatBaseCl.visibility = View.GONE
            return
        }

        val bean = this.msgList!![position]
        val message = bean.chatRoomMsg
        if (message == null) {
            // A bean without an SDK message hides the row entirely.
            holder.binding.liveMaskChatBaseCl.visibility = View.GONE
            return
        }

        // Holders are recycled, so each section is hidden first and only the branch below shows
        // what it needs; without this reset, an earlier message's avatar, text or notice would
        // remain visible.
        holder.binding.liveMaskChatAvatarRl.visibility = View.GONE
        holder.binding.liveMaskChatMsgLl.visibility = View.GONE
        holder.binding.liveMaskChatNoticeRl.visibility = View.GONE
        holder.binding.liveMaskChatBaseCl.visibility = View.VISIBLE
        // The position is stored in the avatar view's tag because onViewAttachedToWindow receives
        // only the holder and uses this tag to find the bean again.
        holder.binding.liveMaskChatAvatarRl.tag = position
        val visible = needsDateHeader(message, position)
        if (visible) {
            holder.binding.liveMaskChatDateTv.visibility = View.VISIBLE
            // Only rows chosen by needsDateHeader show a timestamp; other rows have the text
            // cleared so recycled rows do not keep an old date.
            holder.binding.liveMaskChatDateTv.text = DateUtils.formatTime(message.time, 5, 1)
        } else {
            holder.binding.liveMaskChatDateTv.visibility = View.GONE
            holder.binding.liveMaskChatDateTv.text = ""
        }
        // The sub-notice is shown only by the enter-room path for the current user, so it is
        // hidden by default on every bind.
        holder.binding.liveMaskChatSubNoticeTv.visibility = View.GONE
        when (message.msgType) {
            MsgTypeEnum.custom -> { //  自定义消息
                // The result of an asynchronous parse is not written back into bean.customMsg
                // here, so each bind of a still-unparsed custom message starts another parse.
                if (bean.customMsg == null) {
                    //  子线程解析自定义消息
                    parseCustomMsg(message) { customMsg ->
                        if (msgList.getOrNull(holder.bindingAdapterPosition) === bean) {
                            setCustomMessageView(holder, customMsg, message.remoteExtension)
                        }
                    }
                    // Returning here leaves the notice area hidden until the callback runs; if the
                    // holder was rebound to another position meanwhile, the late callback is
                    // ignored.
                    return
                }
                // The cached parse result is bound synchronously, so the row is complete within
                // this bind.
                bean.customMsg?.let {
                    setCustomMessageView(holder, it, message.remoteExtension)
                }
            }
            MsgTypeEnum.text -> {   //  普通文本消息
                setTextMessageView(holder, message)
            }
            MsgTypeEnum.image -> {  //  图片消息
                setImageMessageView(holder, message)
            }
            else -> {   //  其他类型消息
                Logger.d(tag, "initItem :: msgType = ${message.msgType?.sendMessageTip}")
                // Message types other than custom, text and image are logged and their rows
                // collapsed.
                holder.binding.liveMaskChatBaseCl.visibility = View.GONE
            }
        }
    }

    override fun onViewAttachedToWindow(holder: ItemHolder) {
        super.onViewAttachedToWindow(holder)
        // The tag set in initItem is range-checked against the current list size before use, so a
        // shrunk list skips decoration instead of throwing.
        if (holder.binding.liveMaskChatAvatarRl.tag != null && (holder.binding.liveMaskChatAvatarRl.tag as Int) < (this.msgList?.size
                ?: 0)) {
            val bean = this.msgList?.get(holder.binding.liveMaskChatAvatarRl.tag as Int) ?: return
            val message = bean.chatRoomMsg
            if (message != null) {
                val msgType = message.msgType
                // Custom messages without a cached parse are parsed again here, synchronously on
                // the main thread, only to decide where the brand comes from.
                val customMsg = if (msgType == MsgTypeEnum.custom) {
                    val msg = bean.customMsg
                    if (msg == null) ChatRoomApi.parse(message) else msg
                } else {
                    null
                }

                //  进场消息取成员的头像框，否则取扩展字段中的头像框
                val enterRoomMsg = customMsg?.takeIf { it.msgType == CustomMsgType.ENTER_ROOM }
                var brandBean: MemberBrand? = null
                // For enter-room messages the brand comes from the entering member; for every
                // other message it comes from the "brand" JSON in remoteExtension, and malformed
                // JSON leaves brandBean null.
                if (enterRoomMsg != null) {
                    brandBean = enterRoomMsg.member?.brand
                } else {
                    val extension = getStringExtra(message.remoteExtension, "brand")
                    if (!TextUtils.isEmpty(extension)) {
                        try {
                            brandBean = Gson().fromJson(extension, MemberBrand::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
                // With an svga_name, the file is looked up under "svga_res/" (for example,
                // svga_name "a.svga" resolves "svga_res/a.svga"). A non-empty path starts the
                // animated icon along with the decoration. A null or empty path, or no brand at
                // all, falls back to the static setAvatarRole decoration, which receives null when
                // there is no brand.
                if (brandBean != null && !TextUtils.isEmpty(brandBean.svga_name)) {
                    SvgResolver.resolvePath(context, "svga_res/" + brandBean.svga_name)
                        ?.takeIf {
                            it.isNotEmpty()
                        }?.also {
                            holder.binding.liveMaskChatAvatarRl.setStartSvgIcon(it, brandBean.decorate)
                        } ?: holder.binding.liveMaskChatAvatarRl.setAvatarRole(brandBean?.decorate)
                } else {
                    holder.binding.liveMaskChatAvatarRl.setAvatarRole(brandBean?.decorate)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ItemHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops the SVGA animation and clears the decoration when a row scrolls off, so a recycled
        // view starts without the old frame until it attaches again.
        holder.binding.liveMaskChatAvatarRl.setStopSvgIcon()
        holder.binding.liveMaskChatAvatarRl.setAvatarRole("")
    }

    /**
     * 清除状态
     */
    fun clearState() {
        // Also disposes the whole composite, which cancels every in-flight parse; see the note on
        // disposables for what happens to parses started afterwards.
        statusMap.clear()
        disposables.dispose()
    }

    /**
     * Changes marginEnd on the notice message container only when its params are RelativeLayout
     * params; with any other params type it does nothing.
     */
    fun setNoticeMargin(holder: ItemHolder, margin: Int) {
        (holder.binding.liveMaskChatNoticeMsgLl.layoutParams as? RelativeLayout.LayoutParams)?.marginEnd =
            margin
    }

    /**
     * 申请上麦类消息视图
     */
    private fun setApplyMicMessageView(
        holder: ItemHolder,
        customMsg: CustomMsg,
        extension: Map<String, Any>?
    ) {
        // The content is split on single spaces: with two or more tokens, the first is the
        // nickname and the second the action text. For example, "nick applies" gives nickname
        // "nick" and action "applies". With fewer tokens, the nickname comes from roomDetail and
        // the action text is the fixed apply-for-mic string.
        Logger.d(tag, "setApplyMicMessageView :: customMsg = $customMsg")

        var nickname = ""
        var micOnText = ""
        val msgContent = customMsg.content?.split(" ")
        if ((msgContent?.size ?: 0) >= 2) {
            nickname = msgContent?.get(0) ?: ""
            micOnText = msgContent?.get(1) ?: ""
        } else {
            val member = roomDetail?.getMemberById(customMsg.member.id)
            nickname = member?.nickname ?: ""
            micOnText = "申请上麦"
        }
        val spanned =
            MessageTextFormatter.format(context?.getString(R.string.live_group_chat_item_enter_msg, nickname, micOnText))
        holder.binding.liveMaskChatNoticeTv.text = spanned

        // For the current user's own request only the notice text is set. The avatar stays hidden
        // and the button stays as setCustomMessageView left it, because everything below is
        // skipped.
        if (customMsg.member?.id != null && this.member?.id == customMsg.member?.id) {   //  过滤自己
            return
        }
        //  判断是否显示同意上麦按钮
        val roomMember = roomDetail?.getMemberById(member?.id)
        // The agree button appears when the viewer holds role code 20 and the applicant does not,
        // or when the viewer holds role code 10 and the applicant has the common role. Otherwise
        // it stays hidden from setCustomMessageView.
        if (((roomMember?.checkMaskRole(20) == true) && customMsg.member?.checkMaskRole(20) != true)
            || ((roomMember?.checkMaskRole(10) == true) && customMsg.member?.isMaskCommonRole() == true)
        ) {
            holder.binding.liveMaskChatBt.setText(R.string.live_group_agree)
            holder.binding.liveMaskChatBt.visibility = View.VISIBLE
            holder.binding.liveMaskChatBt.setOnClickListener {
                listener?.onAgreeMic(customMsg.member)
            }
        }

        // Integer role codes are turned into the strings setUserTypeView understands: 20 becomes
        // "owner", 10 becomes "manager", and anything else becomes "", which hides the badge.
        var role: String =
            when (customMsg.member?.role) {
                20 -> {
                    "owner"
                }
                10 -> {
                    "manager"
                }
                else -> {
                    ""
                }
            }

        val intimacy: String? = customMsg.member?.intimacy
        setUserTypeView(holder.binding.textSystemRole, role, intimacy)
        val avatar = customMsg.member?.avatar_url
        holder.binding.liveMaskChatAvatarRl.setAvatar(avatar)
        // Showing the avatar here goes with the zero marginStart below, which replaces the 8dp
        // margin setCustomMessageView sets for avatar-less notices.
        holder.binding.liveMaskChatAvatarRl.visibility = View.VISIBLE
        (holder.binding.liveMaskChatNoticeRl.layoutParams as? RelativeLayout.LayoutParams)?.marginStart =
            0
    }

    /**
     * 设置用户头像昵称视图
     */
    private fun setAvatarAndNickname(holder: ItemHolder, message: ChatRoomMessage) {
        // Sender details come first from the message's remoteExtension keys ("account", "avatar",
        // "nickname", "brand", "role", "intimacy"); roomDetail fills in whatever the extension
        // lacks.
        val extensionMap = message.remoteExtension
        var memberId = getStringExtra(extensionMap, "account")
        val membersMap = this.roomDetail?.membersMap
        var roomMemberId: String? = null
        if (this.roomDetail != null && membersMap != null) {
            // If findKey on the room's member map returns a non-empty key, that key replaces the
            // "account" value as the id used for lookups and for avatar clicks.
            roomMemberId = this.roomDetail?.membersMap?.findKey(memberId)
        }
        if (!StringUtils.isEmpty(roomMemberId)) {
            memberId = roomMemberId!!
        }
        var avatar = getStringExtra(extensionMap, "avatar")
        var nickname = getStringExtra(extensionMap, "nickname")
        val roomMember =
            if (!StringUtils.isEmpty(avatar) && !StringUtils.isEmpty(nickname) || StringUtils.isEmpty(memberId) || roomDetail == null) {
                null
            } else {
                this.roomDetail!!.getMemberById(memberId)
            }
        if (StringUtils.isEmpty(memberId)) {
            // This fallback to the SDK sender account comes after roomMember was chosen, so it
            // affects the later intimacy lookup and the click target but not roomMember.
            memberId = message.fromAccount ?: ""
        }
        if (StringUtils.isEmpty(avatar)) {
            avatar = roomMember?.avatar_url ?: ""
        }
        if (StringUtils.isEmpty(nickname)) {
            nickname = roomMember?.nickname ?: ""
        }
        holder.binding.liveMaskChatAvatarRl.setAvatar(avatar)
        val brandExtension = getStringExtra(extensionMap, "brand")
        var brandBean: MemberBrand?
        brandBean = if (!StringUtils.isEmpty(brandExtension)) {
            try {
                JsonUtils.fromJson(brandExtension, MemberBrand::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        Logger.d(tag, "setAvatarAndNickname :: brand = $brandBean")
        holder.binding.liveMaskChatAvatarRl.setAvatarRole(brandBean?.decorate)
        // The role row is shown only for SWEETHEART and GUARDIAN brand sources, and hidden for
        // every other source and for a missing brand.
        when (brandBean?.source) {
            MemberBrand.BrandSource.SWEETHEART, MemberBrand.BrandSource.GUARDIAN -> {
                holder.binding.liveMaskChatRoleLl.visibility = View.VISIBLE
            }
            else -> holder.binding.liveMaskChatRoleLl.visibility = View.GONE
        }
        var role: String = getStringExtra(extensionMap, "role")
        // A role from the extension wins. Otherwise it is derived from roomMember's role codes,
        // and when roomMember is null it stays "", so the badge is hidden.
        if (StringUtils.isEmpty(role) && roomMember != null) {
            role = if (roomMember.checkMaskRole(20)) {
                "owner"
            } else if (roomMember.checkMaskRole(10)) {
                "manager"
            } else {
                "default"
            }
        }
        var intimacy: String? = getStringExtra(extensionMap, "intimacy")
        if (StringUtils.isEmpty(intimacy) && roomMember != null) {
            intimacy = "${roomMember.intimacy}"
        } else if (StringUtils.isEmpty(intimacy) && roomMember == null) {
            // String templating turns a missing member or intimacy into the literal text "null",
            // not an empty string; setUserTypeView only logs this value.
            intimacy = "${roomDetail?.getMemberById(memberId)?.intimacy}"
        }
        setUserTypeView(holder.binding.liveMaskChatRoleTv, role, intimacy)
        if (StringUtils.isEmpty(nickname)) {
            // An empty nickname shows the default-nickname resource rather than an empty formatted
            // label.
            holder.binding.liveMaskChatNicknameTv.setText(R.string.live_group_chat_item_default_nickname)
        } else {
            holder.binding.liveMaskChatNicknameTv.text =
                context?.getString(R.string.live_group_chat_item_nickname, nickname) ?: ""
        }
        holder.binding.liveMaskChatAvatarRl.setOnClickListener {
            // memberId is captured at bind time, but sceneType is looked up at click time from
            // whatever roomDetail is then set.
            listener?.onAvatarClick(memberId, roomDetail?.getMemberById(memberId)?.sceneType())
        }
    }

    public fun setRoomDetail(roomDetail: MaskRoomDetail?) {
        // Does not notify the adapter, so rows that are already bound keep the old room data until
        // they are rebound.
        this.roomDetail = roomDetail
    }

    /**
     * 进场消息视图
     */
    private fun setEnterRoomMessageView(
        holder: ItemHolder,
        customMsg: CustomMsg,
        extension: Map<String, Any>?
    ) {
        Logger.d(tag, "setEnterRoomMessageView :: customMsg = $customMsg")
        //  是否自己进场消息
        val isSelf =
            customMsg.member?.id != null && this.member?.id != null && this.member?.id == customMsg.member?.id

        val roomMember = if (roomDetail != null) {
            // roomMember is the viewer's own membership, not the entrant's; the entrant is looked
            // up separately as cydaNixMember.
            roomDetail!!.getMemberById(member?.id)
        } else {
            null
        }
        if (isSelf) {   //  当前用户进场时展示平台公示
            // For the user's own entry, the configured platform notice is shown in the sub-notice
            // view with a prefix, but only when it is non-empty.
            val configuration = AppConfigStore.getInstance().get() as AppConfiguration?
            val mOneNoticeData: String? = configuration?.live_room_notice?.one_notice
            if (!StringUtils.isEmpty(mOneNoticeData)) {
                val noticeString = "平台公示: $mOneNoticeData"
                holder.binding.liveMaskChatSubNoticeTv.text =
                    noticeString
                holder.binding.liveMaskChatSubNoticeTv.visibility = View.VISIBLE
                holder.binding.liveMaskChatSubNoticeTv.setTextColor(Color.parseColor("#FFEB93"))
            }
        } else {
            if (customMsg.member?.id != member?.id) {
                //  是否进场的人在麦上
                val cydaNixMember = roomDetail?.getMemberById(customMsg.member?.id)
                // An entrant who cannot be found in roomDetail counts as not on the mic and as
                // having no role.
                val isInMic = cydaNixMember?.isInMaskMic() ?: false
                // 是否当前用户是房主，并且进场的人不在麦上，不是房主
                val isOwnerAndCustomNotOwner =
                    (roomMember?.checkMaskRole(20) == true) && !(isInMic || cydaNixMember?.checkMaskRole(
                        20
                    ) == true)
                // 是否当前用户是管理员，并且进场的人是普通用户
                val isManagerAndCustomIsUser =
                    (roomMember?.checkMaskRole(10) == true) && cydaNixMember?.isMaskCommonRole() == true
                // The invite button shows when the viewer has role code 20 and the entrant is
                // neither on the mic nor role 20, or when the viewer has role code 10 and the
                // entrant has the common role.
                if (isOwnerAndCustomNotOwner || isManagerAndCustomIsUser) {
                    holder.binding.liveMaskChatBt.setText(R.string.live_group_dialog_invite)
                    holder.binding.liveMaskChatBt.visibility = View.VISIBLE
                    holder.binding.liveMaskChatBt.setOnClickListener {
                        listener?.onInviteMic(customMsg.member)
                    }
                    holder.binding.textSystemRole.text = ""
                    holder.binding.textSystemRole.visibility = View.GONE
                }
            }
        }

        val nickname = customMsg.member?.nickname ?: ""
        val matchmakerString =
            if (!isSelf && !StringUtils.isEmpty(customMsg.matchmaker_content) && roomMember?.isInMaskMic() == true) {
                customMsg.matchmaker_content
            } else "进入了房间"
        var spanned =
            MessageTextFormatter.format(context?.getString(R.string.live_group_chat_item_enter_msg, nickname, matchmakerString))
        // 非当前用户显示同城
        if (!isSelf) {
            var targetProvince = customMsg.member?.current_location?.province
            var targetCity = customMsg.member?.current_location?.city  //  市
            var targetDistrict = customMsg.member?.current_location?.district
            val myProvince = member?.location?.province
            val myCity = member?.location?.city  //  市
            val myDistrict = member?.location?.district  //  区县
            Logger.d(
                tag,
                "setEnterRoomMessageView :: province = $targetProvince, city = $targetCity, district = $targetDistrict, myProvince = $myProvince, myCity = $myCity, myDistrict = $myDistrict"
            )
            var noticeText: String? = null
            // Compares the entrant's current_location with the viewer's location from the finest
            // level to the coarsest: district, then city, then province. Two names match when both
            // are non-empty and either contains the other, and the entrant's name is what gets
            // shown. For example, target city "Hangzhou City" against the viewer's "Hangzhou"
            // matches at city level, so noticeText becomes "Hangzhou City".
            if ((!StringUtils.isEmpty(targetDistrict)
                        && !StringUtils.isEmpty(myDistrict)
                        && (targetDistrict?.contains(myDistrict ?: "") == true))
                || (!StringUtils.isEmpty(myDistrict)
                        && !StringUtils.isEmpty(targetDistrict)
                        && (myDistrict?.contains(targetDistrict ?: "") == true))
            ) {  //  区县名称相同
                noticeText = targetDistrict
            } else if ((!StringUtils.isEmpty(targetCity) && !StringUtils.isEmpty(myCity) && (targetCity?.contains(
                    myCity ?: ""
                ) == true))
                || (!StringUtils.isEmpty(myCity) && !StringUtils.isEmpty(targetCity) && (myCity?.contains(
                    targetCity ?: ""
                ) == true))
            ) {  //  市名称相同
                noticeText = targetCity
            } else if ((!StringUtils.isEmpty(targetProvince) && !StringUtils.isEmpty(myProvince) && (targetProvince?.contains(
                    myProvince ?: ""
                ) == true))
                || (!StringUtils.isEmpty(myProvince) && !StringUtils.isEmpty(targetProvince) && (myProvince?.contains(
                    targetProvince ?: ""
                ) == true))
            ) {  //  省份相同
                noticeText = targetProvince
            }
            Logger.d(tag, "setEnterRoomMessageView :: sameLocation = $noticeText")
            if (!StringUtils.isEmpty(noticeText)) {
                // The formatted result is turned into a plain String, which drops any spans the
                // formatter added, before the place-name span is applied.
                val cityContent = MessageTextFormatter.format(
                    context?.getString(
                        R.string.live_group_chat_item_enter_msg2,
                        noticeText,
                        nickname,
                        matchmakerString
                    )
                ).toString()
                Logger.d(tag, "setEnterRoomMessageView :: content = $cityContent")
                val spannableString = SpannableString(cityContent)
                val cityStyle = TextAppearanceSpan(context, R.style.group_enter_msg_style)
                //  地名设置特定样式
                noticeText?.let {
                    // The style covers the first noticeText.length characters, which lines up with
                    // the place name only while the enter_msg2 resource puts the place first.
                    spannableString.setSpan(
                        cityStyle,
                        0,
                        it.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                Logger.d(tag, "setEnterRoomMessageView :: spannableString = $spannableString")
                spanned = spannableString
            }
        }
        holder.binding.liveMaskChatNoticeTv.text = spanned
        val avatar = customMsg.member?.avatar_url
        holder.binding.liveMaskChatAvatarRl.setAvatar(avatar)
        (holder.binding.liveMaskChatNoticeRl.layoutParams as? RelativeLayout.LayoutParams)?.marginStart =
            0
        holder.binding.liveMaskChatAvatarRl.visibility = View.VISIBLE
        // For a common-role viewer's own entry, a pending message replaces the notice:
        // setTextMessageView makes the avatar and text sections visible and hides the notice.
        // Without one, the listener receives the holder instead.
        if (isSelf && roomMember?.isMaskCommonRole() == true) {    //  自己进场且是普通用户时展示待显示消息
            if (pendingMessage != null) {
                this.setTextMessageView(holder, pendingMessage!!)
                holder.binding.liveMaskChatBaseCl.visibility = View.VISIBLE
            } else {
                listener?.onSelfEnter(holder)
            }
        }
        // The badge is set here on every path, after the invite branch above.
        var role: String = when (customMsg.member.role) {
            20 -> {
                "owner"
            }
            10 -> {
                "manager"
            }
            else -> {
                ""
            }
        }
        val intimacy: String? = customMsg.member.intimacy
        setUserTypeView(holder.binding.textSystemRole, role, intimacy)
    }

    /**
     * 图片类消息视图
     */
    private fun setImageMessageView(holder: ItemHolder, message: ChatRoomMessage) {
        // The text view is cleared because image rows share the message section with text rows,
        // and a recycled holder may still hold text.
        holder.binding.liveMaskChatAvatarRl.visibility = View.VISIBLE
        holder.binding.liveMaskChatMsgLl.visibility = View.VISIBLE
        holder.binding.liveMaskChatMsgTv.text = ""
        holder.binding.liveMaskChatNoticeRl.visibility = View.GONE
        setAvatarAndNickname(holder, message)
        val msgAttachment = message.attachment as? ImageAttachment
        val url = msgAttachment?.url
        Logger.d(
            tag,
            "setImageMessageView :: msgAttachment = $msgAttachment" +
                    "\n, url = $url" +
                    ", width = ${msgAttachment?.width}" +
                    ", height = ${msgAttachment?.height}"
        )

        if (!StringUtils.isEmpty(url)) {
            // The layout params object is changed in place before the load, so the new size
            // applies when the image view is next laid out.
            val params: ViewGroup.LayoutParams = holder.binding.liveMaskChatEmojiIv.layoutParams
            val gifStickerHelper: UiKitEmojiManager =
                UiKitEmojiManager.getInstance()
            // GIF sticker URLs get a fixed 90dp square; other images use the dimension resources,
            // with 126dp x 157dp as the fallback when there is no context.
            if (gifStickerHelper.isValidGifUrl(url)) {
                params.width = ScreenUtil.dp2px(90)
                params.height = ScreenUtil.dp2px(90)
            } else {
                val width =
                    context?.resources?.getDimensionPixelSize(R.dimen.daltavia_image_msg_width)
                        ?: ScreenUtil.dp2px(126)
                params.width = width
                val height =
                    context?.resources?.getDimensionPixelSize(R.dimen.daltavia_image_msg_height)
                        ?: ScreenUtil.dp2px(157)
                params.height = height
            }
            val radius = context?.resources?.getDimensionPixelSize(R.dimen.radius_7dp)
                    ?: ScreenUtil.dp2px(7)
            ImageLoader.load(
               holder.binding.liveMaskChatEmojiIv,
                url, -1, false, radius
            )
            holder.binding.liveMaskChatEmojiIv.visibility = View.VISIBLE
        } else {
            holder.binding.liveMaskChatEmojiIv.visibility = View.GONE
        }
        // A tap opens the preview route with a one-element image list; an empty URL makes the tap
        // do nothing.
        holder.binding.liveMaskChatEmojiIv.setOnClickListener {
            if (!StringUtils.isEmpty(url)) {
                val list = ArrayList<String>()
                list.add(url!!)
                //  打开图片预览
                val route = Router.build("/media/preview")
                route.withParam("imgList", list)
                route.navigate()
            }
        }

        holder.binding.liveMaskChatEmojiIv.setOnLongClickListener {
            val isValidGifUrl = UiKitEmojiManager.getInstance().isValidGifUrl(url)
            if (isValidGifUrl) {
                UiKitEmojiManager.getInstance().openPopupMenu(
                    context!!,
                    holder.binding.liveMaskChatEmojiIv,
                    object :
                        UiKitEmojiManager.OnMenuItemClickListener {
                        override fun onMenuItemClick() {
                            listener?.onEmojiMenuClick(url)
                        }
                    })
            }
            // Returns true only for GIF stickers, so other long-presses are left unconsumed and no
            // popup menu appears.
            isValidGifUrl
        }
    }

    /**
     * 自定义类型消息视图
     */
    private fun setCustomMessageView(
        holder: ItemHolder,
        customMsg: CustomMsg,
        extension: Map<String, Any>?
    ) {
        // Sets up the shared notice layout (notice visible, avatar and button hidden, 8dp start
        // margin, zero end margin). The enter-room and mic-apply handlers then show the avatar
        // again and set the start margin back to 0.
        holder.binding.liveMaskChatNoticeRl.visibility = View.VISIBLE
        holder.binding.textSystemRole.visibility = View.GONE
        holder.binding.liveMaskChatAvatarRl.visibility = View.GONE
        ((holder.binding.liveMaskChatNoticeRl.layoutParams) as? RelativeLayout.LayoutParams)?.let {
            val width = context?.resources?.getDimensionPixelSize(R.dimen.margin_width_8dp)
                    ?: ScreenUtil.dp2px(8)
            it.marginStart = width
        }
        holder.binding.liveMaskChatMsgLl.visibility = View.GONE
        holder.binding.liveMaskChatGiftIv.visibility = View.GONE
        holder.binding.liveMaskChatGiftCount.visibility = View.GONE
        holder.binding.liveMaskChatBt.visibility = View.GONE
        this.setNoticeMargin(holder, 0)
        holder.binding.liveMaskChatAvatarRl.setOnClickListener {
            // The listener is attached even though the avatar is hidden here; only the enter-room
            // and mic-apply handlers show it again, so only their rows can be tapped.
            listener?.onAvatarClick(customMsg.member?.id, customMsg.member.sceneType())
        }
        // Types not listed here change nothing in the notice text, so it keeps whatever was set
        // before.
        when (customMsg.msgType) {
            CustomMsgType.SEND_GIFT_ROSE -> { //  送礼
                this.setSendGiftMessageView(holder, customMsg)
            }
            CustomMsgType.ENTER_ROOM -> { //  进场
                this.setEnterRoomMessageView(holder, customMsg, extension)
            }
            CustomMsgType.MIC_APPLY -> {//  申请上麦
                this.setApplyMicMessageView(holder, customMsg, extension)
            }
            CustomMsgType.MANAGER_ROLE, CustomMsgType.MASKED_SCREEN_SHOW, CustomMsgType.MIC_CHANGE -> {  //  纯文本通知类消息
                holder.binding.liveMaskChatNoticeTv.text = customMsg.content
                holder.binding.textSystemRole.visibility = View.GONE
            }
            else -> {   //  其他类型消息
            }
        }

    }

    /**
     * 赠送礼物类消息视图
     */
    private fun setSendGiftMessageView(holder: ItemHolder, msg: CustomMsg) {
        Logger.d(tag, "setSendGiftMessageView :: customMsg = $msg")
        var nickname = msg.gift_send?.member?.nickname
        var receiver = msg.gift_send?.target?.nickname
        val count = msg.gift_send?.count ?: 0
        val icon = msg.gift_send?.gift?.icon_url
        // The notice is filled only when both names are non-empty; otherwise the gift icon and
        // count stay hidden from setCustomMessageView. Names longer than four characters are cut
        // to four plus "..."; for example, "Abcdefg" becomes "Abcd...".
        if (!StringUtils.isEmpty(nickname) && !StringUtils.isEmpty(receiver)) {
            if ((nickname?.length ?: 0) > 4) {
                nickname = nickname?.substring(0, 4) + "..."
            }
            if ((receiver?.length ?: 0) > 4) {
                receiver = receiver?.substring(0, 4) + "..."
            }
            holder.binding.liveMaskChatNoticeTv.text =
                context?.getString(R.string.live_group_chat_item_gift_msg, nickname, receiver) ?: ""
            ImageLoader.load(holder.binding.liveMaskChatGiftIv, icon)
            // The count text is set and the count view shown only for positive counts.
            if (count > 0) {
                // A count of 3 shows as "X3".
                holder.binding.liveMaskChatGiftCount.text = "X$count"
            }
            holder.binding.liveMaskChatGiftIv.visibility = View.VISIBLE
            holder.binding.liveMaskChatGiftCount.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * 普通消息视图
     */
    private fun setTextMessageView(holder: ItemHolder, message: ChatRoomMessage) {
        // Also reused by the enter-room path to draw a pending message; it turns the avatar and
        // text sections on and the emoji and notice off, so the row fully switches layout.
        holder.binding.liveMaskChatAvatarRl.visibility = View.VISIBLE
        holder.binding.liveMaskChatMsgLl.visibility = View.VISIBLE
        holder.binding.liveMaskChatEmojiIv.visibility = View.GONE
        holder.binding.liveMaskChatNoticeRl.visibility = View.GONE
        setAvatarAndNickname(holder, message)
        // The raw message content is shown as is; only notice texts go through
        // MessageTextFormatter.
        holder.binding.liveMaskChatMsgTv.text = message.content
    }
}
