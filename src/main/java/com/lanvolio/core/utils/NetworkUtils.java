/*
 * Reads the active network from ConnectivityManager and passes connectivity broadcasts on to
 * listeners. The first added listener creates one receiver and registers it on the application
 * context, and removing the last listener unregisters it. Both methods synchronize on the class,
 * so at most one receiver is registered. On each broadcast the receiver reads the active network
 * again, not the intent, and gives every listener the same NetInfo object.
 */
package com.lanvolio.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanvolio.core.AppModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network state, and listeners told of each connectivity change. The system receiver is
 * registered while at least one listener is added.
 */
public class NetworkUtils {

    /**
     * type is a ConnectivityManager.TYPE_* value, or -1 when no network is connected.
     */
    public static class NetInfo {
        public int type;
    }

    public interface NetworkListener {
        void onNetworkChanged(boolean available, NetInfo info);
    }

    /**
     * Copy-on-write, so the receiver can iterate while listeners are added or removed on other
     * threads without a ConcurrentModificationException.
     */
    private static final List<NetworkListener> sListeners = new CopyOnWriteArrayList<>();

    private static BroadcastReceiver sReceiver;

    private NetworkUtils() {
    }

    private static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppModel.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no ConnectivityManager or no active network, and callers treat both
        // as offline.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static synchronized void addNetworkListener(NetworkListener listener) {
        // Null and duplicate listeners are ignored, so a listener is told once per change however
        // often it is added.
        if (listener == null || sListeners.contains(listener)) {
            return;
        }
        sListeners.add(listener);
        if (sReceiver == null) {
            sReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    NetworkInfo active = getActiveNetworkInfo();
                    boolean available = active != null && active.isConnected();
                    NetInfo info = new NetInfo();
                    // -1 marks no connection; otherwise a ConnectivityManager.TYPE_* value such as
                    // TYPE_WIFI.
                    info.type = available ? active.getType() : -1;
                    for (NetworkListener l : sListeners) {
                        l.onNetworkChanged(available, info);
                    }
                }
            };
            AppModel.getApplicationContext().registerReceiver(sReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static synchronized void removeNetworkListener(NetworkListener listener) {
        sListeners.remove(listener);
        // Unregisters only when the last listener leaves and a receiver exists, which keeps the
        // calls matched with registerReceiver.
        if (sListeners.isEmpty() && sReceiver != null) {
            AppModel.getApplicationContext().unregisterReceiver(sReceiver);
            sReceiver = null;
        }
    }
}
