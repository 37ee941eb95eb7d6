/*
 * File callback: data passes a path, size, URI and display name, name passes a position, and close
 * ends the exchange.
 */
package com.velnezo.simplefilesharing.listener

import android.net.Uri

public interface SentData {
public  fun data(path:String,size:Long,uri: Uri,displayname:String)
    public  fun name(getPosition: Int)
    public  fun close()
}
