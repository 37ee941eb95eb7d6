/*
 * Wi-Fi Direct device actions: show a device's details, connect using a config and a display name,
 * disconnect, or cancel a disconnect.
 */
package com.velnezo.simplefilesharing.listener

import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice

interface DeviceActionListener {
    fun showDetails(device: WifiP2pDevice?)
    fun cancelDisconnect()
    fun connect(config: WifiP2pConfig?, deviceName: String)
    fun disconnect()

}
