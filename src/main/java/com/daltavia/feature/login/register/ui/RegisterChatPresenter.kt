/*
 * Decides where the registration chat guide leads and supplies its data. loadData starts an
 * asynchronous fetch whose result is stored in chatBean and selects the layout variant. It then
 * immediately fills in the avatar, greeting and animations from the session member. enterRoom
 * reads chatBean, so before the fetch returns it behaves as if no chat or room was offered.
 */
package com.daltavia.feature.login.register.ui

import com.cydanix.core.common.data.live.LiveParamsBean
import com.daltavia.feature.login.register.RegChatBean
import app.base2.EventBus
import app.event.TabPairBean
import app.param.ParamType
import login.register.RegisterRepository
import app.router.Router2
import app.scheduling.MainDispatcher
import session.UserSession
import app.text.isNullish
import java.io.File

class RegisterChatPresenter(var view: ChatGuideView) : RegisterPresenter {

    private val callbacks = RegisterRepository()
    private var chatBean: RegChatBean? = null
    /**
     * The member reference is taken once, when the presenter is built.
     */
    private val member = UserSession.getSession().member

    override fun enterRoom() {
        view.closePage()
        // Priority: a chat id opens the conversation; otherwise a room id other than null or 0
        // opens a live room; otherwise only a tab switch event is posted.
        if (!chatBean?.chat_id.isNullish()) {
            Router2.build("/msg/conversation_detail")
                .addParameter("conversation_id", chatBean?.chat_id)
                .execute()
        } else {
            if (chatBean?.room_id == null || chatBean?.room_id == 0) {
                //send tab event
                EventBus.post(TabPairBean("tab_cydanix"))
                return
            }

            val liveParamsBean = LiveParamsBean()
            liveParamsBean.run {
                this.room_id = chatBean?.room_id
                this.n_type = 1
                this.ensure_join = true
                this.room_type = chatBean?.room_type
                this.come_from = "register_invite_to_video"
                this.enter_type = "register_invite_to_video"
            }
            // Mode 100 uses the friend live route; any other mode, including null, uses the
            // general join route, and both receive the same JSON-serialized params.
            val route = if (chatBean?.mode == 100)
                Router2.build("/friend/live")
            else
                Router2.build("/live/join")
            route.addParameter("live_params", liveParamsBean, serialize = ParamType.JSON)
                .execute()
        }
    }

    override fun loadData() {
        callbacks.fetchRegChat { regChat ->
            regChat?.run {
                // Stored before the UI update is posted, so enterRoom can use it even if the user
                // taps before the layout changes; a null result leaves chatBean as it was.
                chatBean = regChat
                MainDispatcher.postDelayed {
                    this@RegisterChatPresenter.view.showAbTestUi(chatBean?.version, chatBean?.source)
                }
            }
        }

        // A stored local path is used only if isNullish rejects it as empty and the file exists;
        // every other case falls back to the server avatar.
        member.reg_local_avatar_path?.let { path ->
            if (!path.isNullish()) {
                val pathH = File(path)
                if (pathH.exists())
                    view.showLocalAvatar(pathH)
                else
                    view.showAvatar(member?.avatar)
            } else {
                view.showAvatar(member?.avatar)
            }
        } ?: view.showAvatar(member?.avatar)

        // The greeting is fixed text chosen by the member's gender.
        if (member.isMale) {
            view.showHiInfo("嗨咯小哥哥，一起玩游戏组CP嘛")
        } else {
            view.showHiInfo("嗨咯小姐姐，一起玩游戏组CP嘛")
        }

        view.showHeartAndOtherView(member.isMale)
    }

    override fun isMale(): Boolean = member.isMale
}
