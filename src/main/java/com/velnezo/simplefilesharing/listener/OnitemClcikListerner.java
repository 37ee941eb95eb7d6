/*
 * Callback that receives the position of a clicked item.
 */
package com.velnezo.simplefilesharing.listener;

public interface OnitemClcikListerner {
    void onClick(int position);

}
