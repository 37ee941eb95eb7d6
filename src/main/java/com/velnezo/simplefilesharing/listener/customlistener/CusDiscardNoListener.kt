/*
 * Callback for a "no" choice on discarding, carrying the isfmback flag.
 */
package com.velnezo.simplefilesharing.listener.customlistener

interface CusDiscardNoListener {
    public fun onCusDiscardNoListener(isfmback:Boolean)
}
