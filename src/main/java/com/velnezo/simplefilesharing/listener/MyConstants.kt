/*
 * Global mutable string flags that all three start at "1" and are shared process-wide.
 */
package com.velnezo.simplefilesharing.listener

object MyConstants {
    public var itemClick:String="1"
    public var cashitemClick:String="1"
    public var directionitemClick:String="1"
}
