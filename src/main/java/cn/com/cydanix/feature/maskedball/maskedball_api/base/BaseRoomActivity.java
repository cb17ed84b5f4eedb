/*
 * Base activity for room screens that keeps a CustomLifecycle in step with the activity's own
 * callbacks and watches for wired and Bluetooth headset changes. onCreate puts the lifecycle at
 * CREATED and registers a HeadsetReceiver through the overridden registerReceiver, which records
 * each receiver in a map. onDestroy calls stopAgoraReceiver to unregister everything recorded,
 * then marks the lifecycle DESTROYED. The receiver passes plug and unplug events to HeadsetManager
 * and shows a toast for them, except for the first event, which the headsetChanged flag silences.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.base;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.daltavia.core.rtc.capture.camera.Lifecycle.CustomLifecycle;

import media.rtc.audio.device.route.core.headset.HeadsetManager;

import app.coroutine2.Globals;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

/**
 * 1.获取是否是耳机
 * 2.获取RTC 的生命周期
 */
public abstract class BaseRoomActivity extends AppCompatActivity {
    private static final String TAG = BaseRoomActivity.class.getSimpleName();
    private MediaProjectionManager mMediaProjectionManager;

    public CustomLifecycle customLifecycle; //当前Activity的生命周期

    //Activity内实现的 广播 管理
    private HashMap<BroadcastReceiver, Boolean> agoraReceivers = new HashMap<>();
    private String codec;
    /**
     * Stays false until the first headset event arrives, so the first event after creation is
     * handled silently and only later changes show a toast.
     */
    private boolean headsetChanged = false;


    private static File getSavingDir() {
        // Points to a ScreenCaptures folder inside the shared public Movies directory; the folder
        // itself is not created here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "ScreenCaptures");
    }

    public abstract void setPermissionResult(boolean isPublisher);

    /**
     * 判断 是否有 了 RECORD_AUDIO WRITE_EXTERNAL_STORAGE权限
     */
    private boolean hasPermissions() {
        PackageManager pm = this.getPackageManager();
        String packageName = this.getPackageName();

        int audio = pm.checkPermission(android.Manifest.permission.RECORD_AUDIO, packageName);
        int store = pm.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the bitwise OR is 0 only when
        // both checks are granted; a single denial makes it -1.
        return (audio | store) == PackageManager.PERMISSION_GRANTED;
    }

    private void showHeadsetToast(Context context, String toast, String state) {
        if (headsetChanged) {
            Globals.ToastUtils.show(toast);
        }
        headsetChanged = true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        customLifecycle = new CustomLifecycle();
        // Later callbacks only move this object's state forward, so it has to exist before onStart
        // runs; they still null-check it.
        customLifecycle.setState(Lifecycle.State.CREATED);

        // 注册耳机状态广播
        HeadsetManager.getInstance(BaseRoomActivity.this);
        HeadsetReceiver headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        // Goes through this class's registerReceiver override, so the receiver is recorded and
        // later unregistered in onDestroy.
        registerReceiver(headsetReceiver, intentFilter);
    }


    public class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_HEADSET_PLUG.equalsIgnoreCase(intent.getAction())) {
                // 这个 state = 0 表示耳机被拔出, state = 1 表示耳机插入
                int state = intent.getIntExtra("state", 0);
                // The extra is read with a default of 0 first, so without this check a plug intent
                // that lacks the extra would count as an unplug; values other than 0 or 1 match
                // neither branch below.
                if (!intent.hasExtra("state")) {
                    return;
                }
                if (state == 0) {
                    HeadsetManager.getInstance(context).onHeadsetUnplugged();
                    showHeadsetToast(context, "耳机已拔出", "" + state);
                } else if (state == 1) {
                    HeadsetManager.getInstance(context).onHeadsetPlugged();
                    showHeadsetToast(context, "耳机已插入", "" + state);
                }
            } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // This branch ignores the intent's extras and asks the default adapter for the
                // current HEADSET profile state; intermediate states such as connecting or
                // disconnecting match neither branch and are ignored.
                if (adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                    HeadsetManager.getInstance(context).onHeadsetUnplugged();
                    showHeadsetToast(context, "耳机已拔出", BluetoothProfile.STATE_DISCONNECTED != 2 ? "disConnected" : "Connected");
                } else if (BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothHeadset.HEADSET)) {
                    HeadsetManager.getInstance(context).onHeadsetPlugged();
                    showHeadsetToast(context, "耳机已插入", (BluetoothProfile.STATE_CONNECTED != 2) ? "disConnected" : "Connected");
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Receivers are unregistered before super.onDestroy, so the activity is torn down with
        // none still registered.
        stopAgoraReceiver();
        super.onDestroy();
        if (customLifecycle != null) {
            customLifecycle.setState(Lifecycle.State.DESTROYED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (customLifecycle != null) {
            customLifecycle.setState(Lifecycle.State.RESUMED);
        }
    }

    @Override
    public void onStart() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        super.onStart();
        if (customLifecycle != null) {
            customLifecycle.setState(Lifecycle.State.STARTED);
        }
    }


    /**
     * 记录 注册的广播receiver
     * 退出时 用于取消注册
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Every non-null receiver is recorded, including ones that subclasses register;
        // registering the same receiver again only overwrites its entry, and a null receiver goes
        // to the platform without being recorded.
        if (receiver != null) {
            agoraReceivers.put(receiver, true);
        }
        return super.registerReceiver(receiver, filter);
    }

    /**
     * 取消广播注册
     */
    public void stopAgoraReceiver() {
        // Entries are not removed after unregistering, so a second call tries every receiver again
        // and the platform's exception is caught and printed; one receiver failing does not stop
        // the loop.
        Set<BroadcastReceiver> set = agoraReceivers.keySet();

        if (set != null && set.size() > 0) {
            for (BroadcastReceiver receiver : set) {
                try {
                    unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
