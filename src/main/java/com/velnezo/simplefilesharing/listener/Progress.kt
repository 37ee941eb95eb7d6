/*
 * Progress callback: size reports one count, while TotalSize reports a total and a file size.
 */
package com.velnezo.simplefilesharing.listener

public interface Progress {
    public  fun size(size: Long)
  public  fun TotalSize(total: Long, filesize:Long)
}
