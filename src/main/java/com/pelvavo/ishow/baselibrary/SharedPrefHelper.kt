/*
 * Wraps one private SharedPreferences file in a process-wide object for typed reads and writes.
 * init must run first: it stores the preferences and one shared editor. Until then, writes and
 * removes do nothing, reads return null and contain returns false. Every write commits right away.
 */
package com.pelvavo.ishow.baselibrary

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/***
 * SharedPreferences 读写工具
 */
object SharedPrefHelper {
    private val FILE_NAME = "PREF_FILE"

    val KEY_HOT_WORD_HISTORY = "key_hot_word_history"

    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        editor = sharedPreferences?.edit()
    }

    private fun log(msg: String) {
        Log.d("zzwyx_SharedPrefHelper", msg)
    }

    fun put(key: String?, `object`: Any?) {
        log("put() key=$key")
        // A null value is stored as an empty string, so a later read with a String default returns
        // "" instead of the default. Types other than the five listed are saved as their toString
        // text.
        when (`object`) {
            null -> editor?.putString(key, "")
            is String -> editor?.putString(key, `object`)
            is Int -> editor?.putInt(key, `object`)
            is Boolean -> editor?.putBoolean(key, `object`)
            is Float -> editor?.putFloat(key, `object`)
            is Long -> editor?.putLong(key, `object`)
            else -> editor?.putString(key, `object`.toString())
        }
        // commit writes synchronously on the calling thread.
        editor?.commit()
    }

    fun getSharedPreference(key: String?, defaultObject: Any?): Any? {
        log("getSharedPreference() key=$key")
        // The runtime type of the default picks the getter: after put(k, 5L),
        // getSharedPreference(k, 0L) returns 5. A null default, or one of another type, reads the
        // key as a String with a null fallback.
        return when (defaultObject) {
            is String -> {
                sharedPreferences?.getString(key, defaultObject)
            }
            is Int -> {
                sharedPreferences?.getInt(key, defaultObject)
            }
            is Boolean -> {
                sharedPreferences?.getBoolean(key, defaultObject)
            }
            is Float -> {
                sharedPreferences?.getFloat(key, defaultObject)
            }
            is Long -> {
                sharedPreferences?.getLong(key, defaultObject)
            }
            else -> {
                sharedPreferences?.getString(key, null)
            }
        }
    }

    /**
     * Uses the same shared editor as put and commits immediately.
     */
    fun remove(key: String?) {
        editor?.remove(key)
        editor?.commit()
    }

    fun contain(key: String?): Boolean {
        return sharedPreferences?.contains(key) ?: false
    }
}
