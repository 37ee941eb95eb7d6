/*
 * Lists nearby devices from DeviceModel items, each row showing a fixed device icon, the model's
 * name and its status text. On the sending side (isReceiver false), tapping a row builds a Wi-Fi
 * Direct connection config for that device's address. It then hands the config and the device name
 * to the DeviceActionListener, while on the receiving side the tap does nothing. Before
 * connecting, it sets the static ConnectionActivity.becomeClient flag to true.
 */
package com.velnezo.simplefilesharing.adapter.ViewPager

import android.content.Context
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.ConnectionActivity
import com.velnezo.simplefilesharing.listener.DeviceActionListener
import com.velnezo.simplefilesharing.model.DeviceModel

class DeviceAdapter(
    private val mList: List<DeviceModel>,
    private val context: Context,
    private val deviceActionListener: DeviceActionListener,
    private val isReceiver: Boolean
) : RecyclerView.Adapter<DeviceAdapter.ViewHolder>() {

    class ViewHolder(val viewHolder: View): RecyclerView.ViewHolder(viewHolder){
        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        val deviceName: TextView = itemView.findViewById(R.id.device_name)
        val status: TextView = itemView.findViewById(R.id.status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.device_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = mList[position]
        holder.avatar.setImageResource(R.drawable.icon_devices)
        holder.deviceName.text = model.deviceName
        holder.status.text = model.status

        // Click Listeners
        holder.viewHolder.setOnClickListener {
            // Receivers only display the list; a tap starts a connection only on the sending side.
            if(!isReceiver) {
                val config = WifiP2pConfig()
                config.deviceAddress = model.deviceAddress
                // WpsInfo.PBC selects push-button WPS setup for this Wi-Fi Direct connection.
                config.wps.setup = WpsInfo.PBC

                // Set before connect is called, so it already holds true when the listener runs.
                ConnectionActivity.becomeClient = true
                deviceActionListener.connect(
                    config,
                    model.deviceName
                )
            }
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
