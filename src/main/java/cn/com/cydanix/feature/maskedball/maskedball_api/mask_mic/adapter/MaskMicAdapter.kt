/*
 * Binds a RecyclerView of mic seats from a MaskRoomDetail's member list, showing each member's
 * avatar, nickname, seat label, mic or playing status and an optional SVGA decoration. The adapter
 * keeps its own list built from deepCopy of each member and replaces it in updateMembers, which
 * diffs the old list against the new room members before swapping and dispatching.
 * onBindViewHolder fans out to base info, number, status and SVGA helpers in that order, while
 * attach and detach restart or stop the SVGA as rows scroll. setUserSpeakStatus drives the
 * speaking wave, which hides itself one second after the last speaking report through a shared
 * Handler.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.com.cydanix.feature.maskedball.maskedball_api.R
import cn.com.cydanix.feature.maskedball.maskedball_api.bean.common.CydaNixMember
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.LiveMaskItemMicBinding

import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.core.uikit.view.UiKitWaveView
import com.daltavia.ui.live.mask.bean.MaskRoomDetail

import cn.com.cydanix.feature.maskedball.maskedball_api.mask_mic.listener.MaskMicCallback
import cn.com.cydanix.feature.maskedball.maskedball_api.utils.SvgResolver

import app.text.StringUtils
import app.common.ScreenUtils2 as ScreenUtil
import app.log4.Logger2

class MaskMicAdapter(
    val context: Context?,
    var roomDetail: MaskRoomDetail?,
    val listener: MaskMicCallback?,
) : RecyclerView.Adapter<MaskMicAdapter.ItemHolder>() {

    private val tag = MaskMicAdapter::class.java.simpleName

    /**
     * Holds the result of deepCopy for each room member; updateMembers uses it as the old list in
     * the diff before replacing it, and every bind helper reads members from here rather than from
     * roomDetail.
     */
    private var memberList: List<CydaNixMember>? = null

    /**
     * Shared by all rows to post the delayed wave-hide task; built with the no-arg constructor, so
     * it posts to the looper of the thread that creates the adapter.
     */
    private var handler: Handler? = Handler()

    /**
     * Maps an adapter position to the svga_name last handled there, letting initSvga skip
     * restarting an animation already playing the same file; keyed by position rather than member,
     * so a member moving to another seat triggers a restart.
     */
    private var lastSvgaNames = HashMap<Int, String>()

    init {
        memberList = roomDetail?.getMembersList()?.map {
            it.deepCopy()
        }
    }

    /**
     * Clicks go through NoDoubleClickListener and report the member's id and sceneType to the
     * callback; a null member leaves the previous avatar, nickname and listener on the recycled
     * view.
     */
    private fun initBaseInfoView(holder: ItemHolder, cydaNixMember: CydaNixMember?) {
        with(holder.binding) {
            cydaNixMember?.let {
                avatarBinding.avatarView.setAvatar(it.avatar_url)
                liveMaskMicNicknameTv.text = it.nickname ?: ""

                avatarBinding.rootLayout.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        listener?.onAvatarClick(it.id, it.sceneType())
                    }
                })
            }
        }
    }

    private fun initStatusView(holder: ItemHolder, cydaNixMember: CydaNixMember?) {
        with(holder.binding.avatarBinding) {
            // Hidden first so a recycled row starts clean; it is shown again only by the playing
            // branch or the mic-status branch below.
            liveMaskMicStatusRl.visibility = View.GONE
            cydaNixMember?.let {
                // A member matched by isPlayerById takes precedence over mic status: it gets a
                // text label colored by isMale instead of an icon, and any speaking wave is
                // stopped.
                if (roomDetail?.isPlayerById(it.id) == true) {
                    context?.run {
                        liveMaskMicStatusTv.text = getString(R.string.live_group_music_playing)
                        liveMaskMicStatusTv.setTextColor(
                            ContextCompat.getColor(
                                this,
                                if (it.isMale()) R.color.live_group_apply_text else R.color.red_color
                            )
                        )
                    }
                    liveMaskMicStatusTv.visibility = View.VISIBLE
                    liveMaskMicStatusIv.visibility = View.GONE
                    liveMaskMicStatusRl.visibility = View.VISIBLE
                    setUserSpeakStatus(holder.binding.root, false, cydaNixMember)
                } else if (it.checkMicStatus(1) || it.checkMicStatus(2)) {
                    val imageResId: Int
                    // checkMicStatus(1) selects the open-mic drawable; otherwise the member
                    // matched checkMicStatus(2), which selects the off drawable and also stops the
                    // wave, with isMale choosing between the male and female variants.
                    if (it.checkMicStatus(1)) {
                        imageResId = if (it.isMale())
                            R.drawable.live_mask_icon_mic_male_open
                        else
                            R.drawable.live_mask_icon_mic_female_open
                    } else {
                        setUserSpeakStatus(holder.binding.root, false, cydaNixMember)
                        imageResId = if (it.isMale())
                            R.drawable.live_mask_icon_mic_male_off
                        else
                            R.drawable.live_mask_icon_mic_female_off
                    }
                    liveMaskMicStatusIv.setImageResource(imageResId)
                    liveMaskMicStatusTv.visibility = View.GONE
                    liveMaskMicStatusIv.visibility = View.VISIBLE
                    liveMaskMicStatusRl.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initNumberView(holder: ItemHolder, cydaNixMember: CydaNixMember?, position: Int) {
        with(holder.binding.avatarBinding) {
            // Default label is the 1-based seat, so position 0 shows "1"; checkMaskRole(20) is
            // tested before checkMaskRole(10), so a member matching both gets the leader label and
            // owner background, and with a null context the seat number stays while the background
            // still changes.
            var number = (position + 1).toString()
            var background = R.drawable.live_mask_img_mic_normal_bg

            when {
                cydaNixMember?.checkMaskRole(20) == true -> {
                    number = context?.getString(R.string.live_mask_role_leader) ?: number
                    background = R.drawable.live_mask_img_mic_owner_bg
                }
                cydaNixMember?.checkMaskRole(10) == true -> {
                    number = context?.getString(R.string.live_mask_role_manager) ?: number
                    background = R.drawable.live_mask_img_mic_manager_bg
                }
            }
            liveMaskMicNumTv.text = number
            numberBackground.setImageResource(background)
        }
    }

    /**
     * Caps the displayed rows at 100, so 120 members show 100 rows and 7 members show 7.
     */
    override fun getItemCount(): Int {
        val size = memberList?.size ?: 0
        return if (size > 100) 100 else size
    }

    /**
     * Restarts the avatar SVGA only when the name differs from the one stored for this position or
     * the view reports it is not animating, so rebinding an unchanged row keeps playback running;
     * a member without a brand leaves the view and the map untouched.
     */
    private fun initSvga(holder: ItemHolder, position: Int) {
        if (position < (memberList?.size ?: 0)) {
            memberList?.get(position)?.let { it ->
                it.brand?.let { brand ->
                    val svgaName = brand.svga_name ?: ""
                    val decorate = brand.decorate ?: ""
                    val lastSvgaName = lastSvgaNames[position]
                    val isAnimating = holder.binding.avatarBinding.avatarView.binding.manageSvgIv.isAnimating
                    Logger2.d(tag, "initSvga :: isAnimating = $isAnimating  position = $position, nickName = ${memberList?.get(position)?.nickname}, svgaName = $svgaName lastSvgaName = $lastSvgaName")
                    if (!StringUtils.isEmpty(svgaName)) {
                        if (svgaName != lastSvgaName || !isAnimating) {
                            // The asset is resolved under svga_res; an empty path falls back to
                            // the static decoration through setAvatarRole.
                            val path = SvgResolver.getFilePath(context, "svga_res/$svgaName")
                            if (path.isNotEmpty()) {
                                Logger2.d(tag, "initSvga :: playSvga : position = $position ")
                                holder.binding.avatarBinding.avatarView.setStartSvgIcon(
                                    path,
                                    decorate
                                )
                            } else {
                                holder.binding.avatarBinding.avatarView.setAvatarRole(decorate)
                            }
                        }
                    } else {
                        holder.binding.avatarBinding.avatarView.setAvatarRole(decorate)
                    }
                    // Stored even when empty or when nothing was replayed, so the next bind at
                    // this position compares against the latest name.
                    lastSvgaNames[position] = svgaName
                }
            }
        }
    }

    /**
     * Order matters: initStatusView may call setUserSpeakStatus to stop the wave, and initSvga
     * runs last so the decoration is the final state applied; positions stay within memberList
     * because getItemCount never exceeds its size.
     */
    private fun initView(holder: ItemHolder, position: Int) {
        Logger2.d(tag, "initView :: position = $position")
        val cydaNixMember = memberList?.get(position)

        initBaseInfoView(holder, cydaNixMember)

        initNumberView(holder, cydaNixMember, position)

        initStatusView(holder, cydaNixMember)

        initSvga(holder, position)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        initView(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = LiveMaskItemMicBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    /**
     * Replays the SVGA whenever a row returns to the screen, since detaching stopped it; unlike
     * initSvga this path neither reads nor updates lastSvgaNames.
     */
    override fun onViewAttachedToWindow(holder: ItemHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.position
        if (position < (memberList?.size ?: 0)) {
            memberList?.get(position)?.let { it ->
                it.brand?.let { brand ->
                    val svgaName = brand.svga_name ?: ""
                    val decorate = brand.decorate ?: ""
                    if (svgaName.isNotEmpty()) {
                        val path =
                            SvgResolver.getFilePath(context, "svga_res/$svgaName")
                        if (path.isNotEmpty()) {
                            holder.binding.avatarBinding.avatarView.setStartSvgIcon(
                                path,
                                decorate
                            )
                        } else {
                            holder.binding.avatarBinding.avatarView.setAvatarRole(decorate)
                        }
                    } else {
                        holder.binding.avatarBinding.avatarView.setAvatarRole(decorate)
                    }
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ItemHolder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.position
        // The bound check skips holders whose position lies beyond the current list; otherwise the
        // animation stops and the decoration is cleared.
        if (position < (memberList?.size ?: 0)) {
            with(holder.binding.avatarBinding) {
                avatarView.setStopSvgIcon()
                avatarView.setAvatarRole("")
            }
        }
    }

    fun updateMembers(roomDetail: MaskRoomDetail?) {
        this.roomDetail = roomDetail
        // The diff compares the current copied list with the new room's members before memberList
        // is replaced, and dispatch comes after the swap so rows rebound by it read the new data;
        // a null roomDetail leaves an empty list.
        val diff = DiffUtil.calculateDiff(MaskDiffCallback(memberList, roomDetail?.getMembersList()))
        memberList = this.roomDetail?.getMembersList()?.map { member ->
            member.deepCopy()
        }
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Speaking does a one-time wave setup guarded by the waveView tag, colors by isFemale, starts
     * the wave and schedules the hide task; not speaking stops and hides the wave at once without
     * cancelling a pending hide.
     */
    fun setUserSpeakStatus(view: View, isSpeaking: Boolean, cydaNixMember: CydaNixMember?) {
        val waveView = view.findViewById<UiKitWaveView>(R.id.live_mask_mic_wave)
        val nickname = cydaNixMember?.nickname
        if (isSpeaking) {
            if (waveView.tag != "set_color") {
                waveView.setAutoPlay(false)//不自动播放
                waveView.setSpeed(800)//设置动画执行速度
                waveView.setInitialRadius(
                    ScreenUtil.dpToPx(
                        21
                    )
                )
                waveView.tag = "set_color"
            }

            waveView.setColor(Color.parseColor(if (cydaNixMember?.isFemale() == true) "#FF7EDF" else "#32C5FF"))
            waveView.visibility = View.VISIBLE
            Logger2.d(tag, "setUserSpeakStatus :: $nickname -> 正在说话，显示动效")
            waveView.start()

            Logger2.d(tag, "setUserSpeakStatus :: view tag = ${view.tag}")

            // the hide task is created once per item view and kept in its tag
            val runnable = if (view.tag == null) {
                // The task captures this call's waveView and nickname, and later calls on the same
                // item view reuse it from the view tag.
                object : Runnable {
                    override fun run() {
                        waveView.stop()
                        waveView.visibility = View.INVISIBLE
                        Logger2.d(tag, "setUserSpeakStatus :: $nickname -> 正在说话，1s 后隐藏动效")
                    }
                }.also {
                    view.tag = it
                }
            } else {
                view.tag as Runnable
            }
            // Removing before posting keeps at most one hide pending per row: a report 600 ms
            // after the previous one pushes the hide to 1600 ms after the first report.
            handler?.removeCallbacks(runnable)
            handler?.postDelayed(runnable, 1000)
        } else {
            waveView.stop()
            waveView.visibility = View.INVISIBLE
            Logger2.d(tag, "setUserSpeakStatus :: $nickname -> 停止说话，隐藏动效")
        }
    }

    /**
     * Keeps the item binding so the bind helpers reach views directly without lookups.
     */
    inner class ItemHolder(val binding: LiveMaskItemMicBinding) :
        RecyclerView.ViewHolder(binding.root)
}
