/*
 * Updates the permission dialog when NewFlowActivity's permission request resolves. On grant it
 * hides the location section of the dialog binding. On denial it keeps the library's default
 * denial handling and adds a shake animation to the location permission button.
 */
package com.velnezo.simplefilesharing.activity

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.databinding.PermissionDialogNewBinding
import com.nabinbhandari.android.permissions.PermissionHandler
import java.util.ArrayList

class RequirePermissionHandler(private val dialogBinding: PermissionDialogNewBinding, private val activity: NewFlowActivity):PermissionHandler() {
    override fun onGranted() {
        dialogBinding.location.visibility = View.GONE
    }

    override fun onDenied(context: Context?, deniedPermissions: ArrayList<String>?) {
        // The superclass call runs first, so the permissions library's own denial behaviour stays
        // in place before the shake is added.
        super.onDenied(context, deniedPermissions)
        // Shake the permission button to draw attention to it
        val animation =
            AnimationUtils.loadAnimation(activity, R.anim.shake_animation)

        // Assigning the animation property attaches it as the view's next animation rather than
        // calling startAnimation.
        dialogBinding.btnLocationPermission.animation = animation
    }
}
