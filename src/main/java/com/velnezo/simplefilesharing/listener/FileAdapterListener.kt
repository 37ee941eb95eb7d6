/*
 * Selection callback that receives the message list and the index of the chosen entry.
 */
package com.velnezo.simplefilesharing.listener

import com.velnezo.simplefilesharing.model.CustomMessageModels

public interface FileAdapterListener {
    public fun onItemSelected(contact: ArrayList<CustomMessageModels>, position: Int)
}
