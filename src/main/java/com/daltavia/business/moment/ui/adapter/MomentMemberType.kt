/*
 * Shows one moment's member card as a RecyclerView item and wires up the card's buttons.
 * createView builds a full-width MomentCardMemberView. bindView stores that view and its binding
 * only when the holder's view has that type, fills the card from the moment, and then attaches the
 * profile click, the greet/message button and the report menu. The helpers read the memberView and
 * binding fields set in bindView, so bindView must run first. The greet button opens an existing
 * conversation, or asks the server for one and stores the returned id on the member.
 */
package com.daltavia.business.moment.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.ScreenUtils2
import app.config6.ConfigManager
import app.moment.api.MomentApi
import app.net.request.request
import app.network.ApiClient
import app.resources3.DrawableIds
import resources.StringIds
import app.router.Router2
import app.text.isNullish
import app.ui.adapter.AdapterItem
import com.cydanix.feature.config.bean.AppConfiguration
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.databinding.MomentCardMemberBinding
import com.daltavia.business.moment.utils.PopupMenuUtils
import com.daltavia.business.moment.view.MomentCardMemberView
import com.daltavia.core.common.listeners.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.Moment
import session.UserSession

class MomentMemberType(private val context: Context, private val moment: Moment) : AdapterItem<Moment, RecyclerView.ViewHolder>(moment) {
    private var memberView: MomentCardMemberView? = null
    var binding: MomentCardMemberBinding? = null
        private set

    /**
     * 检测视图是否靠近屏幕底部
     * @param view 需要检测的视图
     * @param thresholdDp 底部阈值（dp）
     * @return Boolean 是否接近底部
     */
    private fun isNearScreenBottom(view: View?, thresholdDp: Float): Boolean {
        // location[1] becomes the view's top edge in screen pixels and stays 0 for a null view,
        // which returns false. For example, a 40px view whose top is at 1900 on a 2000px screen
        // leaves 60px below it, so it counts as near the bottom when the threshold converts to
        // more than 60px.
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
        val viewHeight = view?.height // 视图高度

        // 获取屏幕高度
        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels

        // 计算需要打开窗口view的高度，以便适当的展示
        view?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // 将dp转换为像素
        val thresholdPx = ScreenUtils2.dp2px(thresholdDp)

        // 判断视图底部是否在阈值内
        return viewHeight != null && screenHeight - location[1] - viewHeight < thresholdPx
    }

    //更新打招呼按钮的显示与文案
    private fun setSendMsg() {
        //自己，不可打招呼
        val show = data?.isCurrMemberMoment(UserSession.getCurrentMemberId()) != true
        // The card belongs to the signed-in member, so the greet button is hidden.
        if (!show) {
            binding?.commentCountText?.visibility = View.GONE
            return
        }
        val config: AppConfiguration? = ConfigManager.getModuleConfigPref().get()
        val enablePkgNames = config?.enable_moment_say_hi_apps
        // The button shows only when this app's package name is in the configured list. A missing
        // config or missing list hides it.
        if (enablePkgNames == null || !enablePkgNames.contains(context.packageName)) {
            binding?.commentCountText?.visibility = View.GONE
            return
        }
        binding?.commentCountText?.visibility = View.VISIBLE
        val conversation_id = data?.member?.conversation_id
        // A non-empty id other than "0" means a chat already exists, so the button shows the
        // send-message style. Otherwise it shows the greet style.
        if (!TextUtils.isEmpty(conversation_id) && "0" != conversation_id) {
            binding?.commentCountText?.text = "发消息"
            binding?.commentCountText?.setBackgroundResource(DrawableIds.sendMsgBackground)
            binding?.commentCountText?.setTextColor(Color.parseColor("#FFB700"))
        } else {
            binding?.commentCountText?.text = "打招呼"
            binding?.commentCountText?.setBackgroundResource(DrawableIds.sayHiBackground)
            binding?.commentCountText?.setTextColor(Color.parseColor("#0089FF"))
        }
        binding?.commentCountText?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The id is read again at click time because a greet callback may have stored a
                // new one. A null id becomes "0" and takes the greet path.
                val conversationId = data?.member?.conversation_id ?: "0"
                if (!isNullish(conversationId) && "0" != conversationId) {
                    Router2.build("/msg/conversation_detail").addParameter("conversation_id", conversationId).addParameter("conversation_sync", true).execute()
                } else {
                    // An empty or "0" id from the server leaves the button as it is and opens
                    // nothing. A real id is stored on the member, so later clicks and rebinds go
                    // straight to the conversation.
                    requestSayHi { chatId ->
                        if (chatId.isNullOrEmpty() || "0" == chatId) return@requestSayHi
                        data?.member?.conversation_id = chatId
                        binding?.commentCountText?.text = "发消息"
                        binding?.commentCountText?.setBackgroundResource(DrawableIds.sendMsgBackground)
                        binding?.commentCountText?.setTextColor(Color.parseColor("#FFB700"))
                        Router2.build("/msg/conversation_detail").addParameter("conversation_id", chatId).addParameter("conversation_sync", true).execute()
                    }
                }
            }
        })
    }

    private fun requestSayHi(callback: (String?) -> Unit) {
        ApiClient.getDefaultService(MomentApi::class.java).sayHi(data?.member?.id,
                "RecommMomentHello"
        ).request {
            onResponse { _, response ->
                val conversationId = response?.conversation_id ?: response?.chat_id
                callback(conversationId)
            }
        }
    }

    /**
     * 绑定菜单点击事件
     */
    private fun bindMenuClick() {
        // On the member's own moment the report icon is hidden.
        if (data?.isCurrMemberMoment(UserSession.getCurrentMemberId()) == true) {
            binding?.commentImage?.visibility = View.GONE
        }
        binding?.commentImage?.setOnClickListener {
            // 获取弹出菜单选项
            val entries = ArrayList<PopupMenuEntry>()

            // 添加举报选项
            val blockText = context.resources.getString(StringIds.reportMenuText)
            // ReportMenuListener acts on item id 1.
            entries.add(PopupMenuEntry(1, blockText))
            // 创建弹出菜单
            val popupWindow = PopupMenuUtils.createPopupMenu(
                    context, entries, ScreenUtils2.dp2px(100f), ReportMenuListener(this)
            )
            // 设置弹出菜单消失监听器
            popupWindow.setOnDismissListener {
                // On dismiss the host window's alpha is set back to 1, but only when the context
                // is an Activity.
                if (context is Activity) {
                    PopupMenuUtils.setWindowAlpha(context, 1f)
                }
            }
            // When the icon is within 100dp of the screen bottom, the y offset moves the menu up
            // by the icon height plus 60dp so it opens above the icon. Otherwise it drops straight
            // below. The x offset always shifts the menu left by the icon height plus 20dp.
            val pointY =
                    if (isNearScreenBottom(binding?.commentImage, 100f)) -((binding?.commentImage?.measuredHeight
                            ?: 0) + ScreenUtils2.dp2px(60f)) else 0

            popupWindow.showAsDropDown(
                    binding?.commentImage, -((binding?.commentImage?.measuredHeight
                    ?: 0) + ScreenUtils2.dp2px(20f)), pointY
            )
        }
    }


    /**
     * 绑定会员点击事件
     */
    private fun bindMemberClick() {
        memberView?.setOnClickListener {
            Router2.build("/member/info").addParameter("id", data?.member?.id).addParameter("from", "").execute()
        }
    }

    /**
     * Holders of any other view type are skipped, so memberView and binding keep their earlier
     * values.
     */
    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        val itemView = holder.itemView
        if (itemView is MomentCardMemberView) {
            memberView = itemView
            binding = memberView?.mBinding
            memberView?.bindData(moment, null, null, false, null)
            // This runs after memberView and binding are set, because every helper reads them.
            bindViews()
        }
    }

    override fun createView(parent: ViewGroup): View {
        val memberView = MomentCardMemberView(parent.context)
        memberView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        return memberView
    }

    private fun bindViews() {
        bindMemberClick()
        setSendMsg()
        bindMenuClick()
    }

    /**
     * Holds the item so the member id is read when the click happens. Only entry id 1 opens the
     * report page.
     */
    private class ReportMenuListener(private val type: MomentMemberType): PopupMenuListAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, entry: PopupMenuEntry?) {
            when(entry?.itemId) {
                1 -> {
                    //进入举报页面
                    Router2
                        .build("/feedback/report_center")
                        .addParameter("member_id", type.data?.member?.id)
                        .addParameter("report_source", "4")
                        .addParameter("report_content_category", "report_user") // 上报类型
                        .addParameter("report_meta_id", type.data?.member?.id) // 上报对象元数据 id
                        .execute()
                }
            }
        }
    }
}
