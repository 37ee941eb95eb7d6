/*
 * Mutable holder for an app entry: appname, pname, version name and code, and an icon and path
 * that may be null.
 */
package com.velnezo.simplefilesharing.model

import android.graphics.drawable.Drawable

public class AppIication {
    public var appname: String = ""
    public var pname: String = ""

    public var versionName: String = ""
    public var versionCode: Int = 0
    public var icon: Drawable? = null
    public var path: String? = null

}
