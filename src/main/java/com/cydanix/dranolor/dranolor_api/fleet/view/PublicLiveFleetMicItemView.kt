/*
 * Renders one microphone seat of a fleet live room as a LinearLayout that inflates its own layout
 * and keeps references to the child views. bindData fills the seat from a member and a seat state,
 * while lock and resetData turn it back into a numbered empty seat. Taps on the avatar go to the
 * MicItemOperateListener set through setItemOperateListener, passing the current member or null.
 * The remaining methods hand buff, sound, sizing and expression requests to the avatar, background
 * and expression child views.
 */
package com.cydanix.dranolor.dranolor_api.fleet.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.util.dpToPx as dp2pxInt
import app.gift2.FenraRiaUtil
import session.UserSession
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.DranoLorApiConstants
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicAvatarView
import com.cydanix.dranolor.dranolor_api.view.PublicLiveMicSvgaExpressionView
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.listeners.NoDoubleClickListener
import dranolor.room2.AvatarDownloadChecker

class PublicLiveFleetMicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {
    private var mView:View?=null
    private var mListener:MicItemOperateListener?=null
    var mPublicLiveMicAvatarView: PublicLiveMicAvatarView?
    private var tvNickname:TextView?=null
    private var tvRole:TextView?=null
    private val mIvMicClose: ImageView?
    private var mExpressionCover:PublicLiveMicSvgaExpressionView?=null
    private val mIvMicAvatarBg: ImageView?
    private var mDranoLorMember: DranoLorMember? = null
    var mMicStateInfo: PublicLiveMicStateInfo? = null
    private var mSelfId:String?=null

    init {
        // Inflating with this as the root attaches the layout's views as children, which is what
        // lets the findViewById calls below locate them.
        mView=View.inflate(context,ResourceIds2.public_live_fleet_mic_item_view, this)
        tvNickname= findViewById(DranoLorApiConstants.tv_nickname)
        tvRole= findViewById(DranoLorApiConstants.tv_role)
        mIvMicClose=findViewById(DranoLorApiConstants.iv_mic_close)
        mPublicLiveMicAvatarView= findViewById(DranoLorApiConstants.mic_avatar_view)
        mIvMicAvatarBg=findViewById(DranoLorApiConstants.iv_mic_avatar_bg)
        mExpressionCover= findViewById(DranoLorApiConstants.expression_cover)
        mSelfId= UserSession.getSelfId()
    }

    private fun startSoundWithCheck() {
        if (mDranoLorMember?.isMicOpen() == true) {
            mPublicLiveMicAvatarView?.startSpeakSound()
        }else{
            mPublicLiveMicAvatarView?.stopSpeakSound()
        }
    }

    fun avatarView() = mPublicLiveMicAvatarView

    /**
     * stateInfo and the mic-closed icon are updated even when member is null, but then the
     * previous member, nickname, role label and click listener stay as they were; reload is only
     * handed to showAvatarWithPath.
     */
    fun bindData(member: DranoLorMember?, isOwner:Boolean, stateInfo: PublicLiveMicStateInfo?, reload:Boolean=false){
        mMicStateInfo=stateInfo
        // Only a mic_switch_nature of 2 shows the closed-mic icon; any other value, or a null
        // stateInfo, hides it.
        if (stateInfo?.mic_switch_nature==2){
            mIvMicClose?.show()
        }else{
            mIvMicClose?.hide()
        }
        if (member!=null){
            mDranoLorMember=member
            mPublicLiveMicAvatarView?.setMember(member)
            tvNickname?.text=member.nickname

            // Only seat number 1 gets the visible role label with its fixed text; a null stateInfo
            // or any other seat number hides it.
            if (stateInfo?.mic_num ==1) {
                tvRole?.visibility=View.VISIBLE
                tvRole?.text="队长"
            }else{
                tvRole?.visibility=View.GONE
            }
            //加载挂件
            val brandPath = FenraRiaUtil.resolveSvgaPath(context, member.brand?.svga_name)
            // A download is requested only when the member names a pendant animation that did not
            // resolve to a local path, and this bind still passes that unresolved path to the
            // avatar view.
            if (member.brand?.svga_name.takeIf { !it.isNullOrEmpty() } != null && brandPath.isNullOrEmpty()){
                AvatarDownloadChecker.instance.checkDownloadAvatarResBySvgaName(member.brand?.svga_name.orEmpty())
            }
            mPublicLiveMicAvatarView?.showAvatarWithPath(member.avatar_url, brandPath,reload)
            // The listener reads mDranoLorMember at click time rather than capturing member, so
            // a later bindData or reset changes what is reported; stateInfo is the value captured
            // at bind time.
            mPublicLiveMicAvatarView?.setOnClickListener(object :NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    mListener?.onItemClick(mDranoLorMember,stateInfo)
                }
            })
        }
    }

    fun getBindData() = mDranoLorMember

    fun hiddenBuff(){
        mPublicLiveMicAvatarView?.hiddenBuff()
    }

    /**
     * Of its parameters, only position and stateInfo are used: position 3 makes the nickname the
     * seat label followed by 3. Unlike resetData, it leaves the expression cover and buff
     * untouched and shows the locked avatar instead of the default one.
     */
    fun lock(position:Int, avatarSizeDp:Int, stateInfo: PublicLiveMicStateInfo?, isOwner:Boolean = false, ownerRes:String? = null ){
        mDranoLorMember=null
        mPublicLiveMicAvatarView?.setMember(null)
        mPublicLiveMicAvatarView?.lockAvatar()
        mPublicLiveMicAvatarView?.stopSpeakSound()
        tvNickname?.text="麦位$position"
        tvRole?.visibility=View.GONE
        // This is a plain click listener, not NoDoubleClickListener, so every tap on a locked seat
        // reaches the listener with a null member.
        mPublicLiveMicAvatarView?.setOnClickListener {
            mListener?.onItemClick(null,stateInfo)
        }
    }

    fun micCloseView() = mIvMicClose

    fun notifySoundEffect(){
        mPublicLiveMicAvatarView?.startSpeakSound()
    }

    fun releaseGtv(){
        mPublicLiveMicAvatarView?.releaseGtv()
    }

    /**
     * Clears the seat like lock does, but it shows the default avatar, resets the expression cover
     * and hides the buff.
     */
    fun resetData(position:Int, avatarSizeDp:Int, stateInfo: PublicLiveMicStateInfo?, isOwner:Boolean = false, ownerRes:String? = null){
        mDranoLorMember=null
        mPublicLiveMicAvatarView?.setMember(null)
        mPublicLiveMicAvatarView?.showDefault()
        mPublicLiveMicAvatarView?.stopSpeakSound()
        tvNickname?.text="麦位$position"
        tvRole?.visibility=View.GONE
        mPublicLiveMicAvatarView?.setOnClickListener { _ ->
            mListener?.onItemClick(null,stateInfo)
        }
        mExpressionCover?.reset()
        hiddenBuff()
    }

    /**
     * A null resource hides the background image; any other value shows it with that drawable.
     */
    fun setAvatarBg(res: Int?){
        if (res == null){
            mIvMicAvatarBg?.visibility=View.GONE
        }else{
            mIvMicAvatarBg?.visibility=View.VISIBLE
            mIvMicAvatarBg?.setImageResource(res)
        }
    }

    /**
     * The avatar gets size plus 10dp on each side: with size 60 and a density of 3, 10dp is 30
     * pixels, so both sides become 90. The expression cover keeps the bare size.
     */
    fun setAvatarSize(size:Int, padding:Int? = null, margin:Int? = null){
        val params = mPublicLiveMicAvatarView?.getLayoutParams()
        params?.width=size+10.dp2pxInt()
        params?.height=size+10.dp2pxInt()
        mPublicLiveMicAvatarView?.setLayoutParams(params)

        mExpressionCover?.setExpressionAndResultSize(size, size)

        // The avatar background receives the same LayoutParams object as the avatar, so the two
        // views share one width and height.
        mIvMicAvatarBg?.setLayoutParams(params)

        val textParams = tvNickname?.getLayoutParams()
        textParams?.width=size+10.dp2pxInt()
    }

    fun setItemOperateListener(listener: MicItemOperateListener?){
        mListener=listener
    }

    fun setWaveRadius(radius: Int){
        mPublicLiveMicAvatarView?.setWaveRadius(radius)
    }

    fun showBuff(bean: SkillBuffBean?){
        mPublicLiveMicAvatarView?.showBuff(bean)
    }

    fun showRandomExpression(svgaName:String?, resultResId:Int?, gifUrl:String?=null){
        mExpressionCover?.showRandomExpression(svgaName, resultResId, gifUrl)
    }

    /**
     * Click callbacks from a locked or reset seat receive a null member together with the
     * stateInfo given when that seat was set up.
     */
    interface MicItemOperateListener{
        fun onItemClick(member:DranoLorMember?,stateInfo: PublicLiveMicStateInfo?)
    }
}
