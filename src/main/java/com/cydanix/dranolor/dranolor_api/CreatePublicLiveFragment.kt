/*
 * Runs the screen for creating a public live room. Scene tabs come from the app configuration.
 * Picking a tab loads categories for that tab's tag type, or reuses a cached list, and picking a
 * category rebuilds one tag picker per sub tag. Tag choices live in the `selected` flags of the
 * category beans, so `mCurrentCategory` carries them until `submit` builds the request body.
 * Creating checks the name, the category and each sub tag group, then sends the edit request; on
 * success it pops this screen and routes to the live creation page.
 */
package com.cydanix.dranolor.dranolor_api

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quararo.cydanix.dranolor.common.bean.DranoLorRoom
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.feature.config.bean.IdAndName
import com.cydanix.feature.config.bean.PublicLiveCategoryBean
import com.cydanix.feature.config.bean.PublicLiveSubTagBean
import com.cydanix.feature.config.bean.Scene
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveCreateCategoryAdapter
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveFirstCategoryAdapter
import com.cydanix.dranolor.dranolor_api.adapter.PublicLiveSingleTextAdapter
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveEditBody
import com.cydanix.dranolor.dranolor_api.databinding.FragmentCreatePublicLiveBinding
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseImmersiveFragment
import app.api.service.DranoLorApi
import app.network.ApiClient
import app.net.request.request
import app.config6.ConfigManager
import com.cydanix.feature.config.bean.AppConfiguration
import app.text.StringUtils
import app.util.InputMethodUtils
import app.image2.ImageLoader
import app.coroutine2.Globals.ToastUtils
import session.UserSession
import app.live.cpgift.NavManager
import router.Router

class CreatePublicLiveFragment : BaseImmersiveFragment() {
    private var mBinding: FragmentCreatePublicLiveBinding? = null
    /**
     * The category whose sub tags are shown and submitted. It is null until a category is tapped
     * or arrives already flagged as selected.
     */
    private var mCurrentCategory: PublicLiveCategoryBean? = null
    /**
     * Counter for picking a random room name. It is taken modulo the name list size, so with three
     * names it cycles through indexes 0, 1, 2, 0.
     */
    private var mRandomIndex = 0
    /**
     * Scene id of the most recently requested category list. It is used to ignore late responses
     * for an earlier tab, and it is sent as `tag_type_id`.
     */
    private var mTagTypeId = 0
    /**
     * Category lists already fetched, keyed by scene id, so returning to a tab skips the request.
     */
    private var mCategoryMap = HashMap<Int, List<PublicLiveCategoryBean>>()

    /**
     * Inflates one titled row for a sub tag into `subExtLayout` and fills it with that group's
     * tags.
     */
    private fun addSubTag(sub: PublicLiveSubTagBean) {
        val layout = LayoutInflater.from(context).inflate(R.layout.public_live_create_sub_ext, null)
        mBinding?.subExtLayout?.addView(layout)
        val title = layout.findViewById<TextView>(R.id.tv_title)
        val recyclerView = layout.findViewById<RecyclerView>(R.id.rv_list)
        // When no tag in the group is selected, the first one is marked, so a group with any tags
        // starts with a choice and passes the check in `createPublicLive`.
        if (sub.tags?.any {
                it.selected == true
            } != true) {
            sub.tags?.firstOrNull()?.selected = true
        }
        title.text = sub.show_name
        context?.let {
            val adapter = PublicLiveSingleTextAdapter(
                it,
                sub.tags as? MutableList<IdAndName>,
                sub.multi_num ?: 1
            )
            // Row direction with wrapping lets tags flow onto new lines instead of scrolling.
            val layoutManager = FlexboxLayoutManager(it).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener {

            }
        }
    }

    /**
     * Checks in order (non-blank name, chosen category, every sub tag group selected). It shows a
     * message and stops at the first failure; otherwise it submits.
     */
    private fun createPublicLive() {
        val name = mBinding?.roomNameInput?.text.toString().trim()
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show("房间名不能为空")
            return
        }
        if (mCurrentCategory == null) {
            ToastUtils.show("还未选择游戏分类")
            return
        }
        val tagIds = mutableListOf<Int>()
        var hint = ""
        // For each group, ids of the selected tags are collected, with a missing id becoming 0.
        // The first group with no selection sets the hint and ends the loop. Example: group A with
        // tag 5 selected and group B with nothing selected gives tagIds [5] and a hint naming B.
        mCurrentCategory?.sub_tags?.let {
            for (sub in it) {
                var flag = false
                sub.tags?.forEach {
                    flag = if (it.selected == true) {
                        tagIds.add(it.id ?: 0)
                        true
                    } else {
                        flag || false
                    }
                }
                if (flag.not()) {
                    hint = sub.show_name + "还未选择"
                    break
                }
            }
        }
        if (!StringUtils.isEmpty(hint)) {
            ToastUtils.show(hint)
            return
        }
        submit(name)
    }

    /**
     * Loads a fixed background image into `backgroundIcon`.
     */
    private fun initBg() {
        val url = "https://img.assets.example/upload/files/202208/2022080414475017604160.png"
        ImageLoader.loadUrlSimple(mBinding?.backgroundIcon, url)
    }

    /**
     * Shows the category grid and makes the first category already flagged `selected` current, or
     * null if none is flagged. It then hides the random-name icon and rebuilds the sub tag rows.
     */
    private fun initCategory(data: List<PublicLiveCategoryBean>?) {
        mBinding?.categoryContainer?.visibility = View.VISIBLE
        mCurrentCategory = data?.firstOrNull() {
            it.selected == true
        }
        mBinding?.randomIcon?.visibility = View.GONE
        initSubTag()
        mBinding?.categoryList?.layoutManager = GridLayoutManager(context, 4)
        val adapter =
            context?.let { PublicLiveCreateCategoryAdapter(it, data as? MutableList<PublicLiveCategoryBean>) }
        mBinding?.categoryList?.adapter = adapter
        // Tapping a category makes it current and replaces the sub tag rows with that category's
        // groups.
        adapter?.setOnItemClickListener { _, t, p ->
            mCurrentCategory = t
            mBinding?.randomIcon?.visibility = View.GONE
            initSubTag()
        }
    }

    /**
     * Prefills the room name with the current user's nickname plus a fixed suffix.
     */
    private fun initDefaultName() {
        mBinding?.roomNameInput?.let {
            it.setText(UserSession.getInstance().getUser().nickname + "的房间")
        }
    }

    private fun initFirstCategory() {
        // The scene tabs come with the app configuration (room_scene_tag_tabs), not from a request.
        (ConfigManager.getConfigPref().get() as AppConfiguration?)?.room_scene_tag_tabs.let { response ->
            run {
                // `response` is null when the configuration or its tabs are absent; the adapter
                // then receives a null list.
                val data = response
                mBinding?.firstCategoryList?.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val adapter = context?.let {
                    PublicLiveFirstCategoryAdapter(
                        it,
                        data?.scene_list as? MutableList<Scene>)
                }
                mBinding?.firstCategoryList?.adapter = adapter
                // Single selection: every scene is cleared, the tapped one is marked and the list
                // redrawn. Old sub tag rows are removed before categories for the tab's
                // `tag_type_id` are loaded, with 0 used when it is missing.
                adapter?.setOnItemClickListener { _, t, p ->
                    data?.scene_list?.forEach {
                        it.selected = false
                    }
                    t?.selected = true
                    adapter?.notifyDataSetChanged()
                    removeSubTag()
                    initSecondCategory(t?.tag_type_id ?: 0)
                }
            }
        }
    }

    private fun initListeners() {
        mBinding?.backIcon?.setOnClickListener {
            // Hides the keyboard before leaving the screen.
            InputMethodUtils.hideKeyboard(mBinding?.roomNameInput)
            NavManager.popBackStack()
        }
        // A random name needs a current category, because the names come from it.
        mBinding?.randomIcon?.setOnClickListener {
            if (mCurrentCategory == null) {
                ToastUtils.show("请先选择分类")
            } else {
                randomRoomName()
            }
        }
        mBinding?.createRoomButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                createPublicLive()
            }
        })
    }

    /**
     * Shows categories for a scene, using the cache when it holds a non-empty list and requesting
     * them otherwise.
     */
    private fun initSecondCategory(scene: Int) {
        // Recorded before the request, so a tab tapped while the request is in flight overwrites
        // it.
        mTagTypeId = scene
        if (mCategoryMap[scene].isNullOrEmpty().not()) {
            initCategory(mCategoryMap[scene])
            return
        }
        val api = ApiClient.getDefaultService(DranoLorApi::class.java).getFillCardCategories(scene)
        api.request {
            // Results are sorted by rank and drawn only if no other tab was chosen meanwhile, but
            // they are cached either way. Example: tapping scene 1 and then scene 2 caches a late
            // scene-1 response without showing it.
            onSuccess { call, response ->
                val data = response?.sortedBy {
                    it.rank
                }
                if (mTagTypeId == scene) {
                    initCategory(data)
                }
                data?.let {
                    mCategoryMap[scene] = it
                }
            }
        }
    }

    /**
     * Does nothing without a current category, leaving any existing rows in place; otherwise it
     * clears the rows and adds one per sub tag.
     */
    private fun initSubTag() {
        if (mCurrentCategory == null) {
            return
        }
        mBinding?.subExtLayout?.removeAllViews()
        mCurrentCategory?.sub_tags?.forEach {
            addSubTag(it)
        }
    }

    private fun randomRoomName(isClick: Boolean = true) {
        val data = mCurrentCategory ?: return
        when {
            // A null or empty name list clears the input.
            data.random_room_name.isNullOrEmpty() -> {
                mBinding?.roomNameInput?.setText("")
            }
            else -> {
                // Picks the name at `mRandomIndex` modulo the list size. Example: with 3 names and
                // an index of 4, the name at position 1 is shown.
                mBinding?.roomNameInput?.setText(
                    data.random_room_name?.getOrNull(
                        if ((data.random_room_name?.size
                                ?: 0) != 0
                        ) mRandomIndex % (data.random_room_name?.size ?: 0) else 0
                    )
                )
            }
        }
        // With `isClick` false, a name is shown without advancing the counter.
        if (isClick) {
            mRandomIndex++
        }
    }

    private fun removeSubTag() {
        mBinding?.subExtLayout?.removeAllViews()
    }

    /**
     * Sends the room title and the chosen category, then opens the live creation page.
     */
    private fun submit(name: String) {
        val api = ApiClient.getDefaultService(DranoLorApi::class.java)
        val body = PublicLiveEditBody().apply {
            title_theme = name
            // `card_info` is built from `copy()` of the current category. Each sub tag is trimmed
            // to its selected tags, and `tag_type_id` is set to the last requested scene.
            card_info = mCurrentCategory?.copy()?.apply {
                sub_tags?.forEach {
                    it.tags = it.tags?.filter {
                        it.selected == true
                    }
                }
                tag_type_id = mTagTypeId
                // Sends the mode only when DranoLorRoom lists it as supported; otherwise it is
                // sent as null.
                mode = mode.takeIf {
                    DranoLorRoom.getSupportModes().contains(mode)
                }
            }
        }
        val apis = api.editIntimateRoom(body)
        apis.request {
            // On success this screen is popped, then `/live/create` is opened with live params
            // whose `mode` is read from `mCurrentCategory` at that moment.
            onSuccess { call, response ->
                NavManager.popBackStack()
                Router.build("/live/create").apply {
                    withParam(
                        "live_params",
                        LiveParamsBean().apply {
                            n_type = 1
                            room_type = 20001
                            mode = mCurrentCategory?.mode
                            enter_type = "self_create_page"
                        })
                    navigate()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Injection runs on every view creation, but inflation and setup run only while no binding
        // exists. A recreated view therefore reuses the earlier binding and its state.
        Router.inject(this)
        if (mBinding == null) {
            mBinding = FragmentCreatePublicLiveBinding.inflate(inflater, container, false)
            initBg()
            initFirstCategory()
            initListeners()
        }
        return mBinding?.root
    }

}
