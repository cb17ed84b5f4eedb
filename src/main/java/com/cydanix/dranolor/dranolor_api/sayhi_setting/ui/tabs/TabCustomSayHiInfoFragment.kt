/*
 * Shows one category of say-hi message settings for two target groups, and lets the user add or
 * delete each message type. Data comes from the activity-shared SayHiSettingViewModel: initData
 * collects customSetting and passes the first text, image and audio record of each group to the
 * three initItem helpers. Those helpers switch between a placeholder label and the filled content
 * view, and enable or disable the matching delete button. Deleting sends a request with status 0
 * and then refetches, so the same collector repaints the screen.
 */
package com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.cydanix.disableView
import com.cydanix.dpToPx
import com.cydanix.enableView
import com.cydanix.dranolor.dranolor_api.databinding.FragmentTabCustomSayhiInfoBinding
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayHiItemBean
import com.cydanix.dranolor.dranolor_api.sayhi_setting.bean.CustomSayhiRequestBean
import com.cydanix.dranolor.dranolor_api.sayhi_setting.ui.dialog.CustomSayhiEditBottomDialog
import com.cydanix.dranolor.dranolor_api.sayhi_setting.vm.SayHiSettingViewModel
import com.cydanix.msg.msg_api.view.AudioLongView
import com.daltavia.core.common.kotlin_ext.setOnNoDoubleClickListenerWithEffect
import com.daltavia.core.uikit.component.createTextHintDialog
import com.daltavia.core.uikit.containers.BaseFragment
import app.image2.ImageLoader
import kotlinx.coroutines.launch
import app.core4.MusicPlayer
import app.live.cpgift.NavManager
import app.coroutine2.launchWhenStarted
import toast.showToast

class TabCustomSayHiInfoFragment : BaseFragment() {
    /**
     * Kept across view recreation; onCreateView inflates only while this is null, so listeners and
     * the collector are set up once per fragment instance.
     */
    internal var mBinding: FragmentTabCustomSayhiInfoBinding? = null
    /**
     * Scoped to the activity, so every tab and the edit dialog's host share the same customSetting
     * state.
     */
    internal val mViewModel by activityViewModels<SayHiSettingViewModel>()
    /**
     * Created on first use by an audio item and shared by both audio views.
     */
    private val mMusicPlayer by lazy { MusicPlayer(context) }
    /**
     * Read on every emission and on every delete or edit, so a value set through bindData applies
     * to the next render and request.
     */
    internal var mCategory = 2

    /**
     * targetSex is 0 or 1 as passed by the delete buttons in initView; msgType is one of "text",
     * "image" or "audio".
     */
    private fun deleteItem(targetSex: Int, msgType: String) {
        NavManager.showDialog(
            createTextHintDialog {
                setSubtitle("确定删除？")
                positiveButton("确定") {
                    val uploadBean = CustomSayhiRequestBean()
                    uploadBean.msg_type = msgType
                    uploadBean.category = mCategory
                    uploadBean.target_sex = targetSex
                    // Status 0 combined with category, sex and type marks the deletion.
                    uploadBean.status = 0
                    // Only success is handled; on failure nothing is shown and the view keeps the
                    // old item.
                    mViewModel.uploadCustomSayHi(uploadBean) { success, _ ->
                        if (success) {
                            showToast("删除成功")
                            // The refetch makes customSetting emit again, which hides the deleted
                            // item through the initItem helpers.
                            mViewModel.fetchCustomSayHiSetting()
                        }
                    }
                }
                negativeButton("取消") {
                }
            }
        )
    }

    private fun gotoEdit(targetSex: Int) {
        NavManager.showDialog(CustomSayhiEditBottomDialog()
            .apply {
                // Passes the current category so the dialog edits the same list this tab shows.
                bindData(mCategory, targetSex)
            })
    }

    private fun initData() {
        launchWhenStarted {
            launch {
                // A null data value makes every list null, so all six slots show their placeholder
                // and both rates show 0%.
                mViewModel.customSetting.collect { data ->
                    // Category 2 shows the custom settings, any other the say-hi settings
                    val maleList =
                        if (mCategory == 2) data?.custom_male?.msg_record else data?.say_hi_male?.msg_record
                    val femaleList =
                        if (mCategory == 2) data?.custom_female?.msg_record else data?.say_hi_female?.msg_record
                    // Missing rates default to 0f in both branches.
                    val maleRate =
                        (if (mCategory == 2) data?.custom_male?.rate ?: 0f else data?.say_hi_male?.rate)
                            ?: 0f
                    val femaleRate =
                        (if (mCategory == 2) data?.custom_female?.rate ?: 0f else data?.say_hi_female?.rate)
                            ?: 0f


                    mBinding?.run {
                        // The rate is clamped at zero and truncated, so 0.456 shows as 45% and
                        // -0.2 as 0%.
                        textView14.text = "回复率 ${(maleRate.coerceAtLeast(0f)*100f).toInt()}%"
                        // firstOrNull means only the first record of each type is shown; later
                        // duplicates are ignored.
                        initItemTextView(
                            textView = textView16,
                            contentView = stateTextView2,
                            deleteView = ivMaleTextDelete,
                            itemBean = maleList?.firstOrNull { it.msg_type == "text" })
                        initItemImageView(
                            textView = textView13,
                            imageView = imageView6,
                            deleteView = ivMaleImageDelete,
                            itemBean = maleList?.firstOrNull { it.msg_type == "image" })
                        initItemAudioView(
                            textView = textView10,
                            audioView = secondAudioLongView,
                            deleteView = ivMaleAudioDelete,
                            itemBean = maleList?.firstOrNull { it.msg_type == "audio" })


                        textView6.text =
                            "回复率 ${(femaleRate.coerceAtLeast(0f)*100f).toInt()}%"

                        initItemTextView(
                            textView = textView8,
                            contentView = stateTextView1,
                            deleteView = ivFemaleTextDelete,
                            itemBean = femaleList?.firstOrNull { it.msg_type == "text" })
                        initItemImageView(
                            textView = textView5,
                            imageView = imageView2,
                            deleteView = ivFemaleImageDelete,
                            itemBean = femaleList?.firstOrNull { it.msg_type == "image" })
                        initItemAudioView(
                            textView = textView2,
                            audioView = audioLongView,
                            deleteView = ivFemaleAudioDelete,
                            itemBean = femaleList?.firstOrNull { it.msg_type == "audio" })
                    }
                }
            }
        }
    }

    /**
     * Null itemBean shows the placeholder label and disables delete; otherwise it shows the
     * content text and enables delete.
     */
    fun initItemTextView(
        textView: TextView?,
        contentView: TextView?,
        deleteView: ImageView?,
        itemBean: CustomSayHiItemBean?
    ) {
        if (itemBean == null) {
            textView?.visibility = View.VISIBLE
            contentView?.visibility = View.GONE
            deleteView?.disableView()
        } else {
            textView?.visibility = View.GONE
            contentView?.visibility = View.VISIBLE
            deleteView?.enableView()
            contentView?.text = itemBean.content
        }
    }

    /**
     * Same switch as initItemTextView, with content read as an image address.
     */
    fun initItemImageView(
        textView: TextView?,
        imageView: ImageView?,
        deleteView: ImageView?,
        itemBean: CustomSayHiItemBean?
    ) {
        if (itemBean == null) {
            textView?.visibility = View.VISIBLE
            imageView?.visibility = View.GONE
            deleteView?.disableView()
        } else {
            textView?.visibility = View.GONE
            imageView?.visibility = View.VISIBLE
            deleteView?.enableView()
            // Images load with corners of 8 dp converted to pixels.
            ImageLoader.loadImage(imageView, itemBean.content, cornerRadius = 8.dpToPx())
        }
    }

    /**
     * Same switch as the other helpers, but the content is an audio address played through the
     * shared mMusicPlayer.
     */
    fun initItemAudioView(
        textView: TextView?,
        audioView: AudioLongView?,
        deleteView: ImageView?,
        itemBean: CustomSayHiItemBean?
    ) {
        if (itemBean == null) {
            textView?.visibility = View.VISIBLE
            audioView?.visibility = View.GONE
            deleteView?.disableView()
        } else {
            textView?.visibility = View.GONE
            audioView?.visibility = View.VISIBLE
            audioView?.setUrl(itemBean.content)
            // Giving both audio views one player object links their playback to a single
            // MusicPlayer.
            audioView?.setMediaPlayer(mMusicPlayer)
            // The stored duration is divided by 1000 and truncated, so 2500 gives 2.
            audioView?.setAudioDuration((itemBean.duration / 1000).toInt())
            deleteView?.enableView()
        }
    }


    /**
     * The delete buttons use the no-double-click listener, so one quick double tap opens one
     * confirmation dialog rather than two.
     */
    private fun initView() {
        mBinding?.run {
            textView11.setOnClickListener {
                // Opens the edit dialog for target 0; textView3 does the same for target 1.
                gotoEdit(0)
            }
            textView3.setOnClickListener {
                gotoEdit(1)
            }

            ivMaleTextDelete.setOnNoDoubleClickListenerWithEffect {
                deleteItem(0, "text")
            }
            ivFemaleTextDelete.setOnNoDoubleClickListenerWithEffect {
                deleteItem(1, "text")
            }
            ivMaleImageDelete.setOnNoDoubleClickListenerWithEffect {
                deleteItem(0, "image")
            }
            ivMaleAudioDelete.setOnNoDoubleClickListenerWithEffect {
                deleteItem(0, "audio")
            }
            ivFemaleTextDelete.setOnNoDoubleClickListenerWithEffect {
                deleteItem(1, "text")
            }
            ivFemaleImageDelete.setOnNoDoubleClickListenerWithEffect {
                deleteItem(1, "image")
            }
            ivFemaleAudioDelete.setOnNoDoubleClickListenerWithEffect {
                deleteItem(1, "audio")
            }
        }
    }

    /**
     * Sets which lists this tab reads: 2 for the custom records, any other value for the say-hi
     * records.
     */
    fun bindData(category: Int) {
        mCategory = category

    }

    /**
     * Returns the same root view on every call once the binding exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (mBinding == null) {
            mBinding = FragmentTabCustomSayhiInfoBinding.inflate(inflater, container, false)
            initView()
            initData()

        }
        return mBinding?.root
    }
}
