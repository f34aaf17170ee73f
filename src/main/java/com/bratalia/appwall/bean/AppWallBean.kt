/*
 * Response envelope pairing an app-wall payload with a message and integer status.
 */
package com.bratalia.appwall.bean

data class AppWallBean (
    val `data`: com.bratalia.appwall.bean.AppWallData,
    val msg: String,
    val status: Int
)
