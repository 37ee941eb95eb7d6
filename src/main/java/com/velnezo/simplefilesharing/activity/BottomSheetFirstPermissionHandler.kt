/*
 * Moves NewFlowActivity to its main screen once the requested runtime permissions are granted. On
 * Android 11 (API level R) and later it also requires all-files access. Without that access it
 * opens the system settings screen for it and does not advance the activity.
 */
package com.velnezo.simplefilesharing.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import com.nabinbhandari.android.permissions.PermissionHandler

class BottomSheetFirstPermissionHandler(private val activity: NewFlowActivity):PermissionHandler() {
    override fun onGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                activity.gotoMainScreen()
            } else {
                try {
                    // The package: URI names the app whose toggle the per-app all-files-access
                    // screen should open.
                    val uri = Uri.parse(String.format("package:%s","com.smartswitch.simple.file.share.transfer"))
                    val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                    activity.startActivity(intent)
                } catch (ex: java.lang.Exception) {
                    // Fall back to the general all-files-access settings screen
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    activity.startActivity(intent)
                }
            }
        } else {
            // Below Android 11 no all-files-access check applies, so the granted runtime
            // permissions are enough to open the main screen.
            activity.gotoMainScreen()
        }
    }
}
