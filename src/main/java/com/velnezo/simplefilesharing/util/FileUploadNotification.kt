/*
 * Shows and clears one ongoing, silent upload-progress notification. All state lives in the
 * companion object, so every instance shares one NotificationManager and one Builder.
 * updateNotification creates them lazily on first use and reuses them afterwards.
 * deleteNotification cancels the notification and drops the builder, so the next update starts
 * from a fresh builder.
 */
package com.velnezo.simplefilesharing.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.velnezo.simplefilesharing.R

class FileUploadNotification {
    companion object {
        var fileUploadNotification: FileUploadNotification? = null
        var context: Context? = null
        var NOTIFICATION_ID: Int = 111
        var NOTIFICATION_IDS: Int = 1111
        var notificationChannel: NotificationChannel? = null
        var NOTIFICATION_CHANNEL_ID = "11111"
        var NOTIFICATION_CHANNEL = "00111"
        var mNotificationManager: NotificationManager? = null
        var builder: NotificationCompat.Builder? = null
    }


    /**
     * percent drives the progress bar and the content info. The body text is contentText followed
     * by "%", and uploading becomes the title.
     */
    fun updateNotification(percent: Int, fileName: String?,contentText: Int,uploading: String,context: Context) {


        try {
            // This rebuilds both objects when either is null, for example after deleteNotification
            // has cleared the builder.
            if(builder == null || mNotificationManager == null) {

                mNotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


                builder = NotificationCompat.Builder(context)

            }
            builder!!.setContentTitle(uploading)

            // For example, percent 40 puts the bar at 40 of 100, and it is determinate because the
            // indeterminate flag is false.
            builder!!.setContentText(contentText.toString() + "%")
                .setOngoing(true)
                .setSound(null)
                .setNotificationSilent()
                .setSmallIcon(R.drawable.ic_notification)
                .setContentInfo("$percent%") .setProgress(100,percent, false)

            // Channels exist only from API 26, so the channel is created, or recreated with the
            // same id, on every update before posting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                val importance = NotificationManager.IMPORTANCE_LOW
                notificationChannel =
                    NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance)
                notificationChannel!!.setSound(null, null)
                builder!!.setChannelId(NOTIFICATION_CHANNEL_ID)

                mNotificationManager!!.createNotificationChannel(notificationChannel!!)
            }


            // Reusing the same NOTIFICATION_ID replaces the earlier notification instead of
            // stacking a new one.
            mNotificationManager!!.notify(NOTIFICATION_ID, builder!!.build())


        } catch (e: Exception) {
            e.printStackTrace()

        }
    }



fun deleteNotification() {
   try {

       // If updateNotification never ran, the manager is null, so this throws; the catch below
       // logs the error.
       mNotificationManager!!.cancel(NOTIFICATION_ID)
   } catch (e:Exception){
       Log.e("DeleteNotification",e.message+".....")
   }
    // Clearing the builder makes the next update build a new notification from scratch.
    builder = null

}
}
