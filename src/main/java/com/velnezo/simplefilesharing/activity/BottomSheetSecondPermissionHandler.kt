/*
 * Handles granted permissions for NewFlowActivity with the same flow as
 * BottomSheetFirstPermissionHandler. Before Android 11 it goes straight to the main screen. From
 * Android 11 on it goes there only when external storage manager access is already held, and
 * otherwise it sends the user to the all-files-access settings.
 */
package com.velnezo.simplefilesharing.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import com.nabinbhandari.android.permissions.PermissionHandler

class BottomSheetSecondPermissionHandler(private val activity: NewFlowActivity):PermissionHandler() {
    override fun onGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                activity.gotoMainScreen()
            } else {
                try {
                    // If the per-app settings screen for this package cannot be started, the catch
                    // below opens the general list instead.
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
            // Before API level R there is no external storage manager check, so grant alone is
            // enough.
            activity.gotoMainScreen()
        }
    }
}
