/*
 * Callback for a "yes" choice on discarding, carrying the isfmback and back flags.
 */
package com.velnezo.simplefilesharing.listener.customlistener

interface CusDiscardYesListener {
    public fun onCusDiscardYesListener(isfmback: Boolean, back: Boolean)
}
