/*
 * Callback with no arguments, so the implementer must already hold any state it needs.
 */
package com.velnezo.simplefilesharing.listener.customlistener

interface CusDownloadCodeFileListener {
    fun onCusDownloadCodeFileListener()
}
