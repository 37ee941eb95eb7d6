package com.velnezo.simplefilesharing.model

/**
 * Every field has a default, so a no-argument instance exists; is_dpinned is an Int flag and
 * filesize and dateTime are kept as Strings, so comparing them sorts by text, not number.
 */
public data class AllDownloadFilesModels (var ID:Int=0,
                                  var filepath:String="",
                                  var name: String="",
                                  var aliance: String="",
                                  var dateTime:  String="",
                                  var is_dpinned:  Int=0,
                                  var filesize:String="",
                                  var tags:String="")
