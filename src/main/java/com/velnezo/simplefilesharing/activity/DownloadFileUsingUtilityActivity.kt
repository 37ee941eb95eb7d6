package com.velnezo.simplefilesharing.activity

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/**
 * Extension so any AppCompatActivity can show a long toast with a single call.
 */
fun AppCompatActivity.showToast(msg: String) {
    Toast.makeText(this,msg, Toast.LENGTH_LONG).show()
}
