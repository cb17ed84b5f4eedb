/*
 * Holds the state behind a CP space pet screen: it requests pet, feed, relation, member, magic and
 * dress data from the server and publishes the results through coroutine flows, and it keeps the
 * user's current dress selection locally. The older methods either enqueue callbacks or call
 * httpPostCall inside viewModelScope, and they emit straight into the private flows. The fetch
 * methods go through launchHttp and pass this view model to handler objects, which reach the flows
 * through the mutable accessors. Dress selection reads the current list in _dressList and the
 * dress settings in _calneRexConfig, drops entries that clash with a new item, and writes the
 * result back through setCurrentDressList. Write-only requests report success to a Boolean
 * callback or ignore the result.
 */
package com.cydanix.dranolor.dranolor_api.dialog.cpspace.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.log4.Logger2
import app.net.request.CallbackBuilder
import com.cydanix.core.common.data.live.CpSpaceFeedInfo
import com.cydanix.core.common.data.live.CalneRexConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import com.cydanix.core.common.data.live.CPSpaceCatCPRelation
import com.cydanix.core.common.data.live.InterPlay
import com.cydanix.core.common.data.live.PetAction
import com.cydanix.core.common.data.live.CalneRexInfo
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import java.util.LinkedList
import kotlinx.coroutines.flow.asSharedFlow
import time.TimeUtils
import app.net.request.launchHttp
import app.network.ApiClient
import app.calnerex.CalneRexApi
import com.cydanix.core.common.data.live.CpSpaceCatMagicInfo
import com.cydanix.core.common.data.live.DressConfig
import com.cydanix.core.common.data.live.DressItem
import com.cydanix.core.common.data.live.DressUpPetRequestBean
import com.cydanix.core.common.data.live.EditCatNameRequestBean
import com.cydanix.core.common.data.live.FeedRequestBean
import com.cydanix.core.common.data.live.OperationRecord
import com.cydanix.core.common.data.member.Member
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class CpSpaceCatViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Has no replay, so a config emitted while nothing collects calneRexConfig is dropped;
     * collectors must subscribe before getPetDressInfo answers.
     */
    private val mutableCalneRexConfig = MutableSharedFlow<CalneRexConfig>()
    /**
     * Starts as null, which collectors should read as not loaded yet; getFeedInfo can also set it
     * back to null.
     */
    private val mutableFeedInfo = MutableStateFlow<CpSpaceFeedInfo?>(null)

    val calneRexConfig: SharedFlow<CalneRexConfig> get() = mutableCalneRexConfig
    val feedInfo: StateFlow<CpSpaceFeedInfo?> get() = mutableFeedInfo

    /**
     * Loads the pet dress config and publishes it to [calneRexConfig]; failures and API errors are ignored.
     */
    fun getPetDressInfo() {
        // The emit is launched on viewModelScope because emit is a suspend function and this
        // callback is not a coroutine; a null response emits nothing.
        apiService.getPetDressInfo().enqueue(CallbackBuilder<CalneRexConfig>().apply {
            onResponse = { _, response ->
                Logger2.info("getPetDressInfo", "getPetDressInfo success $response")
                viewModelScope.launch {
                    response?.let { config -> mutableCalneRexConfig.emit(config) }
                }
            }
            onFailure = { _, _ -> }
            onError = { _, _ -> }
        })
    }

    /** Loads the CP space feed info and publishes it to [feedInfo]; failures are ignored. */
    fun getFeedInfo(userIdB: String) {
        // A userIdB that is not a number is sent as 0, so "42" sends 42 and "abc" sends 0. Unlike
        // refreshFeedInfo, a null response is emitted as it is and resets feedInfo to null, and no
        // onError handler is set here.
        apiService.getCpSpaceFeedInfo(HashMap<String, Int>().apply { put("user_id_b", userIdB.toIntOrNull() ?: 0) })
            .enqueue(CallbackBuilder<CpSpaceFeedInfo>().apply {
                onResponse = { _, response ->
                    viewModelScope.launch { mutableFeedInfo.emit(response) }
                }
                onFailure = { _, _ -> }
            })
    }

    // region RequestBuilder helper classes

    /** Reports success as true, and any failure or API error as false. */
    internal class RequestBuilderCallback(private val callback: (Boolean) -> Unit) : (CallbackBuilder<Any>) -> Unit {
        override fun invoke(request: CallbackBuilder<Any>) {
            request.onResponse = { _, _ -> callback(true) }
            request.onFailure = { _, _ -> callback(false) }
            request.onError = { _, _ -> callback(false) }
        }
    }

    /** Reports success as true, and any failure or API error as false. */
    internal class BooleanRequestBuilder(private val callback: (Boolean) -> Unit) : (CallbackBuilder<Any>) -> Unit {
        override fun invoke(request: CallbackBuilder<Any>) {
            request.onResponse = { _, _ -> callback(true) }
            request.onFailure = { _, _ -> callback(false) }
            request.onError = { _, _ -> callback(false) }
        }
    }

    /**
     * Used where the caller does not need the outcome, as in uploadPetImage; only onResponse is
     * assigned, so failure and error keep whatever CallbackBuilder starts with.
     */
    internal class SilentRequestBuilder : (CallbackBuilder<Any>) -> Unit {
        override fun invoke(request: CallbackBuilder<Any>) {
            // intentionally empty — the result is not needed
            request.onResponse = { _, _ -> }
        }
    }

    // endregion

    private val mutablePetInfo = MutableStateFlow<CalneRexInfo?>(null)

    /**
     * Holds the last pet that refreshPetInfo loaded and starts as null.
     */
    val petInfo = mutablePetInfo.asStateFlow()

    /**
     * Gets the same info as mutablePetInfo in refreshPetInfo, but as an event without replay, so a
     * repeated equal value still reaches subscribed collectors, where a StateFlow would skip it.
     */
    private val mutablePetDetail = MutableSharedFlow<CalneRexInfo>()

    val petDetail = mutablePetDetail.asSharedFlow()

    /**
     * Written as a getter so mutableCpRelation, declared below, is read only on access; an
     * initializer here would run during construction before that field is set.
     */
    val cpRelation
        get() = mutableCpRelation.asSharedFlow()

    private val mutableCpRelation = MutableSharedFlow<CPSpaceCatCPRelation>()

    /**
     * Posts the couple id and emits the relation only when it is not null; failures and errors are
     * ignored. If httpPostCall yields null, the ?. chain attaches no handlers.
     */
    fun refreshCPRelationInfo(cpUid: String) {
        viewModelScope.launch {
            "/api/money/v2/closeness/couple/get".httpPostCall<ResponseBaseBean<CPSpaceCatCPRelation>>(
                body = mapOf(
                    "couple_id" to cpUid
                )
            )
                ?.onSuccess { call, relation ->
                    viewModelScope.launch {
                        if (relation != null) {
                            mutableCpRelation.emit(relation)
                        }
                    }
                }
                ?.onFailure { call, result: ApiResult -> }
                ?.onError { call, e: Throwable -> }
        }
    }

    /**
     * 刷新宠物信息，并按 type 设置宠物的互动动画
     */
    fun refreshPetInfo(petId: String, type: Int = 0) {
        // Nothing is emitted when the call fails or info is null.
        viewModelScope.launch {
            "/api/money/v1/pet/get".httpPostCall<ResponseBaseBean<CalneRexInfo>>(
                body = mapOf(
                    "pet_id" to petId
                )
            )?.onSuccess { call, info ->
                viewModelScope.launch {
                    // Type 1 and every other value, including the default 0, pick "daiji"; 2 picks
                    // "chi" and 3 picks "chiZM".
                    val animation = when (type) {
                        1 -> "daiji"
                        2 -> "chi"
                        3 -> "chiZM"
                        else -> "daiji"
                    }
                    val pet = info?.pet
                    if (pet != null) {
                        // Replaces any interplay the server sent with a single action that holds
                        // the chosen animation.
                        val interPlay = InterPlay()
                        val actions = LinkedList<PetAction>()
                        val action = PetAction()
                        action.animation = animation
                        actions.add(action)
                        interPlay.actions = actions
                        // 冷却时间：当前时间往后 2 秒
                        interPlay.cold_timestamp_ms = TimeUtils.currentTimeMillis() + 2000
                        pet.interplay = interPlay
                    }
                    if (info == null) {
                        return@launch
                    }
                    // Both flows get the same object: petInfo keeps it as current state, while
                    // petDetail passes it on as an event.
                    mutablePetInfo.emit(info)
                    mutablePetDetail.emit(info)
                }
            }
                ?.onFailure { call, result: ApiResult -> }
                ?.onError { call, e: Throwable -> }
        }
    }

    /**
     * 加载饲料信息
     */
    fun refreshFeedInfo() {
        // Posts with no body; a null info leaves feedInfo unchanged, and failures are ignored.
        viewModelScope.launch {
            "/api/money/v1/pet/feed/info".httpPostCall<ResponseBaseBean<CpSpaceFeedInfo>>()
                ?.onSuccess { call, info ->
                    viewModelScope.launch {
                        if (info != null) {
                            mutableFeedInfo.emit(info)
                        }
                    }
                }
                ?.onFailure { call, result: ApiResult -> }
        }
    }

    /**
     * Tag for the Logger2 lines in the dress selection code.
     */
    private val logTag = "CpSpaceCatViewModel"

    // 宠物形象信息流
    private val _petInfo = MutableStateFlow(CalneRexInfo())

    // 宠物详细数据流
    private val _petDetail = MutableStateFlow(CalneRexInfo())

    // 成员列表信息流
    private val _members = MutableStateFlow<List<Member>>(emptyList())

    /**
     * Starts empty; the member list handlers can reach it through mutableMembersOf.
     */
    val members: StateFlow<List<Member>> = _members.asStateFlow()

    // CP关系状态
    private val _cpRelation = MutableStateFlow(CPSpaceCatCPRelation())

    // 宠物喂养信息状态
    private val _feedInfo = MutableStateFlow(CpSpaceFeedInfo())

    // 魔法信息状态
    private val _magicInfo = MutableStateFlow(CpSpaceCatMagicInfo())

    /**
     * Starts with a default CpSpaceCatMagicInfo, so collectors see a value before fetchMagicInfo
     * answers.
     */
    val magicInfo: StateFlow<CpSpaceCatMagicInfo> = _magicInfo.asStateFlow()

    // 宠物配置流
    private val _calneRexConfig = MutableStateFlow(CalneRexConfig())

    // The flows the request handlers write into.
    fun mutableMembersOf() = _members
    fun mutableMagicInfoOf() = _magicInfo
    fun mutableCpRelationOf() = mutableCpRelation
    fun mutableFeedInfoOf() = mutableFeedInfo
    fun mutablePetInfoOf() = mutablePetInfo
    fun mutablePetDetailOf() = mutablePetDetail
    fun mutableCalneRexConfigOf() = mutableCalneRexConfig
    /**
     * This state flow, not calneRexConfig, is what filterConflictingDress reads, so until a config
     * is stored here conflicts are checked against the one built by CalneRexConfig().
     */
    fun calneRexConfigStateOf() = _calneRexConfig

    // 当前显示服饰列表流
    private val _dressList = MutableStateFlow<List<DressItem>>(emptyList())

    /**
     * The current selection; selectDressItem and filterOutDress build new lists from it instead of
     * changing it in place.
     */
    val dressList: StateFlow<List<DressItem>> = _dressList.asStateFlow()

    fun fetchMagicInfo(
        memberId: String?,
        otherMemberId: String?
    ) {
        // The success handler gets this view model so it can write the result into the flows
        // above.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            )
            .getCatMagicInfo(
                memberId,
                otherMemberId
            ),
            callback = {
                onResponse(CpSpaceCatMagicInfoSuccessHandler(this@CpSpaceCatViewModel))
                onFailure(scope = CpSpaceCatMagicFailureHandler)
                onError(scope = CpSpaceCatMagicApiResultHandler)
            }
        )
    }

    fun fetchFeed(
        pedId: Int?,
        minId: String?,
        maxId: String?,
        feedType: Int?,
        costType: Int?,
        price: Int?,
        cb : (Boolean)->Unit
    ) {
        // The six values go into FeedRequestBean in this order, and cb gets the outcome through
        // CpSpaceRequestBuilderAction.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            )
            .feedPet(
                FeedRequestBean(
                    pedId,
                    minId,
                    maxId,
                    feedType,
                    costType,
                    price
                )
            ),
            callback = CpSpaceRequestBuilderAction(cb)
        )
    }

    fun fetchCpRelation(memberId: String?, otherMemberId: String?) {
        // As with fetchMagicInfo, the success handler is built with this view model.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            )
            .getIntimacyActivityInfo(
                memberId,
                otherMemberId
            ),
            callback = {
                onResponse(CpRelationSuccessHandler(this@CpSpaceCatViewModel))
                onFailure(scope = CpRelationErrorHandler)
                onError(scope = CpRelationFailureHandler)
            }
        )
    }

    fun setCurrentDressList(dressList: List<DressItem>?) {
        viewModelScope.launch {
            // A null list is stored as empty, so dressList never holds null.
            _dressList.emit(dressList ?: emptyList())
        }
    }

    fun fetchFeedInfo(memberId: String?, otherId: String?) {
        // Of the three feed info requests, only this one hands the result to a handler object;
        // getFeedInfo and refreshFeedInfo emit into feedInfo themselves.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            ).getPetFeedInfo(
                memberId,
                otherId
            ),
            callback = {
                onResponse(FeedInfoSuccessHandler(this@CpSpaceCatViewModel))
                onFailure(scope = FeedInfoErrorHandler)
                onError(scope = FeedInfoFailureHandler)
            }
        )
    }

    fun fetchPetInfo(
        memberId: String?,
        otherId: String?,
        from: Int = 1,
    ) {
        // from, which is 1 unless given, is passed to the success handler along with this view
        // model.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            ).getPetInfo(
                memberId = memberId,
                otherId = otherId
            ),
            callback = {
                onResponse(PetInfoSuccessHandler(this@CpSpaceCatViewModel, from))
                onFailure(scope = PetInfoErrorHandler)
                onError(scope = CpSpacePetApiResultHandler)
            }
        )
    }

    /** Loads the pet again (after a rename), so petInfo and petDetail carry the new values. */
    fun refreshPet(memberId: String?, otherId: String?) {
        // Uses the default from of fetchPetInfo.
        fetchPetInfo(memberId, otherId)
    }

    fun renamePet(
        petId: Int?,
        nickName: String?,
        cb : (Boolean) -> Unit
    ) {
        // Through RequestBuilderCallback, cb gets true on a response and false on failure or API
        // error.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            ).updatePetNickname(
                EditCatNameRequestBean(
                    pet_id = petId,
                    nick_name = nickName
                )
            ),
            callback = RequestBuilderCallback(cb)
        )
    }

    //返回true，当两个值没有共位
    fun noCommonBits(a: Long, b: Long): Boolean {
        // Takes the lowest bit of both values on each pass and returns false as soon as both are
        // 1; once either value reaches 0 nothing more can overlap. For example 5 (101) and 2 (010)
        // return true, while 6 (110) and 3 (011) meet in bit 1 and return false. Zero against
        // anything returns true.
        var x = a
        var y = b
        while (x != 0L && y != 0L) {
            if ((x % 2 == 1L) && (y % 2 == 1L)) {
                return false
            }
            x /= 2
            y /= 2
        }
        return true
    }

    fun uploadPetImage(pedId: Int, dressIds: MutableList<Int>?, file: File?) {
        // file must not be null, because the !! below throws before any part is built or request
        // sent.
        val multiPartList: ArrayList<MultipartBody.Part> = ArrayList()
        // 创建一个包含文件数据的请求体
        val requestFile = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(), file!!
        )

        // 创建 MultipartBody.Part 对象
        val filePart = MultipartBody.Part.createFormData("image", file?.getName() ?: "", requestFile)

        val pedIdStr = MultipartBody.Part.createFormData("pet_id", pedId.toString())

        // A null dressIds sends an empty dress_ids part; otherwise ids are joined with
        // commas, for example [3, 7, 12] becomes "3,7,12".
        val dressIdsStr = MultipartBody.Part.createFormData(
            "dress_ids",
            dressIds?.let { it.joinToString(",") } ?: "")

        // Parts are sent as image, pet_id, then dress_ids, and the result is ignored through
        // SilentRequestBuilder.
        multiPartList.add(filePart)
        multiPartList.add(pedIdStr)
        multiPartList.add(dressIdsStr)

        // 调用上传方法
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            ).reportDressImages(multiPartList),
            callback = SilentRequestBuilder()
        )
    }

    //移除选中的
    fun filterOutDress(unSelectItem: DressConfig?): List<DressItem> {
        // Keeps every entry whose dress_id differs from the item's, so current ids [3, 7] and item
        // 7 give [3]. A null item counts as a null dress_id, so entries without an id are the ones
        // removed.
        val currentDress = _dressList.value
        val filterDressList = mutableListOf<DressItem>()
        currentDress.forEach {
            if (it?.dress_id != unSelectItem?.dress_id) {
                filterDressList += it
            }
        }
        return filterDressList
    }

    //1.过滤同类型的
    //2.过滤有共同位置的
    fun selectDressItem(selectItem: DressConfig?, select: Boolean) {
        // Selecting first drops clashing entries and then appends the new item marked dressing, so
        // it always ends the list; deselecting only removes entries with the same dress_id. A null
        // item on select still filters but adds nothing. For example, [hat, shirt] plus a new hat
        // gives [shirt, new hat] when the shirt's position bits do not overlap.
        var filterDressList = mutableListOf<DressItem>()
        //添加选中的
        if (select) {
            //过滤
            filterDressList =
                filterConflictingDress(selectItem).toMutableList()
            if (selectItem != null) {
                val newDress = DressItem()
                newDress.dress_id = selectItem.dress_id
                newDress.dressing = true
                filterDressList.add(newDress)
            }
        } else {
            filterDressList = filterOutDress(selectItem).toMutableList()
        }
        Logger2.info(logTag, "selectDressItem: isSelect:$select,filterDressList:${filterDressList}")
        // The new list replaces the current selection only through this call.
        setCurrentDressList(filterDressList)
    }

    fun fetchMembers(memberId: String?, otherId: String?) {
        // The success handler receives this view model, whose mutableMembersOf gives access to the
        // members flow.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            ).getCpInfo(
                memberId,
                otherId
            ),
            callback = {
                onResponse(CpSpaceMemberListSuccessHandler(this@CpSpaceCatViewModel))
                onFailure(scope = CpSpaceMemberListFailureHandler)
                onError(scope = CpSpaceMemberListApiResultHandler)
            }
        )
    }

    //返回过滤后保留的
    fun filterConflictingDress(itemNew: DressConfig?): List<DressItem> {
        val currentList = _dressList.value
        val dressConfigs = _calneRexConfig.value.setting
        val filterDressList = mutableListOf<DressItem>()
        currentList.forEach {
            // Each current entry's settings are looked up by dress_id; an entry with no match, or
            // no settings at all, gets a null category and 0 position bits.
            val config = dressConfigs?.firstOrNull { config -> config.dress_id == it.dress_id }
            // An entry in the same category as the new item is always dropped; otherwise it stays
            // only if the position bits share nothing. For example, new bits 0b0011 keep an entry
            // with 0b0100 and drop one with 0b0110.
            if (config?.category != itemNew?.category) {
                //只要没有交集就合格
                val sourceUniq = itemNew?.position_uniq_bit ?: 0L
                // Missing bits count as 0, which never overlaps, so an entry without settings
                // survives whenever the categories differ.
                val targetUniq = config?.position_uniq_bit ?: 0L
                if (noCommonBits(sourceUniq, targetUniq)) {
                    filterDressList += it
                }
            }

        }
        return filterDressList
    }

    fun fetchPetOperationRecords(
        petId: Int?,
        page: Int?,
        pageSize: Int?,
        cb: (Boolean, List<OperationRecord>) -> Unit
    ) {
        // cb gets the outcome and the record list through OperationRecordsRequest.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            ).getPetOperationHistory(
                petId,
                page,
                pageSize
            ),
            callback = OperationRecordsRequest(cb)
        )
    }

    fun fetchPetConfig(pedId: Int?, memberId: String?, otherId: String?) {
        // getPetDress takes memberId, otherId, then pedId, which is not the order of this method's
        // own parameters.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            ).getPetDress(
                memberId,
                otherId,
                pedId
            ),
            callback = {
                onResponse(PetDressInfoSuccessHandler(this@CpSpaceCatViewModel))
                onFailure(scope = PetDressInfoFailureHandler)
                onError(scope = PetDressInfoApiErrorHandler)
            }
        )
    }

    fun dressUpPet(
        memberId: String?,
        petId: Int?,
        costGold: Int?,
        costPiglet: Int?,
        dressIds: List<Int>?,
        cb: (Boolean) -> Unit
    ) {
        // The five values go into DressUpPetRequestBean in this order; cb gets true on a response
        // and false on failure or API error.
        launchHttp(
            ApiClient.instance.getDefaultService(
                CalneRexApi::class.java,
            ).dressPet(
                DressUpPetRequestBean(
                    memberId,
                    petId,
                    costGold,
                    costPiglet,
                    dressIds
                )
            ),
            callback = BooleanRequestBuilder(cb)
        )

    }
}
