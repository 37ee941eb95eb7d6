package com.velnezo.simplefilesharing.listener

/**
 * Lets a screen intercept the back press before the default handling runs.
 */
interface BackPressHandler {

    /**
     * @return boolean value, true if event handled successfuly.
     */
    fun onBackPressed(): Boolean
}
