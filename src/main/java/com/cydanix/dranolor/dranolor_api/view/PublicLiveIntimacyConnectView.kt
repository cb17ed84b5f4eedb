/*
 * A ConstraintLayout that shows the relationship badge between two live-room members and an
 * animated pet in spineView. bind() picks the badge from intimacy_relation and notes whether a pet
 * has just appeared, then showSpineView() binds the pet with an optional guide, limited per day by
 * a counter in KvStoreManager. Tapping the pet loads its config and opens a popup of interplays. A
 * chosen interplay goes through checkAndTouch(), which either sends it at once through
 * apiTouchNormal() or first asks for confirmation in a GiftHintDialog. The owner must call
 * onDestroy() to release the spine view.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ralrirel.TypeChecker
import app.config6.ConfigManager
import app.image2.ImageLoader
import app.live.track.LiveEventReporter
import app.log4.Logger2 as Logger
import app.net.request.request
import app.network.ApiClient
import app.calnerex.CalneRexApi
import app.calnerex.CalneRexConfigRepo
import app.storage4.KvStoreManager
import app.text.isNullish
import app.util.isContextValid
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.InterPlayConfig
import com.cydanix.core.common.data.live.Pet
import com.cydanix.core.common.data.live.PetGuide
import com.cydanix.core.common.data.live.PetTouchRequestBean
import com.cydanix.feature.config.bean.AppConfiguration
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.bean.PersonIntimacyRelationItem
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveViewIntimacyConnectBinding
import com.cydanix.dpToPx
import com.cydanix.hide
import com.cydanix.setInvisible
import com.cydanix.show
import com.daltavia.business.gift.view.panel.view.GiftHintDialog
import com.daltavia.core.uikit.view.popwindow.CalneRexPopupWindow
import feature.gift.GiftModule

class PublicLiveIntimacyConnectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val TAG = PublicLiveIntimacyConnectView::class.java.simpleName
    /**
     * Holds the last item given to bind(). bind() compares the old pet with the new one before
     * replacing it, and getIntimacyData() returns it.
     */
    private var mData: PersonIntimacyRelationItem? = null
    /**
     * Set by bind() and true only when the previous item had no pet and the new one has.
     * showSpineView() offers a guide only when this is true.
     */
    private var isNewBind = true
    private var mBinding : PublicLiveViewIntimacyConnectBinding? = null

    init {
        val mInflater = LayoutInflater.from(context)
        mBinding = PublicLiveViewIntimacyConnectBinding.inflate(mInflater, this, true)
        // The three sizes are converted from dp to pixels, but offsetX and offsetY are passed as
        // raw values.
        mBinding?.spineView?.setSize(60.dpToPx(), 36.dpToPx(), 50.dpToPx(), offsetX = 2, offsetY = 5)
    }

    var mLeftMember : DranoLorMember? = null
    var mRightMember : DranoLorMember? = null


    /**
     * Builds a PetTouchRequestBean from the pet id and the interplay entry, then sends it with
     * interactPet.
     */
    internal fun apiTouchNormal(petBean: Pet?, item: InterPlayConfig?) {
        Logger.info(TAG, "apiTouchNormal::petId:${petBean?.pet_id},type:${item?.type} ")
        val bean = PetTouchRequestBean()
        bean.pet_id = petBean?.pet_id
        bean.interplay = item
        ApiClient.getDefaultService(CalneRexApi::class.java).interactPet(bean).request {
            onResponse { call, response ->

            }
        }
    }
    /**
     * Loads the pet config again and looks up the interplay whose type matches the chosen item, so
     * cost_type and price come from the config, not from the item. Only cost_type 0 sends
     * directly. Any other value, including null when no type matches, goes through the dialog. For
     * example, with no match the price becomes 0 and costType is null, so the dialog uses the
     * spend_roses_hint resource with 0.
     */
    internal fun checkAndTouch(petBean: Pet?, item: InterPlayConfig?) {
        CalneRexConfigRepo.fetchPetConfig(petBean?.pet_id, true) { config ->
            val firstOrNull = config?.interplays?.firstOrNull { it.type == item?.type }
            var costType = firstOrNull?.cost_type
            if(costType == 0){
                apiTouchNormal(petBean,firstOrNull)
            }else{
                val price = firstOrNull?.price ?: 0
                showGiftDialog(price,firstOrNull?.cost_type){
                    apiTouchNormal(petBean,firstOrNull)
                }
            }
        }
    }
    /**
     * Kept so that a second tap while the dialog is showing does not open another one.
     */
    private var mDialog : GiftHintDialog? = null
    private fun showGiftDialog(count: Int, costType: Int?, cb: (()->Unit)?){
        GiftModule.logger().i(TAG,"showDialog:: ")
        // In this early return cb is not called, so the touch is dropped.
        if(mDialog?.isShowing==true || !context.isContextValid()){
            return
        }
        mDialog = GiftHintDialog(context, object : GiftHintDialog.GiftHintCallback {
            override fun onPositiveClick(isCheck: Boolean) {
                // Saves the checkbox state under the same key that is passed to
                // showSpendRosesDialog below.
                KvStoreManager.getNotClearStore().putBoolean("show_spine_pet_cost_dialog", isCheck)
                if (cb != null) {
                    cb()
                }
            }

            override fun onNegativeClick(isCheck: Boolean) {
            }
        })
        // costType 1 asks about coins and 2 about vouchers, both with count. Values 0 and 3 ask
        // about free feeding uses, and any other value, including null, uses the string resource
        // with count.
        val text = if (costType == 1) "是否消耗${count}金币喂食？" else if (costType == 2) "是否消耗${count}张小猪券喂食？" else if (costType == 0 || costType == 3) "是否消耗免费喂养次数？" else context.getString(com.fennevik.R.string.spend_roses_hint, count)
        // Only a true return waits for onPositiveClick. For any other result, cb runs at once and
        // the touch is sent with no click.
        if (mDialog?.showSpendRosesDialog(text, false, "show_spine_pet_cost_dialog", TypeChecker.typeFlag(costType), count, true) != true && cb != null) {
            cb()
        }
    }

    /** Today's date (yyyyMMdd), the day part of the daily guide counter's key. */
    private fun today(): String =
        java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault()).format(java.util.Date())

    /**
     * A guide is chosen only for a new pet, and only while today's counter is below max_show_num.
     * The counter key ends in today(), so each day starts again at 0. With max_show_num 2 and a
     * stored count of 2, no guide is shown. A missing config gives maxNum 0, which means never.
     * The counter goes up only when the list is non-empty and a guide is actually picked.
     */
    private fun showSpineView(item: PersonIntimacyRelationItem?){
        Logger.info(TAG, "showSpineView::isNewBind:${isNewBind}")
        var petGuideBean : PetGuide? = null
        if(item?.pet != null && isNewBind){
            val currentConfig = ConfigManager.getActiveConfigPref().get() as AppConfiguration?
            val guideConfig = currentConfig?.spine_pet_config?.pet_guide_config

            val times = KvStoreManager.getStore().getInt("PREF_KEY_SHOW_SPINE_PET_TIMES" + today(), 0)
            val maxNum = guideConfig?.max_show_num ?: 0
            if(times < maxNum){
                val list = guideConfig?.guide_list
                if(list != null && list.isNotEmpty()){
                    //只会弹guide列表随机一条
                    petGuideBean = list[(0 until list.size).random()]
                    KvStoreManager.getStore().putInt("PREF_KEY_SHOW_SPINE_PET_TIMES" + today(), times + 1)
                }
            }
            Logger.info(TAG, "showSpineView::isNewBind:${isNewBind},times:${times},petGuide:${petGuideBean?.guide}")
        }

        // item or its pet may be null here, which happens when bind() was called with isNewMember
        // false. petGuideBean stays null unless a guide was picked above.
        mBinding?.spineView?.bindData(item?.pet, petGuideBean)

        // The click action is set again on every bind, so it captures the current item. The config
        // fetch is asynchronous, so the click report below is sent before the popup appears. A
        // null pet id is reported as the text "null".
        mBinding?.spineView?.setClickAction {
            val binding = mBinding ?: return@setClickAction
            binding.spineView?.let {
                CalneRexConfigRepo.fetchPetConfig(item?.pet?.pet_id, false) { config ->
                    CalneRexPopupWindow.showPopup(it, item?.pet, config?.interplays) { interplay ->
                        checkAndTouch(item?.pet, interplay)
                    }
                }
                val id = item?.pet?.pet_id
                LiveEventReporter.reportCommonPopupClick("live_room","cat_interaction","click","${id}")
            }
        }
        // Called when the spine view shows a guide, to report an exposure for this pet id.
        mBinding?.spineView?.onShowGuide = {
            var petId = item?.pet?.pet_id
            LiveEventReporter.reportCommonPopupExpose("live_room","cat_interaction","${petId}")
        }
    }

    /**
     * isNewMember false passes null to showSpineView(), which clears the pet. isNewBind is still
     * worked out from item itself, not from that null.
     */
    fun bind(item: PersonIntimacyRelationItem?, isNewMember:Boolean = true){
        val oldVal = mData?.pet

        if(oldVal == null && item?.pet != null){
            isNewBind = true
        }else{
            isNewBind = false
        }

        // Runs before mData is replaced, because it needs the old pet to close that pet's popup.
        if(mData?.pet != null && item?.pet == null){
            //宠物移除时关闭对应弹窗
            CalneRexPopupWindow.dismissIfSamePet(mData?.pet)
        }

        mData = item
        // Cases 1 to 4 share one layout and differ only in the fallback drawable and the label. If
        // keepsake_connect_img is nullish, the fallback drawable is shown in avatarImage and the
        // label and badge are hidden. Otherwise the image loads into badgeImage and avatarImage is
        // made invisible, which keeps its space.
        when (item?.intimacy_relation) {
            1 -> {
                mBinding?.contentLayout?.visibility = View.VISIBLE
                if (isNullish(item?.keepsake_connect_img)) {
                    mBinding?.avatarImage?.setImageResource(ResourceIds.bg_cp)
                    mBinding?.avatarImage?.apply { this.show() }
                    mBinding?.intimacyText?.apply { this.hide() }
                    mBinding?.badgeImage?.apply { this.hide() }
                } else {
                    mBinding?.intimacyText?.text = "cp"

                    ImageLoader.loadUrl(mBinding?.badgeImage, item?.keepsake_connect_img)

                    mBinding?.avatarImage?.apply { this.setInvisible() }
                    mBinding?.badgeImage?.apply { this.show() }
                    // only_for_cp hides the label only when it is exactly true. Null or false
                    // shows it.
                    if (item?.only_for_cp != true) {
                        mBinding?.intimacyText?.apply { this.show() }
                    } else {
                        mBinding?.intimacyText?.apply { this.hide() }
                    }
                }
            }
            2 -> {
                mBinding?.contentLayout?.visibility = View.VISIBLE
                if (isNullish(item?.keepsake_connect_img)) {
                    mBinding?.avatarImage?.setImageResource(ResourceIds.bg_bff)
                    mBinding?.avatarImage?.apply { this.show() }
                    mBinding?.intimacyText?.apply { this.hide() }
                    mBinding?.badgeImage?.apply { this.hide() }
                } else {
                    mBinding?.intimacyText?.text = "闺蜜"
                    ImageLoader.loadUrl(mBinding?.badgeImage, item?.keepsake_connect_img)
                    mBinding?.avatarImage?.apply { this.setInvisible() }
                    mBinding?.badgeImage?.apply { this.show() }
                    if (item?.only_for_cp != true) {
                        mBinding?.intimacyText?.apply { this.show() }
                    } else {
                        mBinding?.intimacyText?.apply { this.hide() }
                    }
                }
            }
            3 -> {
                mBinding?.contentLayout?.visibility = View.VISIBLE
                if (isNullish(item?.keepsake_connect_img)) {
                    mBinding?.avatarImage?.setImageResource(ResourceIds.bg_love)
                    mBinding?.avatarImage?.apply { this.show() }
                    mBinding?.intimacyText?.apply { this.hide() }
                    mBinding?.badgeImage?.apply { this.hide() }
                } else {
                    mBinding?.intimacyText?.text = "铁铁"
                    ImageLoader.loadUrl(mBinding?.badgeImage, item?.keepsake_connect_img)
                    mBinding?.avatarImage?.apply { this.setInvisible() }
                    mBinding?.badgeImage?.apply { this.show() }
                    if (item?.only_for_cp != true) {
                        mBinding?.intimacyText?.apply { this.show() }
                    } else {
                        mBinding?.intimacyText?.apply { this.hide() }
                    }
                }
            }
            4 -> {
                mBinding?.contentLayout?.visibility = View.VISIBLE
                if (isNullish(item?.keepsake_connect_img)) {
                    mBinding?.avatarImage?.setImageResource(ResourceIds.bg_know)
                    mBinding?.avatarImage?.apply { this.show() }
                    mBinding?.intimacyText?.apply { this.hide() }
                    mBinding?.badgeImage?.apply { this.hide() }
                } else {
                    mBinding?.intimacyText?.text = "知己"
                    ImageLoader.loadUrl(mBinding?.badgeImage, item?.keepsake_connect_img)
                    mBinding?.avatarImage?.apply { this.setInvisible() }
                    mBinding?.badgeImage?.apply { this.show() }
                    if (item?.only_for_cp != true) {
                        mBinding?.intimacyText?.apply { this.show() }
                    } else {
                        mBinding?.intimacyText?.apply { this.hide() }
                    }
                }
            }
            // For the mentor relation there is no fallback drawable. Without mentor.line_img the
            // whole content is hidden.
            0 -> {
                val mentorImg = item?.mentor?.line_img
                if (!isNullish(mentorImg)) {
                    mBinding?.contentLayout?.visibility = View.VISIBLE
                    mBinding?.intimacyText?.text = "师徒"
                    ImageLoader.loadUrl(mBinding?.badgeImage, mentorImg)
                    mBinding?.avatarImage?.apply { this.setInvisible() }
                    mBinding?.badgeImage?.apply { this.show() }
                    if (item?.only_for_cp != true) {
                        mBinding?.intimacyText?.apply { this.show() }
                    } else {
                        mBinding?.intimacyText?.apply { this.hide() }
                    }
                } else {
                    mBinding?.contentLayout?.visibility = View.GONE
                }
            }
            else -> {
                // A null item or an unlisted relation hides the badge content. The spine view is
                // still bound below.
                mBinding?.contentLayout?.visibility = View.GONE

            }
        }

        showSpineView(if(isNewMember) item else null)
    }

    fun getIntimacyData(): PersonIntimacyRelationItem? {
        return mData
    }

    fun getSpineView() : View? {

        return mBinding?.spineView
    }

    /**
     * Must be called by the owner when the view goes away, so the spine view releases its
     * resources.
     */
    fun onDestroy(){
        mBinding?.spineView?.release()
    }
}
