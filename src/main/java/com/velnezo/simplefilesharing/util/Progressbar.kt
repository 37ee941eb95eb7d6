/*
 * Wraps a blocking progress dialog. The constructor inflates the layout, sets the text and creates
 * the dialog. alertDialogShow only shows it, and the caller closes it through dialog.
 */
package com.velnezo.simplefilesharing.util

import android.app.Activity
import android.app.AlertDialog
import com.velnezo.simplefilesharing.databinding.CustomProgressbarBinding

/**
 * A non-cancelable dialog with a spinner and the given text; it is built at once and shown by
 * alertDialogShow.
 */
class Progressbar(activity: Activity, text: String) {

    /**
     * Exposed so the caller can dismiss it, since the user cannot cancel it.
     */
    val dialog: AlertDialog

    init {
        // Uses the activity's inflater, so the view picks up that activity's theme.
        val binding = CustomProgressbarBinding.inflate(activity.layoutInflater)
        binding.txtProgressbar.text = text
        dialog = AlertDialog.Builder(activity)
            .setView(binding.root)
            .setCancelable(false)
            .create()
    }

    /**
     * Because back and outside taps cannot close it, every show must be paired with a dismiss on
     * dialog.
     */
    fun alertDialogShow() {
        dialog.show()
    }
}
