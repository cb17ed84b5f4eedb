/*
 * Root component of the public live screen that builds its child components, attaches them and
 * binds them to the fragment's view binding, and on creation may ask once for notification
 * permission. The reward and captain-card children exist only when AppContext.isTargetPackage() is
 * true. Otherwise their getters return null, and both building and binding skip them. On create
 * the component registers itself in a static weak reference and clears it on destroy, so
 * getInstance returns null outside that span.
 */
package com.cydanix.dranolor.dranolor_api.component

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.coroutine2.Globals.AppContext
import com.cydanix.ChannelConfigProvider
import com.cydanix.dranolor.dranolor_api.PublicLiveFragment
import com.cydanix.dranolor.dranolor_api.component.childcomponent.CaptainCardComponent
import com.cydanix.dranolor.dranolor_api.component.childcomponent.LiveGardenGameEntryComponent
import com.cydanix.dranolor.dranolor_api.component.childcomponent.LivePririLixComponent
import com.cydanix.dranolor.dranolor_api.component.childcomponent.RoomRewardComponent
import com.cydanix.dranolor.dranolor_api.component.childcomponent.TestComponent
import com.cydanix.dranolor.dranolor_api.component.viewmodel.PublicLiveRootComponentViewModel
import com.cydanix.setVisibleOrGone
import com.alrivio.base.component.RootMVVMComponent
import app.config7.ServerConfig
import session.UserSession
import app.storage4.KvStoreManager
import java.lang.ref.WeakReference

class PublicLiveRootComponent :
    RootMVVMComponent<PublicLiveFragment, Any, PublicLiveRootComponentViewModel>() {
    private val testComponent = TestComponent()
    var gardenEntryComponent = LiveGardenGameEntryComponent()
    var pririLixComponent = LivePririLixComponent()
    /**
     * The lazy delegate checks the package once, on first access, and caches the result for this
     * component's lifetime, including a null result.
     */
    private val roomRewardComponentLazy by lazy {
        if (AppContext.isTargetPackage()) {
            RoomRewardComponent()
        } else {
            null
        }
    }

    fun getRoomRewardComponent(): RoomRewardComponent? {
        return roomRewardComponentLazy
    }

    private val captainCardComponentLazy by lazy {
        if (AppContext.isTargetPackage()) {
            CaptainCardComponent()
        } else {
            null
        }
    }

    fun getCaptainCardComponent(): CaptainCardComponent? {
        return captainCardComponentLazy
    }

    /**
     * The prompt can only come on a later entry. The per-user entry flag is read before it is
     * written at the end, so a user's first call sees false and only records the entry. Example:
     * first entry reads false, shows no prompt and stores true; a second entry on Android 13 or
     * later with the permission denied sends the request.
     */
    private fun checkNotificationPermission() {
        val userId = UserSession.getCurrentUserId()
        val enteredLiveRoom = KvStoreManager.getNotClearStore()
            .getBoolean("has_entered_live_room:$userId", false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && enteredLiveRoom) {
            val activity = (componentContext.lifecycleOwner as Fragment).activity
            if (activity != null && ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // Unlike the entry flag, this flag is not keyed by user id, so once it is set it
                // stops the request for every user sharing that store.
                val isShowPermissionTip =
                    KvStoreManager.getStore()
                        .getBoolean(KEY_REQUEST_POST_NOTIFICATION_PERMISSION_MSG, false)
                if (isShowPermissionTip) {
                    return
                }
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    100
                )
                // The flag is written as soon as the request is sent, whatever the user answers,
                // so the request is made at most once per stored flag.
                KvStoreManager.getStore().putBoolean(
                    KEY_REQUEST_POST_NOTIFICATION_PERMISSION_MSG,
                    true
                )
            }
        }
        KvStoreManager.getNotClearStore().putBoolean("has_entered_live_room:$userId", true)
    }

    /**
     * The nullable children come from the same lazy values that bindComponents uses, so a child is
     * bound only if it was added here.
     */
    override fun onBuildChildComponent() {
        super.onBuildChildComponent()
        addChildComponent(testComponent)
        getRoomRewardComponent()?.let {
            addChildComponent(it)
        }
        getCaptainCardComponent()?.let {
            addChildComponent(it)
        }
        addChildComponent(gardenEntryComponent)
        addChildComponent(pririLixComponent)
    }

    override fun onCreate() {
        super.onCreate()
        // The weak reference lets getInstance reach this component without the static field
        // keeping it alive.
        instanceRef = WeakReference(this)
        // 检测用户通知权限是否打开
        checkNotificationPermission()
    }

    override fun onCreateView() {
        super.onCreateView()
        // The mining view shows only in the main package when the garden switch is not exactly
        // true. A missing config or switch counts as not true, so the view is visible; a switch of
        // true hides it.
        val miningGameNotifyView = mViewOwner?.mBinding?.rvMoonMining
        miningGameNotifyView?.apply {
            setVisibleOrGone(
                this,
                AppContext.getApplicationContext().packageName == ServerConfig.getPackageNames().getMainPackageName() &&
                        ChannelConfigProvider.getLiveRoomConfig()?.garden_enable?.switch != true
            )
        }
    }

    override fun bindComponents() {
        super.bindComponents()
        testComponent.bind(mViewOwner?.mBinding)
        getRoomRewardComponent()?.bind(mViewOwner?.mBinding)
        getCaptainCardComponent()?.bind(mViewOwner?.mBinding)
        // This child gets only the mining view, not the whole binding, and its visibility is set
        // in onCreateView.
        gardenEntryComponent.bind(mViewOwner?.mBinding?.rvMoonMining)
        pririLixComponent.bind(mViewOwner)
    }


    override fun onDestroy() {
        super.onDestroy()
        instanceRef = null
    }

    /**
     * Refreshing consists only of hiding the child's view.
     */
    fun refreshPririLix() {
        pririLixComponent.hidePririLix()
    }

    companion object {
        private const val KEY_REQUEST_POST_NOTIFICATION_PERMISSION_MSG =
            "REQUEST_POST_NOTIFICATION_PERMISSION_MSG"

        private var instanceRef: WeakReference<PublicLiveRootComponent>? = null

        fun getInstance(): PublicLiveRootComponent? {
            return instanceRef?.get()
        }
    }
}
