/*
 * Callback for reporting a pick, with the size passed as text rather than a number.
 */
package com.velnezo.simplefilesharing.listener

interface AddedItems {
    public fun onPicked(size: String)

}
