/*
 * Shows a screen where the current member creates, edits or deletes a card. It reads tag and room
 * ids from its arguments, builds an AlteNiaPresenter and, on the first view creation, asks it to
 * load the card. The presenter answers through updateAlteNiaInfoView, which keeps the card and a
 * JSON snapshot of it, then fills a RecyclerView whose row type depends on each item's itemType.
 * The rows and the description field all edit one shared createAlteNia object. The title text
 * validates and saves, the icon deletes, and the back button compares the card with the snapshot
 * before leaving.
 */
package com.cydanix.member.icard.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.card.list.CardInfoItemAdapter
import app.card.list.AlteNiaItem
import app.coroutine2.Globals.AppContext
import app.coroutine2.Globals.ToastUtils
import app.image2.ImageLoader
import app.altenia.AlteNiaView
import app.live.cpgift.NavManager
import app.router.Router2
import session.UserSession
import app.text.isNullish
import app.track2.TrackerFacade
import app.ui.adapter.AdapterItem
import app.util.JsonUtils
import com.google.android.material.internal.TextWatcherAdapter
import com.cydanix.member.icard.R
import com.cydanix.member.icard.adapter.ICardInfoDoubleType
import com.cydanix.member.icard.bean.CardInfo
import com.cydanix.member.icard.bean.ICreateAlteNiaListBean
import com.cydanix.member.icard.bean.Picture
import com.cydanix.member.icard.databinding.ICardLayoutFragmentUseBinding
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.core.uikit.containers.BaseFragment
import com.daltavia.core.uikit.dialog.UikitBaseInputDialog
import com.daltavia.core.uikit.view.UiKitLoadingView
import com.daltavia.core.uikit.view.recycleview.adapter.UiKitRecyclerViewAdapter
import icard.presenter.AlteNiaPresenter

class ICreateUsePurposeCardFragment : BaseFragment(), AlteNiaView {

    companion object {
        const val BUNDLE_KEY_INTEREST_CARD = "bundle_key_tag_id"
        const val BUNDLE_KEY_ROOM_ID = "bundle_key_room_id"

        /**
         * A null tag_id or roomId is stored as 0, so a fragment built here always has both keys in
         * its arguments.
         */
        fun newInstance(tag_id: Int?, roomId: Int? = 0): ICreateUsePurposeCardFragment {
            val b = Bundle()
            val fragment = ICreateUsePurposeCardFragment()
            b.putInt(BUNDLE_KEY_INTEREST_CARD, tag_id ?: 0)
            b.putInt(BUNDLE_KEY_ROOM_ID, roomId ?: 0)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Stays null only when the arguments lack the tag key, which happens only if the fragment was
     * not built through newInstance.
     */
    private var tagId: Int? = null
    private var roomId: Int? = null
    var mBinding: ICardLayoutFragmentUseBinding? = null
    var mPresenter: AlteNiaPresenter? = null
    /**
     * JSON of the card as the presenter delivered it, used both for back-button change detection
     * and to choose between add and edit tracking.
     */
    private var rawJsonStr: String? = null
    private var cardType: Int? = null
    /**
     * The one mutable card instance handed to every row adapter, so edits made in the rows land
     * here directly.
     */
    var createAlteNia: CardInfo? = null
    var alteNiaList: MutableList<ICreateAlteNiaListBean>? = null
    private var contentInfoAdapter: UiKitRecyclerViewAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.containsKey(BUNDLE_KEY_INTEREST_CARD) == true) {
            tagId = arguments?.getInt(BUNDLE_KEY_INTEREST_CARD)
        }
        // getInt yields 0 for a missing key, so roomId is 0 both when absent and when passed as 0.
        roomId = arguments?.getInt(BUNDLE_KEY_ROOM_ID) ?: 0
        mPresenter = AlteNiaPresenter(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Panning instead of resizing keeps the focused field visible when the keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // The binding survives view recreation, such as a return from the back stack, so loading
        // and view setup run once while listeners are attached again on every call.
        if (mBinding == null) {
            mBinding = ICardLayoutFragmentUseBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        initListeners()
        return mBinding?.root
    }

    private fun checkSaveCardInfo() {
        createAlteNia?.apply {
            // Saving requires a non-empty fixed_use_goal; otherwise a toast is shown and nothing
            // is sent.
            val tag = createAlteNia?.fixed_use_goal.isNullOrEmpty()
            if (tag) {
                ToastUtils.showToastCentered("请先选择您来" + AppContext.computeAppName() + "希望的是什么")
                return
            }
            // The description is copied from the field into the card only here, just before
            // saving.
            desc = mBinding?.backText?.text.toString().trim()
            // The mode comes from the loaded snapshot, not the current card: a card loaded with an
            // empty fixed_use_goal and filled in now is tracked as "add_".
            if (isCreateCardOperate()) {
                sensorClick("add_")
            } else {
                sensorClick("edit_")
            }
            mPresenter?.saveCardInfo(cardType, roomId, createAlteNia)
        }
    }

    /**
     * 添加和编辑模式
     */
    private fun isCreateCardOperate(): Boolean {
        // A null snapshot or one without fixed_use_goal counts as create mode.
        val op = JsonUtils.instance.fromJson(rawJsonStr, CardInfo::class.java)
        return op?.fixed_use_goal.isNullOrEmpty()
    }

    private fun initData() {
        val currentMember = UserSession.instance.getCurrentMember()
        // The member id is passed as-is, even when there is no current member and it is null.
        mPresenter?.loadAlteNia(currentMember?.id, tagId)
    }


    private fun initView() {
        mBinding?.apply {
            titleBar.middleTitle?.apply {
                text = getString(R.string.create_use_purpose_title)
            }
            tagList.layoutManager = LinearLayoutManager(requireContext())
            contentInfoAdapter = object : UiKitRecyclerViewAdapter(requireContext()) {
                // Chooses the row per position: "double" gives ICardInfoDoubleType, "edit" gives
                // CardInfoItemAdapter, and any other value, including a null item, gives
                // AlteNiaItem, each bound to the shared card.
                override fun provideItemType(position: Int): AdapterItem<*, out RecyclerView.ViewHolder> {
                    val member = alteNiaList?.getOrNull(position)
                    when (member?.itemType) {
                        "double" -> return ICardInfoDoubleType(
                            requireContext(),
                            member,
                            createAlteNia,
                        )

                        "edit" -> return CardInfoItemAdapter(
                            member,
                            createAlteNia
                        )

                        else -> return AlteNiaItem(
                            requireContext(), member, createAlteNia
                        )
                    }
                }
            }
            tagList.adapter = contentInfoAdapter
        }
    }

    private fun initListeners() {
        mBinding?.apply {
            titleBar.leftImage?.setOnClickListener {
                // Serialized with the same JsonUtils as rawJsonStr, so equal field values give
                // equal strings.
                val newJsonStr =
                    JsonUtils.instance.toJson(createAlteNia)
                // The snapshot is taken from the card as loaded, and createAlteNia is the
                // same object the item adapters edit, so any change made through those items makes
                // this comparison differ and triggers the unsaved-changes prompt.
                // The description lives only in the text field until save, so it is compared
                // separately against the loaded card's value.
                val descUnchanged = backText.text.toString() == (createAlteNia?.desc ?: "")
                if (rawJsonStr == newJsonStr && descUnchanged) {
                    NavManager.instance.popBackStack()
                } else {
                    NavManager.instance.showDialog(
                        HintDialogFactory.createTextHintDialog {
                            setTitle("你的信息未保存，确定退出")
                            positiveButton("退出") {
                                NavManager.instance.popBackStack()
                            }
                            negativeButton("点错了") {}
                        }
                    )
                }
            }
            titleText.setOnClickListener {
                checkSaveCardInfo()
            }
            cardIcon.setOnClickListener {
                sensorClick("delete_")
                NavManager.instance.showDialog(
                    HintDialogFactory.createTextHintDialog {
                        setTitle("确定删除卡片？")
                        positiveButton("确定") {
                            // Deletes by the card_id of the loaded card; the result arrives
                            // through deleteCardInfoSuccess.
                            mPresenter?.deleteCardInfo(createAlteNia?.card_id)
                        }
                        negativeButton("取消") {}
                    }
                )
            }
            backText.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(editable: Editable) {
                    super.afterTextChanged(editable)
                    // Shows the current length against 20, the same limit given to the input
                    // dialog; 7 characters show "7 / 20".
                    mBinding?.tipText?.text = "${editable.length} / 20"
                }
            })
            backText.setOnClickListener {
                // The text is edited in a dialog rather than inline. Writing the result back fires
                // the watcher above and refreshes the counter.
                UikitBaseInputDialog(
                    mBinding?.backText?.text.toString(),
                    20
                ) {
                    mBinding?.backText?.text = it
                }.show(childFragmentManager, "UikitBaseInputDialog")
            }
        }
    }

    private fun sensorClick(param: String) {
        var module = "personal_page"
        // Any nonzero room id selects the "public_audio" module; otherwise the event belongs to
        // "personal_page".
        if (roomId != 0) {
            module = "public_audio"
        }
        var name = ""
        if (tagId == 587) {
            name = "_symd"
        }
        // Editing from a room with tagId 587 sends "edit_interest_card_symd"; adding from the
        // personal page with another tag sends "add_interest_card".
        TrackerFacade.trackClick(module, "$param" + "interest_card" + name)
    }


    override fun saveCardInfoSuccess() {
        ToastUtils.showToastCentered("卡片信息保存成功")
        NavManager.instance.popBackStack()
        // After leaving, this routes to the refresh URL so other screens can reload their card
        // data.
        Router2.navigateUrl("/refresh/local/info")
    }

    override fun deleteCardInfoSuccess() {
        ToastUtils.showToastCentered("卡片信息删除成功")
        NavManager.instance.popBackStack()
    }

    override fun updateAlteNiaImageView(picture: Picture?) {
    }

    override fun updateAlteNiaInfoView(createAlteNia: CardInfo?, cardType: Int?) {
        // Setting the field here also fires the text watcher, so the counter matches the loaded
        // description.
        mBinding?.backText?.text = createAlteNia?.desc ?: ""
        // The snapshot is taken before anything can edit the card, so later comparisons show only
        // user changes.
        rawJsonStr =
            JsonUtils.instance.toJson(createAlteNia)
        this.createAlteNia = createAlteNia
        this.cardType = cardType
        alteNiaList = createAlteNia?.alteNiaList
        mBinding?.apply {
            if (!createAlteNia?.edit_bak_color.isNullish()) {
                // parseColor throws IllegalArgumentException on a value it cannot parse; a nullish
                // value falls back to a fixed default color.
                contentContainer.setBackgroundColor(Color.parseColor(createAlteNia?.edit_bak_color))
            } else {
                contentContainer.setBackgroundColor(Color.parseColor("#008AFF"))
            }
            ImageLoader.loadImage(moreIcon, createAlteNia?.edit_logo)
            ImageLoader.loadImage(coverIcon, createAlteNia?.edit_icon)
            alteNiaList?.apply {
                // Items are appended to the adapter's existing data list, and the whole list is
                // then refreshed.
                contentInfoAdapter?.getDataItemList()?.addAll(this)
            }
            contentInfoAdapter?.notifyDataSetChanged()
        }
    }

    override fun showLoading() {
        // Does nothing once the binding is null.
        mBinding?.loadingView?.show()
    }

    override fun hideLoading() {
        mBinding?.loadingView?.hide()
    }

}
