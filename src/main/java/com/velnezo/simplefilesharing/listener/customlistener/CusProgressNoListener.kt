/*
 * Callback for a "no" choice on progress, carrying the isfmback flag.
 */
package com.velnezo.simplefilesharing.listener.customlistener

interface CusProgressNoListener {
    public fun onCusProgressNoListener(isfmback: Boolean)
}
