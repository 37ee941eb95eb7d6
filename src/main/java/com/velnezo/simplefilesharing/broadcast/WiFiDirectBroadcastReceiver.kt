package com.velnezo.simplefilesharing.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pManager
import android.util.Log
import com.velnezo.simplefilesharing.activity.ConnectionActivity

/**
 * Routes Wi-Fi Direct system broadcasts to the activity. The activity must also implement
 * PeerListListener and ConnectionInfoListener, since it is cast to both. A null manager makes peer
 * and connection events no-ops.
 */
class WiFiDirectBroadcastReceiver(private val manager: WifiP2pManager?, private val channel: WifiP2pManager.Channel,
                                  private val activity: ConnectionActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Throws if the broadcast arrives without an intent; every branch below relies on it being
        // present.
        val action = intent!!.action
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION == action) {
            // Check to see if Wi-Fi is enabled and notify appropriate activity
            val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
            // Any state other than enabled, including the -1 default for a missing extra, counts
            // as disabled and clears the activity's data.
            if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                // Wifi P2P is enabled
                activity.setIsWifiP2pEnabled(true)
            } else {
                // Wi-Fi P2P is not enabled
                activity.setIsWifiP2pEnabled(false)
                activity.resetData()
            }
            Log.d("SimpleFileSharing", "P2P state changed - $state")
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION == action) {
            // Request available peers from the wifi p2p manager. This is an
            // asynchronous call and the calling activity is notified with a
            // callback on PeerListListener.onPeersAvailable()
            if (manager != null) {
                // Peers arrive later through the activity's onPeersAvailable callback, not through
                // a return value here.
                manager.requestPeers(channel, activity as WifiP2pManager.PeerListListener)
            }
            Log.d("SimpleFileSharing", "P2P peers changed")
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION == action) {
            if (manager == null) {
                return
            }
            // The network info extra is required here; its absence throws rather than being read
            // as a disconnect.
            val networkInfo = intent
                    .getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)!!

            if (networkInfo.isConnected) {
                // We are connected with the other device, request connection
                // info to find group owner IP
                manager.requestConnectionInfo(channel, activity as WifiP2pManager.ConnectionInfoListener)
            } else {
                // It's a disconnect
                activity.resetData()
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION == action) {
            // Throws if the broadcast carries no device extra.
            activity.updateThisDevice(intent.getParcelableExtra<WifiP2pDevice>(
                    WifiP2pManager.EXTRA_WIFI_P2P_DEVICE)!!)
        }
    }

}
