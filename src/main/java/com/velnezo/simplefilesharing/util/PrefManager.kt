/*
 * Stores small app flags in SharedPreferences. Instance methods share the file "Intro-Slider"
 * through one editor created in init; each setter writes one boolean and applies asynchronously,
 * and each getter reads it with a default. Companion functions each use a separate file named
 * after their key, store strings, and commit synchronously.
 */
package com.velnezo.simplefilesharing.util

import android.content.Context
import android.content.SharedPreferences

class PrefManager(context: Context) {


    private var pref: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    private var IS_LAUNCHED: String = "IsLaunched"
    private var IS_LOGIN: String = "IS_LOGIN"
    private var IS_Guest: String = "IS_Guest"

    init

    {

        pref = context.getSharedPreferences("Intro-Slider", Context.MODE_PRIVATE)

        editor = pref!!.edit()

    }



    fun setLaunched(isFirstTime: Boolean) {

        // The value is stored as given, so callers pass false once the first launch is over.
        editor!!.putBoolean(IS_LAUNCHED, isFirstTime)

        editor!!.apply()

    }



    fun isFirstTimeLaunch(): Boolean {

        // Defaults to true, so a fresh install counts as a first launch.
        return pref!!.getBoolean(IS_LAUNCHED, true)

    }

    fun setPermission(permission: Boolean) {

        editor!!.putBoolean("given", permission)

        editor!!.apply()

    }



    fun isPermissionGiven(): Boolean {

        // Defaults to true, so an unset flag reads as permission granted.
        return pref!!.getBoolean("given", true)

    }
    fun setLogin(isFirstTime: Boolean) {

        editor!!.putBoolean(IS_LOGIN, isFirstTime)

        editor!!.apply()

    }



    /**
     * The JvmName stops this getter from clashing with the isLoginFirst() function below, since
     * both would otherwise compile to the same JVM method.
     */
    val isLoginFirst: Boolean @JvmName("isLoginFirstValue") get() = isLoginFirst()
    fun isLoginFirst(): Boolean {

        // Defaults to false until setLogin stores a value.
        return pref!!.getBoolean(IS_LOGIN, false)

    }
    fun setisGuest(isGuest: Boolean) {

        editor!!.putBoolean(IS_Guest, isGuest)

        editor!!.apply()

    }



    fun isGuest(): Boolean {

        // Defaults to false until setisGuest stores a value.
        return pref!!.getBoolean(IS_Guest, false)

    }



    companion object {

        fun setFirstTimeCheck(ct: Context, first_timee_checkk: String?) {
            val pref: SharedPreferences =
                ct.getSharedPreferences("first_timee_checkk", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = pref.edit()
            // toString on a null argument stores the text "null" instead of removing the key.
            editor.putString("first_timee_checkk", first_timee_checkk.toString())
            // commit writes synchronously and blocks the caller until the write finishes.
            editor.commit()
        }

        fun getFirstTimeCheck(context: Context): String {
            val pref: SharedPreferences = context.getSharedPreferences(
                "first_timee_checkk", Context.MODE_PRIVATE
            )
            // Returns "no" when nothing has been stored yet.
            return pref.getString("first_timee_checkk", "no").toString()
        }
        fun setInApp(ct: Context, getInApp: String?) {
            val pref: SharedPreferences =
                ct.getSharedPreferences("getInApp", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = pref.edit()
            editor.putString("getInApp", getInApp.toString())
            editor.commit()
        }

        fun getInApp(context: Context): String {
            val pref: SharedPreferences = context.getSharedPreferences(
                "getInApp", Context.MODE_PRIVATE)
            // Returns "0" when nothing has been stored yet.
            return pref.getString("getInApp", "0").toString()
        }
    }

}
