/*
 * Reads device facts for the app: the model and OS release from Build, an id that prefers
 * ANDROID_ID and otherwise uses a random UUID saved under one preference key, and an MD5 hex
 * digest of a string.
 */
package com.pelvavo.ishow.util

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.pelvavo.ishow.baselibrary.SharedPrefHelper
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

object DeviceUtil {
    /**
     * Renaming this key makes a device without ANDROID_ID lose its saved UUID and get a new one on
     * the next call.
     */
    private const val KEY_DEVICE_UUID = "key_device_uuid"

    fun getDeviceModel(): String = Build.MODEL

    fun getOsVersion(): String = Build.VERSION.RELEASE

    /**
     * A stable id of this device: ANDROID_ID, or else a random UUID kept in the prefs.
     */
    fun getUniqueId(context: Context): String {
        val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // A non-empty ANDROID_ID is returned directly, so the preferences are neither read nor
        // written.
        if (!TextUtils.isEmpty(androidId)) return androidId!!
        val stored = SharedPrefHelper.getSharedPreference(KEY_DEVICE_UUID, "") as String?
        if (!TextUtils.isEmpty(stored)) return stored!!
        // Reached only when ANDROID_ID and the saved value are both empty.
        val uuid = UUID.randomUUID().toString()
        SharedPrefHelper.put(KEY_DEVICE_UUID, uuid)
        return uuid
    }

    /**
     * MD5 of the UTF-8 bytes, as lowercase hex.
     */
    @Throws(NoSuchAlgorithmException::class)
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        // For a Byte, %x prints the unsigned value, so -1 gives "ff" and 10 gives "0a". The 16
        // digest bytes make 32 characters.
        return digest.joinToString("") { String.format("%02x", it) }
    }
}
