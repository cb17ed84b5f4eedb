/*
 * Loads gift lists for each box type (sub-panel mode) of a gift panel from GiftApi and pushes them
 * into GiftPanelView, keeping a per-mode cache of gift lists and of banner id/url pairs. The entry
 * points that show a panel either reuse a cached list or call loadCurrentSubGiftPanel, which calls
 * loadGifts. loadGifts picks a different repository call per box type and reshapes the result,
 * merging duplicate CP blind box gifts and tagging piece-packet entries, before handing the list
 * to a callback. The cache is filled inside those callbacks, and refreshGiftList empties the gift
 * part of it. Member details for the member panel come from MemberRepository.
 */
package com.daltavia.business.gift.view.panel.panel

import app.config6.ConfigManager
import app.roommode.BoxType
import scheduling.DelayedTaskRunner
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.guard.GuardWallBean
import com.cydanix.core.common.data.member.Member
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.gift.view.panel.memberpanel.MemberRepository
import feature.gift.GiftModule
import gift.inflate.GiftItemInflater
import gift.request.GiftApi
import java.util.HashMap
import java.util.UUID

class GiftPanelPresenter(view: GiftPanelView?, repository: GiftApi?, memberRepository: MemberRepository?) : GiftPanelPresenter2 {
    private val TAG: String = "GiftShowPresenter"
    /**
     * A null value, whether the mode was never loaded or its last load failed, makes
     * refreshSubPanel and release fetch again.
     */
    private val giftsByMode: MutableMap<BoxType, List<Gift>?> = mutableMapOf()
    /**
     * Holds (bannerId, url) per mode; only the default branch of loadGifts writes it.
     */
    private val bannerByMode: MutableMap<BoxType, Pair<String?, String?>> = mutableMapOf()
    private val view: GiftPanelView? = view
    private val repository: GiftApi? = repository
    private var sessionId: String? = null
    private val memberRepository: MemberRepository? = memberRepository

    /**
     * flag = true forces a fetch of the current mode; false reuses cached gifts when present. The
     * balance is always reloaded.
     */
    override fun setLoading(flag: Boolean) {
        sessionId = UUID.randomUUID().toString()
        refreshSubPanel(flag)
        refreshBalance()
    }

    /**
     * Reloads every sub-panel whose BoxType value equals the given string.
     */
    override fun requestBanner(mode: String) {
        loadMatchingSubPanels(mode)
    }

    /**
     * Clears only gift lists; cached banners stay and are shown again on the next cache hit.
     */
    override fun refreshGiftList() {
        giftsByMode.clear()
    }

    /**
     * Updates the view only on success; a missing count is shown as 0.
     */
    override fun refreshBalance() {
        repository?.getRoseCount { call, data ->
            if (call) {
                view?.setRoseCounts(data?.total_count ?: 0L)
                view?.setPigletCounts(data?.piglet_num ?: 0L)
                view?.showWealthLevelPanel(data)
            }
        }
    }

    private fun refreshSubPanel(refresh: Boolean) {
        GiftModule.getGiftModule().i(TAG, "showSubPanel refresh=$refresh")
        val mode = view?.curSubGiftMode ?: return
        // Cache hit: shows the stored list and, if one was cached, its banner, with no network
        // call.
        if (!refresh && giftsByMode[mode] != null) {
            view.setSubPanelData(mode, giftsByMode[mode])

            val banners = bannerByMode[mode]
            if (banners != null) view.updateImageBannerView(banners.first, banners.second)
        } else {
            loadCurrentSubGiftPanel()
        }
    }

    private fun loadCurrentSubGiftPanel() {
        val mode = view?.curSubGiftMode ?: return
        val typePanel = view.subPanels?.get(mode)
        typePanel?.showLoadingDialog(mode)

        view?.panelContext?.let {
            // These three modes load at once. The others first wait for GiftItemInflater.initCache
            // and a posted task. If panelContext is null, no request is made.
            if (mode == BoxType.CP_BLIND_BOX || mode == BoxType.AVATAR_RUCKSACK || mode == BoxType.PIECE_PACKET) {
                loadGifts(mode.value, null) {
                    giftsByMode[mode] = it
                    view.setSubPanelData(mode, it)
                    typePanel?.hiddenLoadingDialog(mode)
                }
            } else {
                GiftItemInflater.initCache(it) {
                    DelayedTaskRunner.postDelayed {
                        // Only KEEPSAKE sends a target id, the first target member's.
                        val targetId: String? = if (mode.value == BoxType.KEEPSAKE.value) {
                            view.targetMembers?.firstOrNull()?.id
                        } else {
                            null
                        }

                        loadGifts(mode.value, targetId) {
                            giftsByMode[mode] = it
                            view.setSubPanelData(mode, it)
                            typePanel?.hiddenLoadingDialog(mode)
                        }
                    }
                }
            }
        }
        // Opening the classic blind box also loads the CP blind box list once; loadGifts for
        // CP_BLIND_BOX sets its red dot. Later opens recount the dot from the cached list.
        if (mode == BoxType.CLASSIC_BLIND_BOX) {
            val cpBlindBox = BoxType.CP_BLIND_BOX

            if (giftsByMode[cpBlindBox] == null) {
                val cpPanel = view?.subPanels?.get(cpBlindBox)
                cpPanel?.showLoadingDialog(cpBlindBox)
                loadGifts(cpBlindBox.value, null) { gifts ->
                    giftsByMode[cpBlindBox] = gifts
                    view?.setSubPanelData(cpBlindBox, gifts)
                    cpPanel?.hiddenLoadingDialog(cpBlindBox)
                }
            } else {
                if (giftsByMode[cpBlindBox] != null) {
                    refreshCpBlindBoxRedDot()
                }
            }
        }
    }

    /**
     * 刷新CP盲盒红点
     */
    private fun refreshCpBlindBoxRedDot() {
        // Sums package_gift_count, e.g. counts 3 and 120 give 123, shown as "99+"; a total of 0
        // hides the dot.
        val cpBlindBoxTotalCount = giftsByMode[BoxType.CP_BLIND_BOX]?.fold(0) { acc, gift -> acc + gift.package_gift_count } ?: 0
        val count = if (cpBlindBoxTotalCount > 99) {
            "99+"
        } else {
            cpBlindBoxTotalCount.toString()
        }
        view?.showRedDot(BoxType.CP_BLIND_BOX, cpBlindBoxTotalCount > 0, count)
    }

    /**
     * The callback gets null when a request fails. When repository is null, no request is made and
     * the callback never runs.
     */
    private fun loadGifts(boxType: String, targetId: String?, loadGiftsResult: (List<Gift>?) -> Unit) {
        GiftModule.getGiftModule().i(TAG, "showGiftPanel:: ")
        when (boxType) {
            BoxType.AVATAR_RUCKSACK.value -> {
                repository?.getGiftFrameList { call, _, _, data ->
                    if (call) {
                        loadGiftsResult(data)
                    } else loadGiftsResult(null)
                }
            }
            BoxType.CP_BLIND_BOX.value -> {
                repository?.getGiftPackageList(boxType) { call, _, _, data ->
                    if (call) {
                        // Merges owned packages by gift id plus bound member id; an unbound gift
                        // 919 gets the key "919_null", since a null in a string template prints as
                        // "null".
                        val distinctGifts = HashMap<String, Gift>()
                        data?.item_list?.forEach {
                            it.package_gifts?.forEach { gift ->
                                val key = "${gift.id}_${gift.bind_member?.id}"
                                if (distinctGifts.containsKey(key)) {
                                    // Each repeat adds 1 to the stored entry's count; the first
                                    // sighting sets it to 1.
                                    distinctGifts[key]?.package_gift_count = (distinctGifts[key]?.package_gift_count ?: 1) + 1
                                    val cpFriendGiftId = ConfigManager.getModuleConfigPref().get()?.friend_blind_box_base_config?.gift_id
                                    // For the friend blind box (configured id, else 920) the
                                    // stored entry takes the cheaper package, with ties going to
                                    // the smaller package_gift_id. For example, stored price 50/id
                                    // 7 and incoming 30/id 9 become 30/id 9, with price set to 30.
                                    if (gift.id == (cpFriendGiftId ?: 920)) {
                                        if ((gift.pkg_gift_price < (distinctGifts[key]?.pkg_gift_price ?: 0)) || (gift.pkg_gift_price == (distinctGifts[key]?.pkg_gift_price ?: 0) && gift.package_gift_id < (distinctGifts[key]?.package_gift_id
                                                ?: 0))
                                        ) {
                                            distinctGifts[key]?.package_gift_id = gift.package_gift_id
                                            distinctGifts[key]?.pkg_gift_price = gift.pkg_gift_price
                                            distinctGifts[key]?.price = gift.pkg_gift_price
                                        }
                                    } else {
                                        // Other gifts keep the smallest package_gift_id seen.
                                        distinctGifts[key]?.package_gift_id = minOf(distinctGifts[key]?.package_gift_id ?: 0, gift.package_gift_id)
                                    }
                                    if (gift.id == (ConfigManager.getModuleConfigPref().get()?.cp_blind_box_base_config?.gift_id ?: 919)) {
                                        gift.free_cp_blind_box_times = data.free_cp_blind_box_times
                                        if ((data.free_cp_blind_box_times ?: 0) > 0) {
                                            gift.price = 0
                                        }
                                    }
                                } else {
                                    distinctGifts[key] = gift
                                    distinctGifts[key]?.package_gift_count = 1
                                    distinctGifts[key]?.price = gift.pkg_gift_price
                                    // For the CP blind box gift (configured id, else 919) the
                                    // stored entry gets the free-draw count, and its price becomes
                                    // 0 while that count is above 0.
                                    if (gift.id == (ConfigManager.getModuleConfigPref().get()?.cp_blind_box_base_config?.gift_id ?: 919)) {
                                        gift.free_cp_blind_box_times = data.free_cp_blind_box_times
                                        if ((data.free_cp_blind_box_times ?: 0) > 0) {
                                            gift.price = 0
                                        }
                                    }
                                }
                            }
                        }
                        val giftList = distinctGifts.values.toMutableList()
                        // A template whose id matches no owned gift is appended with count 0 and
                        // its package price, so it still appears in the list.
                        data?.template_list?.forEach { giftTemplate ->
                            val isDeal = giftList.filter {
                                it.id == giftTemplate.id
                            }
                            if (isDeal.isEmpty()) {
                                giftTemplate.package_gift_count = 0
                                giftTemplate.price = giftTemplate.pkg_gift_price
                                giftList.add(giftTemplate)
                            }
                        }
                        val cpFriendGiftId = ConfigManager.getModuleConfigPref().get()?.friend_blind_box_base_config?.gift_id ?: 920
                        // Orders by gift id. Within the friend blind box, it orders by package
                        // price. It then orders by bound member id, with null sorting as an empty
                        // string, and last by package_gift_id.
                        giftList.sortWith { o1, o2 ->
                            if (o1.id != o2.id) {
                                return@sortWith o1.id.compareTo(o2.id)
                            }
                            if (o1.id == cpFriendGiftId && o1.pkg_gift_price != o2.pkg_gift_price) {
                                return@sortWith o1.pkg_gift_price.compareTo(o2.pkg_gift_price)
                            }
                            if (o1.bind_member?.id != o2.bind_member?.id) {
                                return@sortWith o1.bind_member?.id.orEmpty().compareTo(o2.bind_member?.id.orEmpty())
                            }
                            return@sortWith o1.package_gift_id.compareTo(o2.package_gift_id)
                        }
                        // Same red-dot rule as refreshCpBlindBoxRedDot, applied to the fresh list
                        // including zero-count templates.
                        val totalCount = giftList.fold(0) { acc, gift -> acc + gift.package_gift_count }
                        val count = if (totalCount > 99) {
                            "99+"
                        } else {
                            totalCount.toString()
                        }
                        view?.showRedDot(BoxType.CP_BLIND_BOX, totalCount > 0, count)
                        loadGiftsResult(giftList)
                    } else loadGiftsResult(null)
                }
            }
            BoxType.PIECE_PACKET.value -> {
                repository?.getGiftPiecePackage(boxType) { call, reason, error, data ->
                    if (call) {
                        // Overlay gifts come first, marked non-piece and moved to the piece
                        // category unless they are keepsakes. Raw pieces follow, marked is_piece.
                        val pieceList = data?.gift_pieces_list
                        val giftList: MutableList<Gift> = mutableListOf()
                        data?.overlay_gift_list?.forEach {
                            val gifts = it.package_gifts
                            if (gifts != null && gifts.isNotEmpty()) {
                                giftList.addAll(gifts)
                            }
                        }
                        pieceList?.forEach {
                            it.is_piece = true
                            it.category = Gift.getGiftTypePiece()
                        }
                        giftList.forEach {
                            it.is_piece = false
                            if (it.category != Gift.getGiftTypeKeepsake()) {
                                it.category = Gift.getGiftTypePiece()
                            }
                        }
                        val list = mutableListOf<Gift>()
                        list.addAll(giftList)
                        if (pieceList != null) {
                            list.addAll(pieceList)
                        }
                        loadGiftsResult(list)
                    } else loadGiftsResult(null)
                }
            }
            else -> {
                // Passes the view's scene type so the server can pick the list and banner for that
                // scene.
                repository?.getGiftList(boxType, targetId, view?.sceneType?.value) { call, reason, error, data, bannerId, url ->
                    if (call) {
                        loadGiftsResult(data)

                        // The banner is cached under the requested mode and shown only while
                        // that mode is still the current one.
                        val current = view?.curSubGiftMode
                        // If the mode isn't current, it falls back to the first sub-panel key with
                        // the same value; with no such key the banner isn't cached.
                        val mode = current?.takeIf { it.value == boxType } ?: view?.subPanels?.keys?.firstOrNull { it.value == boxType }
                        if (mode != null) {
                            bannerByMode[mode] = bannerId to url
                        }
                        if (current?.value == boxType) view?.updateImageBannerView(bannerId, url)
                    } else loadGiftsResult(null)
                }
            }
        }
    }

    /**
     * Sends the first target member's id for every type, unlike loadCurrentSubGiftPanel. It does
     * not show or hide loading dialogs.
     */
    private fun loadMatchingSubPanels(mode: String) {
        view?.subPanels?.forEach { (type, _) ->
            if (type.value == mode) {
                loadGifts(type.value, view.targetMembers?.firstOrNull()?.id) {
                    giftsByMode[type] = it
                    view?.setSubPanelData(type, it)
                }
            }
        }
    }

    /**
     * On success it asks the view to refresh the current mode and shows a toast; on failure
     * nothing happens.
     */
    override fun sendGiftToServer(gift: Gift?) {
        repository?.getGift(gift) { call, _, _, _ ->
            if (call) {
                val mode = view?.curSubGiftMode ?: return@getGift
                view.refreshGifts(mode)

                ToastUtils.show("合成成功！")
            }
        }
    }

    // 目标成员信息不全时先请求成员信息，再展示成员面板
    override fun loadBanners(mode: String?) {
        GiftModule.getGiftModule().i(TAG, "showMemberPanel:: ")
        // The mode argument is passed as the member id to fetch. If that fetch fails, the panel is
        // not shown.
        if (view?.targetMember?.id.isNullish() || view?.targetMember?.avatar_url.isNullish()) {
            memberRepository?.fetchMemberInfo(mode) { call, data ->
                if (call) {
                    view?.targetMember = data
                    view?.showMemberPanel()
                }
            }
        } else {
            view?.showMemberPanel()
        }
    }

    /**
     * Reports null on failure, so callers get exactly one callback whenever memberRepository
     * exists.
     */
    override fun queryMember(targetId: String?, resultMember: (Member?) -> Unit) {
        memberRepository?.fetchMemberInfo(targetId) { call, data ->
            if (call) {
                resultMember(data)
            } else {
                resultMember(null)
            }
        }
    }

    /**
     * 切换 mode = 当前子面板模式
     */
    override fun switchSubPanel(mode: BoxType) {
        // Always fetches, ignoring the cache, and overwrites the cached list for this mode.
        val targetId = view?.targetMembers?.firstOrNull()?.id
        loadGifts(mode.value, targetId) {
            giftsByMode[mode] = it
            view?.setSubPanelData(mode, it)
        }
    }

    /**
     * Does the same as refreshSubPanel(false): it shows cached gifts and banner, or loads the
     * current mode when nothing is cached.
     */
    override fun release() {
        val mode = view?.curSubGiftMode ?: return
        if (giftsByMode[mode] == null) {
            loadCurrentSubGiftPanel()
        } else {
            view.setSubPanelData(mode, giftsByMode[mode])
            bannerByMode[mode]?.let {
                view.updateImageBannerView(it.first, it.second)
            }
        }

    }

    /**
     * 获取守护信息(守护等级)
     */
    override fun requestGuardInfo(targetId: String) {
        // Shows the first guard wall entry, or a default GuardWallBean when the result is null or
        // empty.
        repository?.getGuardWall(targetId) { data ->
            if ((data?.size ?: 0) > 0) {
                view?.showGuardLevelPanel(data?.get(0))
            } else {
                view?.showGuardLevelPanel(GuardWallBean())
            }
        }
    }

}
