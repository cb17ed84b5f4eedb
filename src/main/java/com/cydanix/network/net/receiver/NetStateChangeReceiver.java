/*
 * Listens for connectivity-change broadcasts and passes the current network state to the listeners
 * in observers. Each listener gets onConnected when a connection is up and onDisconnected
 * otherwise.
 */
package com.cydanix.network.net.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.cydanix.ApplicationHolder;
import app.util2.NetworkUtil;

import netstate.NetStateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NetStateChangeReceiver extends BroadcastReceiver {
    public List<NetStateListener> observers = new ArrayList<>();

    public final void notifyObservers() {
        new StringBuilder().append("notifyObservers isNet connected = ")
                .append(NetworkUtil.INSTANCE.isNetworkConnected(ApplicationHolder.getApplication()));
        // The state is queried again at call time rather than read from the intent, so every
        // listener sees the status as of this call.
        if (NetworkUtil.INSTANCE.isNetworkConnected(ApplicationHolder.getApplication())) {
            for (NetStateListener observer : observers) {
                observer.onConnected();
            }
        } else {
            for (NetStateListener observer : observers) {
                observer.onDisconnected();
            }
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Objects.equals accepts a null action, and any other action is ignored.
        if (Objects.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
            notifyObservers();
        }
    }

}
