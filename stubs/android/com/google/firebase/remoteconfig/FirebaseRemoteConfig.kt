/*
 * STAND-IN, not Firebase: Firebase Remote Config (com.google.firebase:firebase-config) is not served
 * here and needs Firebase's server at run time. This plain replacement keeps Firebase's package,
 * class and member names, with only the members the app calls: a fetch-and-activate that completes
 * at once and activates the values published in [FirebaseRemoteConfig.published] (none unless a
 * test publishes some, as Firebase's console would), and reads that give the activated value or
 * else Firebase's static defaults (the app sets no in-app defaults).
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {

    private var activated: Map<String, Any> = emptyMap()

    /** Activates what is published; the task tells whether that changed the activated values. */
    fun fetchAndActivate(): Task<Boolean> {
        val changed = activated != published
        activated = published.toMap()
        return Tasks.forResult(changed)
    }

    /** An activated value, or else Firebase's default (no in-app default exists). */
    fun getBoolean(key: String): Boolean = activated[key] as Boolean? ?: DEFAULT_VALUE_FOR_BOOLEAN

    fun getLong(key: String): Long = (activated[key] as Number?)?.toLong() ?: DEFAULT_VALUE_FOR_LONG

    companion object {
        const val DEFAULT_VALUE_FOR_BOOLEAN = false
        const val DEFAULT_VALUE_FOR_LONG = 0L

        private val shared by lazy { FirebaseRemoteConfig() }

        /** The values the project's console publishes (the stand-in's server side); a test sets them. */
        @JvmStatic
        val published: MutableMap<String, Any> = mutableMapOf()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}
