/*
 * Turns system network events and heartbeat reports into room actions. A loss notifies the
 * callback and schedules a room close 90 seconds later. A reconnect cancels the matching pending
 * close and asks the callback to refresh the stage list. registerNetworkCallback must run first,
 * because the handler that runs the delayed closes is created there, and clearData resets the
 * flags and tears everything down.
 */
package im.zego.ktv.chorus.ktvroom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import androidx.fragment.app.FragmentActivity;

import im.zego.enjoycommon.util.SafetyHandler;
import im.zego.ktv.chorus.ktvroom.callback.INetworkKtvCallback;
import im.zego.ktv.chorus.utils.NetworkKtvCallbackImpl;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetWorkKtvConManager {

    private static final String TAG = "NetWorkConManager";

    private static volatile NetWorkKtvConManager mInstance;

    private INetworkKtvCallback mCallback;

    private NetworkKtvCallbackImpl networkCallback;

    private ConnectivityManager connMgr;

    private SafetyHandler safetyHandler;

    /**
     * Stays true until the first availability call after start or clearData, so the initial
     * network-available event is not handled as a reconnect.
     */
    private AtomicBoolean startFirst = new AtomicBoolean(true);

    /**
     * True while the heartbeat counts as connected; it goes false on the first disconnect so that
     * repeated disconnect reports do not notify again or restart the timer.
     */
    private AtomicBoolean heartBeatDisconnect = new AtomicBoolean(true);

    /**
     * 90 000 ms, the 90-second grace period before a lost connection closes the room.
     */
    private static final long DEFAULT_DELAY_TIME = 90000L;

    public static NetWorkKtvConManager getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkKtvConManager.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkKtvConManager();
                }
            }
        }
        return mInstance;
    }


    public void clearData() {
        setStartFirst(true);
        heartBeatDisconnect.set(true);
        setCallBack(null);
        unregisterNetworkCallback();
        if (safetyHandler != null) {
            safetyHandler.onDestroy();
        }
    }

    private void unregisterNetworkCallback() {
        if (connMgr != null && networkCallback != null) {
            connMgr.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * The network and heartbeat cases use separate Runnable objects because removeCallbacks
     * matches by identity, so a recovery of one kind cancels only its own pending close.
     */
    private Runnable delayRunnable = () -> {
        if (mCallback != null) {
            mCallback.networkOnLostCloseRoom();
        }
    };

    public void onCloseRoom() {
        if (mCallback != null) {
            mCallback.networkOnLostCloseRoom();
        }
    }
    private Runnable delayHeartBeatRunnable = () -> {
        if (mCallback != null) {
            mCallback.networkOnLostCloseRoom();
        }
    };

    /**
     * Without this call safetyHandler stays null and no close is ever scheduled; the context must
     * be a FragmentActivity, or the cast throws ClassCastException.
     */
    public void registerNetworkCallback(Context context) {

        networkCallback = new NetworkKtvCallbackImpl();
        NetworkRequest request = new NetworkRequest.Builder().build();
        connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            connMgr.registerNetworkCallback(request, networkCallback);
        }
        safetyHandler = SafetyHandler.with((FragmentActivity) context);
    }

    public void setCallBack(INetworkKtvCallback callback) {
        mCallback = callback;
    }

    /**
     * A reconnect after the first start cancels the pending network-loss close and asks for the
     * stage list; the first call only clears startFirst.
     */
    public void networkOnAvailable(boolean reconnect) {
        if (reconnect) {

            if (!startFirst.get()) {
                setStartFirst(false);
                if (safetyHandler != null) {

                    // 移除之前没执行的
                    safetyHandler.removeCallbacks(delayRunnable);
                }
                if (mCallback != null) {
                    mCallback.onStageList();
                }
            }
        }
        if (startFirst.get()) {
            setStartFirst(false);
        }
    }

    public void networkOnLost() {
        if (mCallback != null) {
            mCallback.networkOnLost();
        }
        // Removing before posting makes a repeated loss restart the 90-second timer instead of
        // queueing a second close.
        if (safetyHandler != null) {
            safetyHandler.removeCallbacks(delayRunnable);
            safetyHandler.postDelayed(delayRunnable, DEFAULT_DELAY_TIME);
        }
    }

    public void setStartFirst(boolean startFirst) {
        this.startFirst.set(startFirst);
    }

    public void onHeartBeatDisconnect() {
        // With no handler nothing happens, not even the networkOnLost notification.
        if (safetyHandler != null) {
            if (heartBeatDisconnect.get()) {
                if (mCallback != null) {
                    mCallback.networkOnLost();
                }
                heartBeatDisconnect.set(false);
                safetyHandler.removeCallbacks(delayHeartBeatRunnable);
                safetyHandler.postDelayed(delayHeartBeatRunnable, DEFAULT_DELAY_TIME);
            }
        }
    }

    public void onHeartBeatConnect() {
        // Acts only after a recorded disconnect: it re-arms the flag, cancels the heartbeat close
        // and refreshes the stage list.
        if (!heartBeatDisconnect.get()) {
            heartBeatDisconnect.set(true);
            if (safetyHandler != null) {
                safetyHandler.removeCallbacks(delayHeartBeatRunnable);
            }
            if (mCallback != null) {
                mCallback.onStageList();
            }
        }
    }
}
