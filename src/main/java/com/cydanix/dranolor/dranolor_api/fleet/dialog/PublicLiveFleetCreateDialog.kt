/*
 * Shows a bottom sheet for creating a fleet from a name, a set of areas and a set of games, and
 * submits them through QuaraRixManager.createRoom along with the current live room id. The name is
 * capped at 15 characters, and a counter under the input tracks its length. Area and game choices
 * come back from PublicLiveFleetSelectGameDialog callbacks and replace the fragment's selection
 * lists. After a successful creation the inputs are saved as JSON in a key-value store, and
 * initViewByCache restores them the next time the sheet's view is built.
 */
package com.cydanix.dranolor.dranolor_api.fleet.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.charset.parseIntOrNull
import app.live.cpgift.NavManager
import app.live.room.DranoLorState
import app.log4.Logger2
import app.storage4.KvStoreManager
import app.text.isNullish
import app.coroutine2.Globals.ToastUtils
import app.util.JsonUtils
import com.cydanix.feature.config.bean.AreaItem
import com.cydanix.feature.config.bean.GameItem
import com.cydanix.dranolor.dranolor_api.databinding.DialogPublicLiveBottomFleetCreateBinding
import com.cydanix.dranolor.dranolor_api.fleet.bean.CreateFleetCacheData
import com.cydanix.member.common.utils.NoDoubleClickListener
import com.daltavia.core.uikit.containers.BaseBottomDialogFragment
import quararix.QuaraRixManager

class PublicLiveFleetCreateDialog : BaseBottomDialogFragment() {
    private val TAG = PublicLiveFleetCreateDialog::class.java.simpleName
    /**
     * Inflated only while null, so a recreated view reuses the same binding and initView runs once
     * for each binding.
     */
    private var binding: DialogPublicLiveBottomFleetCreateBinding? = null

    /**
     * Replaced wholesale by the area selector callback or the cache, never appended to; submission
     * requires it to be non-empty.
     */
    private var selectArea: List<AreaItem> = mutableListOf()
    private var selectGame: List<GameItem> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
//      View binding inflation
        if (binding == null) {
            binding = DialogPublicLiveBottomFleetCreateBinding.inflate(inflater, container, false)
            initView()
        }
        return binding?.root
    }

    /**
     * Called only from the success branch of createRoom, so the saved name and choices are the
     * ones that produced a fleet.
     */
    private fun cacheDataToLocal() {
        var name = binding?.inputEdit?.text?.toString()
        val cacheData = CreateFleetCacheData()
        cacheData.fleetName = name
        cacheData.selectArea = selectArea
        cacheData.selectGame = selectGame
        val json = JsonUtils.toJson(cacheData)
        KvStoreManager.getNotClearStore().putString("create_fleet_cache", json);
    }

    private fun initView() {
        binding?.apply {
            // 关闭弹窗
            clearIcon.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // 创建房间
            submitButton.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    submitData()
                }
            })
            // 输入框文字长度统计提示
            var maxLimit = 15
            hintText.text = "0/${maxLimit}"
            inputEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLimit))
            // The watcher is attached before initViewByCache calls setText, so a restored name
            // updates the counter right away. A cached 6-character name, for example, shows 6/15
            // instead of the initial 0/15.
            inputEdit?.addTextChangedListener(PublicLiveFleetCreateDialogLengthWatcher(this, maxLimit))
            // 选择分区
            subtitleText.setOnClickListener {
                showSelectFleetArea()
            }
            helpIcon.setOnClickListener {
                showSelectFleetArea()
            }
            // 选择游戏
            labelTwo.setOnClickListener {
                showSelectFleetGame()
            }
            closeIcon.setOnClickListener {
                showSelectFleetGame()
            }

            initViewByCache()
        }
    }

    /**
     * Runs only when the stored string is not nullish. It then sets both labels and their color
     * even if the cached lists are empty, in which case each label becomes an empty string.
     */
    private fun initViewByCache() {
        // 初始化缓存数据
        val string: String? = KvStoreManager.getNotClearStore().getString("create_fleet_cache")
        if (!string.isNullish()) {
            val cacheData: CreateFleetCacheData? = JsonUtils.fromJson(string, CreateFleetCacheData::class.java)
            binding?.inputEdit?.setText(cacheData?.fleetName ?: "")
            // A null list in the cache keeps the current selection instead of clearing it.
            cacheData?.selectArea?.let { selectArea = it }
            binding?.subtitleText?.apply {
                text = selectArea.map {
                    it.area_name
                }.joinToString(",")
                setTextColor(Color.parseColor("#d9000000"))
            }
            cacheData?.selectGame?.let { selectGame = it }
            binding?.labelTwo?.apply {
                text = selectGame.map {
                    it.game_name
                }.joinToString(",")
                setTextColor(Color.parseColor("#d9000000"))
            }
        }
    }

    private fun showSelectFleetArea() {
        NavManager.showDialog(
            PublicLiveFleetSelectGameDialog().apply {
                setScene("select_area")
                submitCallback = { list ->
                    // 处理返回值
                    selectArea = (list as List<*>).filterIsInstance<AreaItem>()
                    binding?.subtitleText?.apply {
                    text = selectArea.map {
                        it.area_name
                    }.joinToString(",")
                    setTextColor(Color.parseColor("#d9000000"))
                }
                }
            }
        )
    }

    /**
     * Works like showSelectFleetArea but uses the select_game scene and keeps only GameItem
     * entries.
     */
    private fun showSelectFleetGame() {
        NavManager.showDialog(
            PublicLiveFleetSelectGameDialog().apply {
                setScene("select_game")
                submitCallback = { list ->
                    // 处理返回值
                    selectGame = (list as List<*>).filterIsInstance<GameItem>()
                    binding?.labelTwo?.apply {
                    text = selectGame.map {
                        it.game_name
                    }.joinToString(",")
                    setTextColor(Color.parseColor("#d9000000"))
                }
                }
            }
        )
    }

    /**
     * Checks the name, then the areas, then the games, and stops at the first empty one with a
     * toast. Only input that passes all three reaches createRoom.
     */
    private fun submitData() {
        var name = binding?.inputEdit?.text?.toString()
        if (name.isNullOrEmpty()) {
            ToastUtils.showToast("请输入车队名")
            return
        }
        if (selectArea.isEmpty()) {
            ToastUtils.showToast("请先选择分区")
            return
        }
        if (selectGame.isEmpty()) {
            ToastUtils.showToast("请先选择玩法")
            return
        }
        Logger2.i(TAG," 车队名："+name+", 分区："+selectArea.joinToString(",")+", 游戏："+selectGame.joinToString(","))
        // The room id is parsed to Int and becomes null when there is no live room or the id does
        // not parse. Areas and games are sent as comma-joined names, so areas named A and B go out
        // as "A,B".
        QuaraRixManager.createRoom(activity, DranoLorState.getLiveRoom()?.id?.parseIntOrNull(),
                name, selectArea.map { it.area_name }.joinToString(","), selectGame.map { it.game_name }.joinToString(",")
        ) {
            // A false result shows nothing and leaves the sheet open with its input, so the user
            // can retry.
            if (it) {
                ToastUtils.showToast("创建车队成功")
                dismissAllowingStateLoss()
                // Runs after dismissAllowingStateLoss, but it still reads the retained binding,
                // which holds the submitted name.
                cacheDataToLocal()
            }
        }
    }

    /**
     * Nested, not inner, so it gets the binding passed in rather than reaching into the dialog.
     */
    class PublicLiveFleetCreateDialogLengthWatcher(
        val binding: DialogPublicLiveBottomFleetCreateBinding,
        val maxLength: Int
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        @SuppressLint("SetTextI18n")
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            // Reads the length from the EditText, not from charSequence, so the count matches the
            // field after the LengthFilter has applied.
            val length = binding.inputEdit.text.length
            binding.hintText.text = "$length/${maxLength}"
        }

        override fun afterTextChanged(editable: Editable) {
        }
    }


}
