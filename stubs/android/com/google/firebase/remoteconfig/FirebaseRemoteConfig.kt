/*
 * STAND-IN, not Firebase: Firebase Remote Config (com.google.firebase:firebase-config) is not served
 * here and needs Firebase's server at run time. This plain replacement keeps Firebase's package,
 * class and member names, with only the members the app calls: a fetch-and-activate that completes
 * at once with no server values, and reads that fall back to Firebase's static defaults (the app
 * sets no in-app defaults).
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    /** No server answers, so nothing new is activated: the task completes with false. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** No activated value and no in-app default exist, so every key reads Firebase's default. */
    fun getBoolean(key: String): Boolean = DEFAULT_VALUE_FOR_BOOLEAN

    fun getLong(key: String): Long = DEFAULT_VALUE_FOR_LONG

    companion object {
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val DEFAULT_VALUE_FOR_LONG = 0L

        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
