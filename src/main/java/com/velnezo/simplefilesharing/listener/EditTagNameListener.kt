/*
 * Rename callback for a tag that receives its position and a possibly null tag.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.AllTags

interface EditTagNameListener {
    fun onRename(position:Int,allTags: AllTags?)
}
