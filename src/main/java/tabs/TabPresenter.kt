/*
 * Builds the bottom-tab setup and handles a few network calls for the screen that owns a TabView.
 * Four TabConfig values are made once, in a fixed order, and handed to the view by setupTabs.
 * After that, the view only gets single-tab updates, such as the message badge, keyed by tab id.
 * The other methods make requests through ApiClient services or MessageSyncManager and only log or
 * ignore the replies.
 */
package tabs

import android.content.Context
import app.core4.MessageSyncManager
import app.core4.SyncRequest
import app.log4.Logger2
import app.net.request.request
import app.network.ApiClient
import com.fennevik.R
import com.cydanix.feature.echo.echo_api.tourist.ui.TouristNewCydanixTabFragment
import com.cydanix.member.api.fragment.MemberMineFragment
import com.cydanix.msg.msg_api.conversation.ConversationTabFragment
import com.daltavia.base.location.model.LocationModel
import com.daltavia.business.moment.tourist.ui.fragment.TouristTabMomentFragment
import app.callback.MessageListCallback
import member.api.MemberApi as PretendMatchService
import session.UserSession
import location.api.GeoLocationApi
import ui.tab.TabConfig

class TabPresenter(private val view: TabView) {

    /**
     * Log tag used by uploadLocation's success message.
     */
    private val TAG: String = TabPresenter::class.java.simpleName

    var currentTab: Int = 0
        private set

    /**
     * currentTab is still 0 when this initializer runs, so the discover tab's id is 0.
     */
    private val discoverTab = TabConfig(
        id = currentTab,
        name = "发现",
        icon = R.drawable.ic_tab_cydanix,
        iconSelected = R.drawable.ic_tab_cydanix_select,
        fragmentClass = TouristTabMomentFragment::class.java
    )

    val cydanixTabId = 1
    private val cydanixTab = TabConfig(
        id = cydanixTabId,
        name = "贴贴",
        icon = R.drawable.ic_tab_cp,
        iconSelected = R.drawable.ic_tab_cp_select,
        fragmentClass = TouristNewCydanixTabFragment::class.java
    )

    private val messageTabId = 2
    private val messageTab = TabConfig(
        id = messageTabId,
        name = "消息",
        icon = R.drawable.ic_tab_msg,
        iconSelected = R.drawable.ic_tab_msg_select,
        fragmentClass = ConversationTabFragment::class.java
    )

    private val mineTabId = 3
    private val mineTab = TabConfig(
        id = mineTabId,
        name = "我的",
        icon = R.drawable.ic_tab_mine,
        iconSelected = R.drawable.ic_tab_mine_select,
        fragmentClass = MemberMineFragment::class.java
    )

    /**
     * List order sets the tab positions, and each tab's id equals its index here.
     * updateMessageBadge depends on this, because it passes the tab id as the view position.
     */
    private val tabs: List<TabConfig> = listOf(discoverTab, cydanixTab, messageTab, mineTab)

    fun updateMessageBadge(unreadCount: Int) {
        // copy leaves messageTab itself unbadged, so each call starts from the base config. For
        // example, 0 gives showBadge false with text "0", 42 gives "42", and 150 gives "⋯".
        val tab = messageTab.copy(
            showBadge = unreadCount > 0,
            badge = if (unreadCount > 99) "⋯" else "$unreadCount"
        )
        view.updateTab(messageTab.id, tab)
    }

    // 上报位置信息
    fun uploadLocation(moduleData: LocationModel?) {
        val params = HashMap<String, String>()
        // A null model sends longitude and latitude as "0" and province, city and district as
        // empty strings.
        params["longitude"] = "${moduleData?.longitude ?: 0}"
        params["latitude"] = "${moduleData?.latitude ?: 0}"
        params["province"] = moduleData?.province ?: ""
        params["city"] = moduleData?.city ?: ""
        params["district"] = moduleData?.district ?: ""
        ApiClient.instance.getDefaultService(GeoLocationApi::class.java).fetchLocation(params).request {
            // Only the success reply is handled, and it just logs the sent and returned places.
            setOnResponse { _, data ->
                Logger2.debug(
                    TAG,
                    "上传位置成功：" +
                        "${moduleData?.longitude}，" +
                        "${moduleData?.latitude}，" +
                        "${moduleData?.province}，" +
                        "${moduleData?.city}，" +
                        "${moduleData?.district}\n" +
                        "返回信息：${data?.province}，${data?.city}，${data?.district}"
                )
            }
        }
    }

    /**
     * sync 指令
     */
    fun sendRequest(
        syncStartCall: MessageListCallback? = null,
        syncCall: MessageListCallback? = null,
    ) {
        // The start callback goes into the field named beauty, together with type "0" and an empty
        // sync value. The request is then queued on the shared MessageSyncManager instance.
        val syncRequest = SyncRequest(
            type = "0",
            sync = "",
            beauty = syncStartCall,
            syncCall = syncCall,
        )
        MessageSyncManager.instance.enqueue(syncRequest)
    }

    /** The friends' moments are on the discover (moment) tab. */
    fun getFriendMomentTabIndex(): Int = discoverTab.id

    open fun setupTabs(context: Context) {

        // Hands all four tab configs to the view in display order.
        view.addTabs(tabs)
    }

    fun pretendMatch2() {
        // Sends the current member's id, which is null when the session has no member, and the
        // reply is ignored.
        ApiClient.instance.getDefaultService(PretendMatchService::class.java)
            .pretendMatch(UserSession.getInstance().member?.id)
            .request {
                setOnResponse { _, _ ->
                }
            }
    }

}
