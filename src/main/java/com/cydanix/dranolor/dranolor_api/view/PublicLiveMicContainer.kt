/*
 * Drives six mic seats numbered 1 to 6 and the relation badges between neighbouring seats 1-2,
 * 2-3, 4-5 and 5-6. bindAllData walks a mic state list and binds, resets or locks the seat whose
 * number matches each entry. Every bind installs a fresh click listener that forwards the seat
 * number to the registered MicOperateListener, then asks IntimacyService about that seat's
 * neighbours. The seat map filled in init is the shared state: it is read when the request is sent
 * and again when the reply arrives, so a reply for seats whose occupants have changed is dropped.
 * Buff, expression, sound and release calls find seats by the bound member id.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.skill.SkillBuffBean
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.PersonsIntimacyRelation
import app.common.ViewUtils as ViewExt
import app.dranolor.listener.LiveMemberClickListener as MicOperateListener
import api.intimacy.IntimacyService
import app.image2.ImageLoader
import app.log4.Logger2 as Logger
import app.network.ApiClient
import android.text.TextUtils as TextUtil
import app.net.request.request
import com.cydanix.dpToPx
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class PublicLiveMicContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives seat clicks. It stays null until setItemOperateListener is called, and until then
     * clicks go nowhere. Seat listeners read this field at click time, so replacing it takes
     * effect without rebinding any seat.
     */
    private var mOperateListener: MicOperateListener? = null
    private val TAG = "PublicLiveMicItemView"
    private var mView: View? = null

    /**
     * Maps a seat number to its seat view. The keys are fixed to 1 to 6 in init, so a mic_num
     * outside that range finds no entry and bind, lock and reset calls for it do nothing.
     * Reassigning item1 to item6 later does not change this map.
     */
    private val mItemMap: HashMap<Int, PublicLiveMicItemView?> = HashMap()

    var item1: PublicLiveMicItemView? = null
    var item2: PublicLiveMicItemView? = null
    var item3: PublicLiveMicItemView? = null
    var item4: PublicLiveMicItemView? = null
    var item5: PublicLiveMicItemView? = null
    var item6: PublicLiveMicItemView? = null

    /**
     * The 1-2 badge group: container, built-in relation icon, keepsake image and label. The same
     * four-view group repeats for 2-3, 4-5 and 5-6, and there is no badge between seats 3 and 4.
     */
    private var flIntimacy12: ConstraintLayout? = null
    private var ivIntimacy12: ImageView? = null
    private var ivKeepsake12: ImageView? = null
    private var tvIntimacy12: TextView? = null

    private var flIntimacy23: ConstraintLayout? = null
    private var ivIntimacy23: ImageView? = null
    private var ivKeepsake23: ImageView? = null
    private var tvIntimacy23: TextView? = null

    private var flIntimacy45: ConstraintLayout? = null
    private var ivIntimacy45: ImageView? = null
    private var ivKeepsake45: ImageView? = null
    private var tvIntimacy45: TextView? = null

    private var flIntimacy56: ConstraintLayout? = null
    private var ivIntimacy56: ImageView? = null
    private var ivKeepsake56: ImageView? = null
    private var tvIntimacy56: TextView? = null

    /**
     * Containers for the top badges (1-2, 2-3) and the bottom badges (4-5, 5-6). This class only
     * looks them up and never changes them.
     */
    private var clIntimacyTop: ConstraintLayout? = null
    private var clIntimacyBottom: ConstraintLayout? = null

    init {
        // Inflating with this as the root attaches the layout to the container. Every findViewById
        // below searches the inflated children, so those lookups must come after this call.
        mView = View.inflate(context, R.layout.public_live_mic_container, this)

        item1 = mView?.findViewById<PublicLiveMicItemView>(R.id.item_1)
        item2 = mView?.findViewById<PublicLiveMicItemView>(R.id.item_2)
        item3 = mView?.findViewById<PublicLiveMicItemView>(R.id.item_3)
        item4 = mView?.findViewById<PublicLiveMicItemView>(R.id.item_4)
        item5 = mView?.findViewById<PublicLiveMicItemView>(R.id.item_5)
        item6 = mView?.findViewById<PublicLiveMicItemView>(R.id.item_6)
        // mic_num values from the server are used directly as keys into this map, so these numbers
        // must match the server's seat numbering.
        mItemMap[1] = item1
        mItemMap[2] = item2
        mItemMap[3] = item3
        mItemMap[4] = item4
        mItemMap[5] = item5
        mItemMap[6] = item6
        // All six seats use the same 72 dp avatar.
        item1?.setAvatarSize(72.dpToPx())
        item2?.setAvatarSize(72.dpToPx())
        item3?.setAvatarSize(72.dpToPx())
        item4?.setAvatarSize(72.dpToPx())
        item5?.setAvatarSize(72.dpToPx())
        item6?.setAvatarSize(72.dpToPx())

        clIntimacyTop = mView?.findViewById<ConstraintLayout>(R.id.cl_intimacy_top)
        initIntimacyType12()
        initIntimacyType23()

        clIntimacyBottom = mView?.findViewById<ConstraintLayout>(R.id.cl_intimacy_bottom)
        initIntimacyType45()
        initIntimacyType56()
    }

    /**
     * Binds one seat chosen by hitModel.mic_num; a null number becomes 0, which matches no seat.
     * The listener is replaced on every call so its clicks report this seat number. The intimacy
     * request is attempted even when bindData is null, and getPersonsIntimacy returns at once if
     * the seat reports no bound member.
     */
    private fun bindData(
        hitModel: PublicLiveMicStateInfo?,
        bindData: DranoLorMember?,
        canEditMic: Boolean,
        forceUpdate: Boolean = false
    ) {
        Logger.d(TAG, "bindData :: member" + bindData?.nickname)
        val keyInt: Int = hitModel?.mic_num ?: 0
        mItemMap[keyInt]?.bindData(bindData, canEditMic, hitModel, false, forceUpdate)
        mItemMap[keyInt]?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
            override fun onMicStateClick(
                bindData: DranoLorMember?,
                hitModel: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.let { its ->
                    its.clickRoot(keyInt, bindData, hitModel)
                }
            }

            override fun onMemberClick(bindData: DranoLorMember?) {
                mOperateListener?.let { it.clickEdit(keyInt, bindData) }
            }
        })
        // Runs after the seat is bound so getTargetPerson sees the new member. Neighbours are read
        // as they stand now, and seats later in micList may still hold their earlier member. When
        // those seats are bound, their own request covers the shared pair again.
        getPersonsIntimacy(keyInt)
    }

    /**
     * Asks the server how the member on seat type relates to its badge neighbours, then updates
     * the matching badges. Only seats 2 and 5 have neighbours on both sides; 1 and 4 have only a
     * right one, 3 and 6 only a left one. Example for type 2 with members a, b and c on seats 1, 2
     * and 3: the body is {"member_id":"b", "target_ids":["a", "c"]}.
     */
    private fun getPersonsIntimacy(type: Int) {

        val targetPerson = getTargetPerson(type)
        val personOne = getPersonOne(type)
        val personTwo = getPersonTwo(type)

        // person person_one person_two中任意2个必须有具体成员，才请求接口
        if (targetPerson == null || (personOne == null && personTwo == null)) return

        // The same check applied to ids: a member whose id is null or empty counts as absent.
        if (TextUtils.isEmpty(targetPerson?.id) || (TextUtils.isEmpty(personOne?.id) && TextUtils.isEmpty(
                personTwo?.id
            ))
        ) {
            return
        }

        // Each id is wrapped in quotes by hand, and ArrayList.toString adds the brackets and ", "
        // separators, which yields a JSON array. When both neighbours are present, personOne comes
        // before personTwo.
        val list = ArrayList<String>()
        personOne?.id?.let { list.add("\"$it\"") }
        personTwo?.id?.let { list.add("\"$it\"") }
        val bodyString: String =
            "{\"member_id\":\"${targetPerson.id}\", \"target_ids\":${list}}"

        val requestBody =
            RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), bodyString)

        // The reply arrives later, and the seats may have been rebound by then. The success
        // handler therefore re-reads the seats instead of relying on the values captured above.
        ApiClient.getDefaultService(IntimacyService::class.java).getPersonsIntimacy(requestBody).let {
            it.request {
                onSuccess { call, res ->

                    val person = getTargetPerson(type) ?: return@onSuccess
                    val person_one = getPersonOne(type)
                    val person_two = getPersonTwo(type)

                    // Drops the reply if seat type now holds a different member than the one the
                    // request was sent for.
                    if (person.id != targetPerson?.id) return@onSuccess

                    if (person_one?.id == null && person_two?.id == null) return@onSuccess

                    // A neighbour counts as the same only if it has an id now and that id equals
                    // the one sent. A neighbour that was absent when the request was sent never
                    // counts as the same.
                    val isSamePersonOne = person_one?.id != null && person_one?.id == personOne?.id
                    val isSamePersonTwo = person_two?.id != null && person_two?.id == personTwo?.id

                    when {
                        // Reached only for seats 2 and 5, the only seats with both neighbours. The
                        // reply is read by position: entry 0 updates the left pair and entry 1 the
                        // right pair, the same order used to build target_ids. A missing entry
                        // leaves that badge unchanged.
                        isSamePersonOne && isSamePersonTwo -> {

                            val person1Person0Model = res?.getOrNull(0)
                            val person1Person1Model = res?.getOrNull(1)

                            when (type) {
                                2 -> { // person1-person2,person2-person3
                                    person1Person0Model?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy12, ivIntimacy12, ivKeepsake12,
                                            tvIntimacy12
                                        )
                                    }
                                    person1Person1Model?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy23, ivIntimacy23, ivKeepsake23,
                                            tvIntimacy23
                                        )
                                    }
                                }

                                5 -> {// person4-person5,person5-person6
                                    person1Person0Model?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy45, ivIntimacy45, ivKeepsake45,
                                            tvIntimacy45
                                        )
                                    }
                                    person1Person1Model?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy56, ivIntimacy56, ivKeepsake56,
                                            tvIntimacy56
                                        )
                                    }
                                }
                            }

                        }

                        // Only the left neighbour is unchanged, so the reply is searched by that
                        // neighbour's user id instead of by position. Each seat maps to the badge
                        // on its left: 2 to 1-2, 3 to 2-3, 5 to 4-5 and 6 to 5-6. Seats 1 and 4
                        // never reach this branch because they have no left neighbour.
                        isSamePersonOne && !isSamePersonTwo -> {

                            val curPersonModel = res?.find { it?.user?.id == person_one?.id }
                            when (type) {
                                2 -> { // person1-person2
                                    curPersonModel?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy12, ivIntimacy12, ivKeepsake12,
                                            tvIntimacy12
                                        )
                                    }
                                }

                                5 -> {// person4-person5
                                    curPersonModel?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy45, ivIntimacy45, ivKeepsake45,
                                            tvIntimacy45
                                        )
                                    }
                                }

                                6 -> {// person5-person6
                                    curPersonModel?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy56, ivIntimacy56, ivKeepsake56,
                                            tvIntimacy56
                                        )
                                    }

                                }

                                3 -> {// person2-person3
                                    curPersonModel?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy23, ivIntimacy23, ivKeepsake23,
                                            tvIntimacy23
                                        )
                                    }

                                }
                            }
                        }

                        // Only the right neighbour is unchanged, so its entry is found by user id.
                        // Each seat maps to the badge on its right: 1 to 1-2, 2 to 2-3, 4 to 4-5
                        // and 5 to 5-6. If neither neighbour is unchanged, no branch matches and
                        // nothing is updated.
                        !isSamePersonOne && isSamePersonTwo -> {

                            val curPersonModel = res?.find { it?.user?.id == person_two?.id }

                            when (type) {
                                1 -> {// person1-person2
                                    curPersonModel?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy12, ivIntimacy12, ivKeepsake12,
                                            tvIntimacy12
                                        )
                                    }
                                }

                                2 -> {// person2-person3
                                    curPersonModel?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy23, ivIntimacy23, ivKeepsake23,
                                            tvIntimacy23
                                        )
                                    }

                                }

                                4 -> {// person4-person5
                                    curPersonModel?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy45, ivIntimacy45, ivKeepsake45,
                                            tvIntimacy45
                                        )
                                    }
                                }

                                5 -> {// person5-person6
                                    curPersonModel?.let {
                                        updateIntimacyRelationView(
                                            it, flIntimacy56, ivIntimacy56, ivKeepsake56,
                                            tvIntimacy56
                                        )
                                    }

                                }
                            }
                        }
                    }
                }
                // A failed or erroring request leaves every badge as it was.
                onFailure { _, _ -> }
                onError { _, _ -> }
            }
        }
    }

    /**
     * Looks up the four 1-2 badge views. The other three init functions do the same for their
     * pairs, and all of them depend on the inflation done in init.
     */
    private fun initIntimacyType12() {
        flIntimacy12 = mView?.findViewById<ConstraintLayout>(R.id.fl_intimacy_1_2)
        ivIntimacy12 = mView?.findViewById<ImageView>(R.id.iv_intimacy_1_2)
        ivKeepsake12 = mView?.findViewById<ImageView>(R.id.iv_keepsake_1_2)
        tvIntimacy12 = mView?.findViewById<TextView>(R.id.tv_intimacy_1_2)
    }

    private fun initIntimacyType23() {
        flIntimacy23 = mView?.findViewById<ConstraintLayout>(R.id.fl_intimacy_2_3)
        ivIntimacy23 = mView?.findViewById<ImageView>(R.id.iv_intimacy_2_3)
        ivKeepsake23 = mView?.findViewById<ImageView>(R.id.iv_keepsake_2_3)
        tvIntimacy23 = mView?.findViewById<TextView>(R.id.tv_intimacy_2_3)
    }

    private fun initIntimacyType45() {
        flIntimacy45 = mView?.findViewById<ConstraintLayout>(R.id.fl_intimacy_4_5)
        ivIntimacy45 = mView?.findViewById<ImageView>(R.id.iv_intimacy_4_5)
        ivKeepsake45 = mView?.findViewById<ImageView>(R.id.iv_keepsake_4_5)
        tvIntimacy45 = mView?.findViewById<TextView>(R.id.tv_intimacy_4_5)
    }

    private fun initIntimacyType56() {
        flIntimacy56 = mView?.findViewById<ConstraintLayout>(R.id.fl_intimacy_5_6)
        ivIntimacy56 = mView?.findViewById<ImageView>(R.id.iv_intimacy_5_6)
        ivKeepsake56 = mView?.findViewById<ImageView>(R.id.iv_keepsake_5_6)
        tvIntimacy56 = mView?.findViewById<TextView>(R.id.tv_intimacy_5_6)
    }

    /**
     * Locks the seat given by mic_num and re-registers its click listener so clicks still report
     * this seat number. bindAllData calls it only after resetTargetItem, for empty seats in state
     * 2.
     */
    private fun lockTargetItem(hitModel: PublicLiveMicStateInfo) {
        val keyInt: Int = hitModel?.mic_num ?: 0
        mItemMap[keyInt]?.lock(keyInt, hitModel)
        mItemMap[keyInt]?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
            override fun onMicStateClick(
                bindData: DranoLorMember?,
                hitModel: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.let { its ->
                    its.clickRoot(keyInt, bindData, hitModel)
                }
            }

            override fun onMemberClick(bindData: DranoLorMember?) {
                mOperateListener?.let { it.clickEdit(keyInt, bindData) }
            }
        })
    }

    /**
     * Clears all six seats and hides all four badges. Each seat keeps its own mMicNatureState.
     * bindAllData calls this when the mic list is null or empty.
     */
    private fun resetAllItem() {

        mItemMap.forEach { entry ->
            if (entry.value != null) {
                entry?.value?.resetData(
                    entry.key,
                    entry.value?.mMicNatureState
                )
                entry?.value?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
                    override fun onMicStateClick(
                        bindData: DranoLorMember?,
                        hitModel: PublicLiveMicStateInfo?
                    ) {
                        mOperateListener?.let { its ->
                            its.clickRoot(entry.key, bindData, hitModel)
                        }
                    }

                    override fun onMemberClick(bindData: DranoLorMember?) {
                        mOperateListener?.clickEdit(entry.key, bindData)
                    }
                })
            }
        }

        flIntimacy12?.visibility = GONE
        flIntimacy23?.visibility = GONE
        flIntimacy45?.visibility = GONE
        flIntimacy56?.visibility = GONE
    }

    /**
     * Clears one seat from hitModel and hides each badge that touches it. Otherwise a relation
     * shown for the previous occupant would stay on screen.
     */
    private fun resetTargetItem(hitModel: PublicLiveMicStateInfo) {
        val keyInt: Int = hitModel?.mic_num ?: 0
        mItemMap[keyInt]?.resetData(keyInt, hitModel)
        mItemMap[keyInt]?.setItemOperateListener(object : PublicLiveMicItemView.ItemOperateListener {
            override fun onMicStateClick(
                bindData: DranoLorMember?,
                hitModel: PublicLiveMicStateInfo?
            ) {
                mOperateListener?.let { its ->
                    its.clickRoot(keyInt, bindData, hitModel)
                }
            }

            override fun onMemberClick(bindData: DranoLorMember?) {
                mOperateListener?.let { it.clickEdit(keyInt, bindData) }
            }
        })

        // 处理亲密度隐藏逻辑
        when (keyInt) {
            1 -> {
                // 隐藏1-2关系
                flIntimacy12?.visibility = GONE
            }

            6 -> {
                // 隐藏5-6关系
                flIntimacy56?.visibility = GONE
            }

            2 -> {
                // 隐藏1-2、2-3关系
                flIntimacy12?.visibility = GONE
                flIntimacy23?.visibility = GONE
            }

            3 -> {
                // 隐藏2-3关系
                flIntimacy23?.visibility = GONE
            }

            5 -> {
                // 隐藏4-5、5-6关系
                flIntimacy45?.visibility = GONE
                flIntimacy56?.visibility = GONE
            }

            4 -> {
                // 隐藏4-5关系
                flIntimacy45?.visibility = GONE
            }
        }
    }

    /**
     * Shows or hides one badge from the relation code. A code of 0, any unknown code, or null
     * (which falls to else) hides the whole badge; codes 1 to 4 show it. With a keepsake image,
     * the image goes into keepsakeView, the built-in icon is hidden through ViewExt.invisible, and
     * the label shows the relation name unless keepsake.only_for_cp is true. Without a keepsake
     * image, the code's own drawable is shown, and for codes 1 to 3 the label and keepsake view
     * are gone.
     */
    private fun updateIntimacyRelationView(
        bean: PersonsIntimacyRelation,
        itemView: ConstraintLayout?,
        iconView: ImageView?,
        keepsakeView: ImageView?, labelView: TextView?
    ) {
        // intimacy_relation(可空): 1_CP，2_闺蜜，3_铁铁，4_知己

        when (bean.intimacy_relation) {
            0 -> {
                itemView?.visibility = View.GONE
            }

            1 -> {
                itemView?.visibility = View.VISIBLE
                if (bean?.keepsake != null && !TextUtil.isEmpty(bean.keepsake?.keepsake_connect_img)) {
                    // Example: code 1 with a keepsake image and only_for_cp false shows the image
                    // plus the label cp. With only_for_cp true, only the image shows.
                    labelView?.text = "cp"
                    ImageLoader.load(
                        keepsakeView, bean.keepsake?.keepsake_connect_img
                    )
                    iconView?.let { ViewExt.invisible(it) }
                    keepsakeView?.let { ViewExt.visible(it) }
                    if (bean?.keepsake?.only_for_cp == true) {
                        labelView?.let { ViewExt.gone(it) }
                    } else {
                        labelView?.let { ViewExt.visible(it) }
                    }
                } else {
                    iconView?.setImageResource(R.drawable.friend_live_intimacy_cp)
                    iconView?.let { ViewExt.visible(it) }
                    labelView?.let { ViewExt.gone(it) }
                    keepsakeView?.let { ViewExt.gone(it) }
                }
            }

            2 -> {
                itemView?.visibility = View.VISIBLE
                if (bean?.keepsake != null && !TextUtil.isEmpty(bean.keepsake?.keepsake_connect_img)) {
                    labelView?.text = "闺蜜"
                    ImageLoader.load(keepsakeView, bean.keepsake?.keepsake_connect_img)
                    iconView?.let { ViewExt.invisible(it) }
                    keepsakeView?.let { ViewExt.visible(it) }
                    if (bean?.keepsake?.only_for_cp == true) {
                        labelView?.let { ViewExt.gone(it) }
                    } else {
                        labelView?.let { ViewExt.visible(it) }
                    }
                } else {
                    iconView?.setImageResource(R.drawable.friend_live_intimacy_guimi)
                    iconView?.let { ViewExt.visible(it) }
                    labelView?.let { ViewExt.gone(it) }
                    keepsakeView?.let { ViewExt.gone(it) }
                }
            }

            3 -> {
                itemView?.visibility = View.VISIBLE
                if (bean?.keepsake != null && !TextUtil.isEmpty(bean.keepsake?.keepsake_connect_img)) {
                    labelView?.text = "铁铁"
                    ImageLoader.load(keepsakeView, bean.keepsake?.keepsake_connect_img)
                    iconView?.let { ViewExt.invisible(it) }
                    keepsakeView?.let { ViewExt.visible(it) }
                    if (bean?.keepsake?.only_for_cp == true) {
                        labelView?.let { ViewExt.gone(it) }
                    } else {
                        labelView?.let { ViewExt.visible(it) }
                    }
                } else {
                    iconView?.setImageResource(R.drawable.friend_live_intimacy_cydanix)
                    iconView?.let { ViewExt.visible(it) }
                    labelView?.let { ViewExt.gone(it) }
                    keepsakeView?.let { ViewExt.gone(it) }
                }
            }

            4 -> {
                itemView?.visibility = View.VISIBLE
                if (bean?.keepsake != null && !TextUtil.isEmpty(bean.keepsake?.keepsake_connect_img)) {
                    labelView?.text = "知己"
                    ImageLoader.load(keepsakeView, bean.keepsake?.keepsake_connect_img)
                    iconView?.let { ViewExt.invisible(it) }
                    keepsakeView?.let { ViewExt.visible(it) }
                    if (bean?.keepsake?.only_for_cp == true) {
                        labelView?.let { ViewExt.gone(it) }
                    } else {
                        labelView?.let { ViewExt.visible(it) }
                    }
                } else {
                    // Unlike codes 1 to 3, code 4 without a keepsake also follows only_for_cp for
                    // the label. The label text is set here as well, so it always matches code 4.
                    labelView?.text = "知己"
                    iconView?.setImageResource(R.drawable.friend_live_intimacy_zhiji)
                    iconView?.let { ViewExt.visible(it) }
                    if (bean?.keepsake?.only_for_cp == true) {
                        labelView?.let { ViewExt.gone(it) }
                    } else {
                        labelView?.let { ViewExt.visible(it) }
                    }
                    keepsakeView?.let { ViewExt.gone(it) }
                }
            }

            else -> {
                itemView?.visibility = View.GONE
            }
        }
    }

    /**
     * Entry point for a full mic list. Each entry is handled by its mic_num, and seats not named
     * in micList are left as they are. A null or empty list resets every seat instead. forceUpdate
     * is passed on only when a matching member is found.
     */
    fun bindAllData(
        memberList: List<DranoLorMember>?,
        micList: List<PublicLiveMicStateInfo>?,
        canEditMic: Boolean,
        forceUpdate: Boolean = false
    ) {

        if (micList.isNullOrEmpty()) {
            resetAllItem()
        } else {
            // An entry with a uid binds the member whose id equals that uid. If no member in
            // memberList matches, the seat is reset and bound empty, so it shows as an empty seat.
            micList?.forEach { it ->
                if (!TextUtil.isEmpty(it.uid)) {
                    val bindData =
                        memberList?.find { member -> member.id == it.uid }
                    if (bindData != null) {
                        bindData(it, bindData, canEditMic, forceUpdate)
                    } else {
                        resetTargetItem(it)
                        bindData(it, null, canEditMic)
                    }
                } else {
                    when (it.state) {

                        // An empty seat in state 2 is reset and then locked. Any other empty state
                        // resets the seat. Both paths then bind null so the click listener gets refreshed.
                        2 -> {
                            resetTargetItem(it)
                            lockTargetItem(it)
                        }

                        else -> {
                            resetTargetItem(it)
                        }
                    }
                    bindData(it, null, canEditMic)
                }
            }
        }
    }

    /**
     * Hides the buff on every seat whose bound member id equals targetId. Seats with no member id
     * or an empty one are skipped, so a null targetId never matches.
     */
    fun hiddenBuff(targetId: String?) {
        mItemMap.forEach { entry ->
            if (!TextUtil.isEmpty(entry.value?.getBindData()?.id)) {
                if (entry.value?.getBindData()?.id == targetId) {
                    entry.value?.hiddenBuff()
                }
            }
        }
    }

    /**
     * Uses the same matching as hiddenBuff. If more than one seat holds the same member id, each
     * of them shows the buff.
     */
    fun showBuff(skillTargetId: String?, skillBuffBean: SkillBuffBean?) {
        mItemMap.forEach { entry ->
            if (!TextUtil.isEmpty(entry.value?.getBindData()?.id)) {
                if (entry.value?.getBindData()?.id == skillTargetId) {
                    entry.value?.showBuff(skillBuffBean)
                }
            }
        }
    }

    /**
     * Uses the same id matching as hiddenBuff and passes expressionPic and expressionType through
     * unchanged.
     */
    fun showRandomExpression(
        memberId: String?,
        expressionPic: String?,
        expressionType: Int?
    ) {
        mItemMap.forEach { entry ->
            if (!TextUtil.isEmpty(entry.value?.getBindData()?.id)) {
                if (entry.value?.getBindData()?.id == memberId) {
                    entry.value?.showRandomExpression(expressionPic, expressionType)
                }
            }
        }
    }

    /**
     * For each speaker id, notifies every seat bound to that id. Unlike the buff methods there is
     * no empty-id check. An id repeated in speakList notifies its seat once per occurrence.
     */
    fun notifyItemsSoundEffect(speakList: java.util.ArrayList<String>) {
        speakList.forEach {
            mItemMap.forEach { entry ->
                if (entry.value?.getBindData()?.id == it) {
                    entry.value?.notifySoundEffect()
                }
            }
        }
    }

    /**
     * Stores the listener that every seat click handler reads. It can be set before or after
     * binding.
     */
    fun setItemOperateListener(operateListener: MicOperateListener?) {
        mOperateListener = operateListener
    }

    /**
     * Returns the left neighbour of seat type for badge purposes: seat type-1 for seats 2, 3, 5
     * and 6, and null otherwise. Example: getPersonOne(4) is null because seats 3 and 4 share no
     * badge.
     */
    fun getPersonOne(type: Int): DranoLorMember? {

        when (type) {

            2 -> {
                return mItemMap[type - 1]?.getBindData()
            }

            3 -> {
                return mItemMap[type - 1]?.getBindData()
            }

            5 -> {
                return mItemMap[type - 1]?.getBindData()
            }

            6 -> {
                return mItemMap[type - 1]?.getBindData()
            }
        }

        return null
    }

    /**
     * Returns the right neighbour: seat type+1 for seats 1, 2, 4 and 5, and null otherwise.
     * getPersonTwo(3) is null for the same reason getPersonOne(4) is.
     */
    fun getPersonTwo(type: Int): DranoLorMember? {

        when (type) {
            1 -> {
                return mItemMap[type + 1]?.getBindData()
            }

            2 -> {
                return mItemMap[type + 1]?.getBindData()
            }

            4 -> {
                return mItemMap[type + 1]?.getBindData()
            }

            5 -> {
                return mItemMap[type + 1]?.getBindData()
            }
        }

        return null
    }

    /**
     * Returns the member bound to seat type, or null for a number outside 1 to 6 since the map has
     * no entry for it.
     */
    fun getTargetPerson(type: Int): DranoLorMember? {
        return mItemMap[type]?.getBindData()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    /**
     * Passes releaseGtv on to every seat view that was found in the layout.
     */
    fun releaseGtv() {
        mItemMap.forEach { entry ->
            entry.value?.releaseGtv()
        }
    }

}
