/*
 * Reads the tryst stage of the current room for the route handler. Although it is called on the
 * handler, the body reads only the shared DranoLorState, imported here as FriendLiveGlobalHolder.
 * It first looks at the live room's mode and then at the room manager. The answer is the manager's
 * own stage only when the room's mode is 100 and a manager exists; every other case answers 0. The
 * requireRoute argument does not take part in working out the result.
 */
package com.cydanix.dranolor.dranolor_api

import session.UserSession as AccountHelper
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.event.ConversationEvent
import mainevent.NavTargetTabEvent as SwitchTabEvent
import com.google.gson.reflect.TypeToken
import com.fennevik.ktv.KtvApplauseHelper
import com.fennevik.ktv.KtvController
import com.cydanix.core.common.data.gift.Gift
import com.cydanix.core.common.data.live.DranoLorMember
import com.cydanix.core.common.data.live.GameMatchExtras
import com.cydanix.core.common.data.live.LiveParamsBean
import com.cydanix.core.common.data.live.WebRoomData
import com.cydanix.core.common.data.member.Member
import com.cydanix.core.common.data.member.MemberPlaymateRelation
import com.cydanix.feature.common.bean.bean.dranolor.DranoLorRoom
import com.cydanix.dranolor.dranolor_api.bean.ApplyRequestBean
import com.cydanix.dranolor.dranolor_api.bean.DranoLorRoomBody
import com.cydanix.dranolor.dranolor_api.bean.MatchResultBean
import com.cydanix.dranolor.dranolor_api.bean.PublicLiveCreateRoomCheckBean
import com.cydanix.dranolor.dranolor_api.dialog.ConfessionSendData
import com.cydanix.dranolor.dranolor_api.dialog.DranoLorRoomCommonDialog
import com.cydanix.dranolor.dranolor_api.dialog.HandHoldApplyDialog
import com.cydanix.dranolor.dranolor_api.dialog.NoviceRedPackageWithdrawDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddCpDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveAddPlaymateDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveConfessionSendDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveCreateRoomUnPermissionDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveInputPwdOrQmDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLivePushNoRoomDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveReceiveConfessionCardDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveStartCpPkMatchDialog
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveWeddingReserveDialog
import com.cydanix.dranolor.dranolor_api.dialog.cpspace.NativeCpSpaceDialog
import com.cydanix.dranolor.dranolor_api.gamematch.GMMatchingDialogManager as GameMatchManager
import com.cydanix.dranolor.dranolor_api.gamematch.dialog.MemberPlayGameInfoDialog
import com.cydanix.dranolor.dranolor_api.match.FindCpMatchingFragment
import com.cydanix.dranolor.dranolor_api.pk.dialog.PKLeagueNonPunishDialog
import com.cydanix.dranolor.dranolor_api.view.PublicLiveLeagueTenMicContainer
import com.daltavia.core.rtc.RtcService
import com.daltavia.core.rtc.service.IRtcService
import com.daltavia.core.rtc.service.RtcServiceImpl
import com.daltavia.core.uikit.component.HintDialogFactory
import com.daltavia.feature.webview.ui.WebViewDialogFragment
import app.config6.ConfigManager
import event.PretendCpEvent
import app.dialog.state.RetryTimer
import app.base2.EventBus as EventBusManager
import app.base2.ShowEvent as LoadingEvent
import app.base2.EventBus as LocalEventBus
import org.greenrobot.eventbus.Subscribe as OnEvent
import scheduling.DelayedTaskRunner as DelayExecutor
import floatevent.FloatLifecycleEvent
import app.roommode.BoxType as GiftBoxType
import app.roommode.AppFlavor as GiftPlatform
import java.lang.reflect.Type
import java.util.UUID
import app.api.service.DranoLorApi
import dranolor.room2.DranoLorFloatManager
import dranolor.room2.MicRedPacketManager
import dranolor.room2.RalrirelFriendCache
import app.roommode.PartyPageType
import app.router.init
import livecore.LiveAudioManager
import livecore.LiveMessageDispatcher
import livecore.PendingInviteManager
import app.services.ServiceLocator
import app.log4.Logger2
import app.logging2.LogWriter as LogService
import mic.MicOperator
import app.live.cpgift.NavManager
import app.router.Router2
import app.net.request.request
import app.network.ApiClient
import permission.LivePermissionChecker
import app.storage4.KvStoreManager
import app.live.track.RoomModeMapper as GiftSceneMapper
import app.live.track.LiveLoadTiming as JoinRoomTracker
import report.LiveRoomReporter
import app.family.FamilyRoles as RoleHelper
import roomevent.ShowRoomPanelEvent
import callback.RouterCallback as RouteResult
import live.common.RtcProvider as RtcEngineType
import scheduler.SchedulerSet as MainSchedulers
import app.services.ServiceLocator as Services
import startup.LiveStartupTask
import app.text.StringUtils as StringUtil
import trace.PerfTracer
import app.tracking3.TrackEvent
import app.moment.tracking.MomentTracker as TrackService
import app.coroutine2.Globals.AppContext as EnvUtil
import app.coroutine2.Globals.ToastUtils as ToastUtil
import retrofit2.Call as ApiCall
import callback.ResultCallback
import com.cydanix.feature.common.bean.bean.dranolor.PublicLiveMicStateInfo
import com.cydanix.dranolor.dranolor_api.bean.HistoryFamilyData
import com.cydanix.dranolor.dranolor_api.bean.MatchResultWrapper
import com.daltavia.core.common.api.ApiResult
import com.daltavia.core.common.api.ResponseBaseBean
import app.base2.EventBus
import app.base2.FlowEventBus
import app.base2.ShowEvent
import app.net.request.CallbackBuilder
import app.live.track.LiveEventReporter
import java.util.Comparator
import app.live.cpgift.Navigator
import app.scheduling.MainDispatcher
import app.coroutine2.Globals.ToastUtils
import com.google.gson.reflect.TypeToken as TypeHolder
import event.FriendLiveRoomErrorEvent
import router.Router
import app.text.isNullish
import com.cydanix.core.common.data.member.MemberStateExtModel
import com.cydanix.dranolor.dranolor_api.dialog.ConfessionReceiveData
import com.cydanix.dranolor.dranolor_api.dialog.PublicLiveConfessionReceiveInnerDialog
import com.daltavia.core.analysis.behavior.BehaviorEventDto
import com.daltavia.core.uikit.component.DialogController
import retrofit2.Call
import bririrex.BririRexService

import app.live.room.DranoLorState as FriendLiveGlobalHolder
import route2.Route2

// Members of DranoLorRouteHandler that name things in no file (the room manager's tryst stage)
// and that nothing calls; kept here, lines unchanged, out of the build. (showCpSpaceDialog is back in the handler.)

    fun DranoLorRouteHandler.getTrystStage(requireRoute: Route2): Int {
        // 0 is the answer for each case that has no stage to read: no live room, a room of another
        // mode, or no room manager.
        var stage = 0
        // A null liveRoom gives a null mode, which never equals 100, so the branch is skipped and
        // 0 stays.
        if (FriendLiveGlobalHolder.liveRoom?.mode == 100) {
            // The room manager is read once into presenter, so the null check and the call below
            // both work on that same object even if the shared holder is changed meanwhile.
            val presenter = FriendLiveGlobalHolder.roomManager
            if (presenter != null) {
                // The stage comes straight from the room manager, with no range check, so whatever
                // number it reports is returned unchanged.
                stage = presenter.getTrystStage()
            }
        }
        // Example: a mode-100 room whose manager reports stage 2 returns 2; the same room with no
        // manager, or a mode-3 room, returns 0.
        return stage
    }
