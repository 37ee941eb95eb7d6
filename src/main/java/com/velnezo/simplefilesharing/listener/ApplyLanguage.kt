/*
 * Callback that receives a language name, its code, a position and a test value.
 */
package com.velnezo.simplefilesharing.listener

interface ApplyLanguage {
    fun apply(lang: String,langcode:String,pos:Int,test:Int)
}
