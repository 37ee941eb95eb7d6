/*
 * Completion callback that carries a file path and its display name.
 */
package com.velnezo.simplefilesharing.listener

public interface TranferCompletedAlert {
   public fun tranferCompleted(path:String,displayname:String)
}
