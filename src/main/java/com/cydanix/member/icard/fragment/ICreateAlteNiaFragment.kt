/*
 * Shows a screen for creating or editing one card. It asks AlteNiaPresenter to load the signed-in
 * member's card for the given tag, and the presenter answers through the view callbacks
 * implemented here. updateAlteNiaInfoView keeps the loaded CardInfo, a JSON snapshot of it, and
 * its field and picture lists, then fills two RecyclerView adapters whose rows all receive that
 * same CardInfo. Saving checks required fields by card_id, sends a tracking event and hands the
 * card to the presenter, while deleting goes through a confirm dialog. The back arrow compares the
 * card's current JSON with the snapshot to decide whether to warn about unsaved changes.
 */
package com.cydanix.member.icard.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.list.CardInfoItemAdapter
import app.card.list.AlteNiaItem
import app.card.list.PictureItem
import app.card.list.PictureItemAdapter
import com.cydanix.member.icard.R
import com.cydanix.member.icard.adapter.ICardInfoDoubleType
import com.cydanix.member.icard.bean.CardInfo
import com.cydanix.member.icard.bean.ICreateAlteNiaListBean
import com.cydanix.member.icard.bean.Picture
import com.cydanix.member.icard.databinding.ICardLayoutFragmentCreateBinding
import com.daltavia.core.uikit.component.DialogController
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import app.altenia.AlteNiaView as IInterestCardView
import app.image2.ImageLoader
import app.util.JsonUtils
import app.live.cpgift.NavManager
import icard.presenter.AlteNiaPresenter
import app.ui.adapter.AdapterItem
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.track2.TrackerFacade
import collections.ListUtils

/**
 * Acts as the view for AlteNiaPresenter, which onCreate builds with this fragment and which calls
 * back into the overrides below.
 */
class ICreateAlteNiaFragment : BaseFragment(), IInterestCardView {

    /**
     * Kept across view recreation, so onCreateView inflates and starts the load only once per
     * fragment instance.
     */
    private var mBinding: ICardLayoutFragmentCreateBinding? = null

    private var contentImageAdapter: UiKitRecyclerViewAdapter? = null
    private var contentInfoAdapter: UiKitRecyclerViewAdapter? = null
    private var alteNiaList: List<ICreateAlteNiaListBean>? = null
    private var pictureList: List<Picture>? = null
    private var mPresenter: AlteNiaPresenter? = null
    private var createAlteNia: CardInfo? = null
    /**
     * JSON form of the card exactly as the presenter delivered it. Later edits to createAlteNia do
     * not change it, and both the back-arrow check and isCreateCardOperate rely on that.
     */
    private var rawJsonStr: String? = null
    /**
     * Received from the presenter together with the card and passed back unchanged when saving.
     */
    private var cardType: Int? = null
    /**
     * Stays null when the argument is absent. Otherwise it is used both to load the card and to
     * pick the tracking event suffix.
     */
    private var tagId: Int? = null
    private var roomId: Int? = null

    companion object {

        const val BUNDLE_KEY_INTEREST_CARD = "bundle_key_tag_id"
        const val BUNDLE_KEY_ROOM_ID = "bundle_key_room_id"
        /**
         * Null arguments are stored as 0, so a fragment built here always carries both keys, and a
         * missing tag id reaches onCreate as 0 rather than null.
         */
        fun newInstance(tag_id: Int?, roomId: Int? = 0): ICreateAlteNiaFragment {
            val args = Bundle()
            args.putInt(BUNDLE_KEY_INTEREST_CARD, tag_id ?: 0)
            args.putInt(BUNDLE_KEY_ROOM_ID, roomId ?: 0)
            val fragment = ICreateAlteNiaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedViewModelState: Bundle?) {
        super.onCreate(savedViewModelState)

        // The literal equals BUNDLE_KEY_INTEREST_CARD, so tagId stays null only for arguments
        // built without newInstance.
        if (arguments?.containsKey("bundle_key_tag_id") == true){
            tagId = arguments?.getInt(BUNDLE_KEY_INTEREST_CARD)
        }
        // Defaults to 0, which sensorClick reports as "personal_page". Any other value is reported
        // as "public_audio".
        roomId = arguments?.getInt(BUNDLE_KEY_ROOM_ID)?:0
        mPresenter = AlteNiaPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // When the view is created again, the old binding is reused and the card is not reloaded.
        // Click listeners are still set on every call, and each new one replaces the previous one.
        if (mBinding == null) {
            mBinding = ICardLayoutFragmentCreateBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        initListeners()
        return mBinding?.root
    }

    private fun initData(){
        // The member id comes from the current session and may be null. The loaded card comes back
        // through updateAlteNiaInfoView.
        mPresenter?.loadAlteNia(UserSession.instance.getMember()?.id,tagId)
    }

    private fun initListeners(){
        mBinding?.titleBar?.leftImage?.setOnClickListener {
            // Both sides are serialized the same way. Any change the rows make to the shared card
            // makes the strings differ, so the exit dialog appears instead of leaving at once.
            if (rawJsonStr == JsonUtils.instance.toJson(createAlteNia)){
                NavManager.instance.popBackStack()
            }else{
                NavManager.instance.showDialog(HintDialogFactory.createTextHintDialog(init = ExitHintDialog))
            }
        }
        mBinding?.titleText?.setOnClickListener {
            checkSaveCardInfo()
        }

        mBinding?.shareIcon?.setOnClickListener {
            // The event is tracked before the confirm dialog opens, so it is sent even if the user
            // cancels.
            sensorClick("delete_")
            NavManager.instance.showDialog(HintDialogFactory.createTextHintDialog(init = DeleteConfirmDialog(fragment = this)))
        }
    }

    private fun initView() {
        val mBinding = this.mBinding ?: return
        mBinding.titleBar.middleTitle?.text=getString(R.string.interest_card_create)
        mBinding.tagList.layoutManager = LinearLayoutManager(requireContext())
        contentInfoAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
                // dataItem is null while no list has been loaded, and such a row falls to the else
                // branch.
                val dataItem = alteNiaList?.let { ListUtils.getFromList(it, position) }
                // "double" and "edit" rows get dedicated item types, and every other or missing
                // type uses AlteNiaItem. Each row gets the same card object the screen later
                // saves.
                val obj = when(dataItem?.itemType){
                    "double" -> ICardInfoDoubleType(requireContext(), dataItem,this@ICreateAlteNiaFragment.createAlteNia)
                    "edit" -> CardInfoItemAdapter(dataItem, this@ICreateAlteNiaFragment.createAlteNia)
                    else -> AlteNiaItem(requireContext(), dataItem, this@ICreateAlteNiaFragment.createAlteNia)
                }
                return obj
            }
        }
        mBinding.tagList.adapter = contentInfoAdapter

        mBinding.albumList.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL, false)
        contentImageAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
            override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
                val dataItem = pictureList?.let { ListUtils.getFromList(it, position) }
                // A picture with no url or with risk_status 2 gets PictureItemAdapter, which also
                // receives the fragment manager, the presenter and this fragment. Every other
                // picture is shown with PictureItem. A null item counts as having an empty url, so
                // it takes the first branch.
                val isNotShowRemark = dataItem?.url.isNullOrEmpty() || dataItem?.risk_status == 2
                return if (isNotShowRemark) {
                    PictureItemAdapter(requireContext(),fragmentManager,this@ICreateAlteNiaFragment.createAlteNia?.card_id, dataItem, mPresenter,this@ICreateAlteNiaFragment)
                } else {
                    PictureItem(dataItem, this@ICreateAlteNiaFragment.createAlteNia?.card_id, mPresenter)
                }
            }
        }
        mBinding.albumList.adapter = contentImageAdapter
    }

    private fun checkSaveCardInfo(){
        createAlteNia?.apply {
            // The checks run on the card as currently edited. Ids 547, 548, 585 and 586 need both
            // fixed_area and fixed_grading, 549 and 550 need only fixed_area, 551 needs only
            // fixed_grading, and any other id skips validation. A missing field shows a toast and
            // returns from the whole method, so nothing is tracked or saved.
            when(card_id){
                547,548,585,586 -> {
                    if (TextUtils.isEmpty(fixed_area)){
                        ToastUtils.showToast("请选择区服信息")
                        return
                    }
                    if (fixed_grading.isNullOrEmpty()) {
                        ToastUtils.showToast("请选择段位信息")
                        return
                    }
                }
                549,550 -> {
                    if (TextUtils.isEmpty(fixed_area)){
                        ToastUtils.showToast("请选择区服信息")
                        return
                    }
                }
                551 -> {
                    if (fixed_grading.isNullOrEmpty()) {
                        ToastUtils.showToast("请选择段位信息")
                        return
                    }
                }
            }

            // Create versus edit is judged from the snapshot, not from the current card. For
            // example, a 549 card that arrived with an empty fixed_area is tracked as "add_" even
            // after the user fills it in.
            if (isCreateCardOperate()){
                sensorClick("add_")
            } else {
                sensorClick("edit_")
            }
            // Inside apply, this is the CardInfo itself, so the edited card is what gets sent.
            // Success comes back through saveCardInfoSuccess.
            mPresenter?.saveCardInfo(cardType,roomId,this)
        }
    }

    private fun sensorClick(str: String) {
        // Example: roomId 0, tagId 549 and str "add_" give from "personal_page" and the event
        // "add_interest_card_ys". A null or unlisted tagId adds no suffix, giving
        // "add_interest_card".
        val from = when(roomId){
            0 -> "personal_page"
            else -> "public_audio"
        }

        val id = when (tagId) {
            547 -> "_wz"
            548 -> "_hp"
            549 -> "_ys"
            550 -> "_gy"
            551 -> "_dw"
            585 -> "_lol"
            586 -> "_jcc"
            else -> ""
        }
        TrackerFacade.trackClick(from, str+"interest_card" + id)
    }

    override fun updateAlteNiaInfoView(createAlteNia: CardInfo?, cardType: Int?) {
        // The snapshot is taken before the card is handed to any row, so it records the card
        // exactly as loaded.
        rawJsonStr = JsonUtils.instance.toJson(createAlteNia)
        this.createAlteNia = createAlteNia
        this.cardType = cardType
        alteNiaList = createAlteNia?.alteNiaList
        pictureList = createAlteNia?.alteNiaPictureList
        val createAlteNia = this.createAlteNia
        val mBinding = this.mBinding
        if (mBinding != null) {
            // A nullish edit_bak_color falls back to a fixed default colour. Any other value goes
            // straight to Color.parseColor.
            if (createAlteNia?.edit_bak_color.isNullish()) {
                mBinding.cardContainer.setBackgroundColor(Color.parseColor("#008AFF"))
            } else {
                mBinding.cardContainer.setBackgroundColor(Color.parseColor(createAlteNia?.edit_bak_color))
            }
            ImageLoader.loadUrl(mBinding.backIcon, createAlteNia?.edit_logo)
            ImageLoader.loadUrl(mBinding.moreIcon, createAlteNia?.edit_icon)
            alteNiaList?.let {
                // The loaded lists are appended to the adapters' existing items rather than
                // replacing them. Both adapters are refreshed even when a list is null.
                val itemList = contentInfoAdapter?.getDataItemList()
                itemList?.addAll(it)
            }
            contentInfoAdapter?.notifyDataSetChanged()
            pictureList?.let {
                val itemPicList = contentImageAdapter?.getDataItemList()
                itemPicList?.addAll(it)
            }
            contentImageAdapter?.notifyDataSetChanged()
        }
    }

    override fun updateAlteNiaImageView(picture: Picture?) {
        // The picture argument is not read. The adapter just redraws every row from its current
        // items.
        contentImageAdapter?.notifyDataSetChanged()
    }

    override fun showLoading() {
        mBinding?.loadingView?.show()
    }

    override fun hideLoading() {
        mBinding?.loadingView?.hide()
    }

    override fun saveCardInfoSuccess() {
        ToastUtils.showToast("卡片信息保存成功")
        // This screen is popped first, and only then is the refresh route requested.
        NavManager.instance.popBackStack()
        Router2.navigateUrl("/refresh/local/info")
    }

    override fun deleteCardInfoSuccess() {
        ToastUtils.showToast("卡片信息删除成功")
        NavManager.instance.popBackStack()
    }

    // True when the card as originally loaded still lacked its required fields, so saving creates it
    private fun isCreateCardOperate():Boolean{
        // Parses the snapshot rather than reading createAlteNia, so the answer reflects the card
        // as loaded, using the same id-to-field rules as checkSaveCardInfo. If parsing yields
        // null, the method returns false and the save is tracked as an edit.
        val createAlteNia = JsonUtils.instance.fromJson(rawJsonStr, CardInfo::class.java)
        createAlteNia?.apply {
            when(card_id){
                547,548,585,586 -> {
                    if (TextUtils.isEmpty(fixed_area)||fixed_grading.isNullOrEmpty()){
                        return true
                    }
                }
                549,550 -> {
                    if (TextUtils.isEmpty(fixed_area)){
                        return true
                    }
                }
                551 -> {
                    if (fixed_grading.isNullOrEmpty()) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A new instance is built on each delete click. It holds this fragment so the confirm action
     * can reach the fragment's presenter and card.
     */
    class DeleteConfirmDialog(private val fragment: ICreateAlteNiaFragment): Function1<DialogController, Unit> {
        override fun invoke(hintDialog: DialogController) {
            hintDialog.apply {
                setTitle("确定删除卡片？")
                positiveButton("确定", ConfirmDeleteAction(fragment))
                negativeButton("取消", CancelDeleteAction)
            }
        }

        private class ConfirmDeleteAction(private val fragment: ICreateAlteNiaFragment) : Function0<Unit> {
            override fun invoke() {
                // card_id may be null if no card has loaded. Success comes back through
                // deleteCardInfoSuccess, which pops the screen.
                fragment.mPresenter?.deleteCardInfo(fragment.createAlteNia?.card_id)
            }
        }

        private object CancelDeleteAction : Function0<Unit> {
            override fun invoke() { }
        }
    }

    /**
     * Keeps no state, so one shared object serves every exit prompt. The exit button pops the back
     * stack, and the other button runs StayAction, which does nothing.
     */
    private object ExitHintDialog : Function1<DialogController, Unit> {
        override fun invoke(hintDialog: DialogController) {
            hintDialog.apply {
                setTitle("你的信息未保存，确定退出")
                positiveButton(text = "退出", listener = ExitAction)
                negativeButton(text = "点错了", listener = StayAction)
            }
        }
    }

    private object ExitAction : Function0<Unit> {
        override fun invoke() {
            NavManager.instance.popBackStack()
        }
    }

    private object StayAction : Function0<Unit> {
        override fun invoke() {}
    }
}
