/*
 * Callback for a tag's check change, with a delete flag and a tag that may be null.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.AllTags

interface CheckTagsListener {
    fun onCheckChange(isDeleteEnableCheck:Boolean,checkItem: AllTags?)
}
