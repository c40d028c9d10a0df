/*
 * Adds an App-Secret header to each outgoing request, derived from the request body. The body is
 * written into a side buffer and decoded with its declared charset. encrypt then orders the JSON
 * keys into a fixed string, appends a salt and a time bucket, and hashes the result. The request
 * is then sent with only that header added.
 */
package com.pelvavo.ishow.repository.remote.util

import android.text.TextUtils
import android.util.Log
import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.util.DeviceUtil
import java.io.IOException
import java.nio.charset.Charset
import java.security.NoSuchAlgorithmException
import java.util.TreeSet
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

class EncryptInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val appSecret = buildAppSecret(request)
        // The header is added even when the value is empty, as happens for a request without a
        // body.
        return chain.proceed(request.newBuilder().addHeader("App-Secret", appSecret).build())
    }

    private fun buildAppSecret(request: Request): String {
        val requestBody: RequestBody? = request.body
        requestBody?.let {
            val buffer = Buffer()
            try {
                it.writeTo(buffer)
            } catch (e: IOException) {
                e.printStackTrace()
                // A body that fails to write gives an empty App-Secret and does not fail the call.
                return ""
            }
            var charset = Charset.forName("UTF-8")
            val type: MediaType? = it.contentType()
            // A charset parameter in the Content-Type takes priority over the UTF-8 default; with
            // no type or no charset, UTF-8 is kept.
            type?.let { t ->
                charset = t.charset(charset) ?: charset
            }
            val s = buffer.readString(charset)
            return encrypt(s)
        }
        return ""
    }

    companion object {
        private const val TAG = "EncryptInterceptor"

        // Signs the key-sorted "key=value&" pairs of the body with a salt and the current time bucket
        fun encrypt(json: String): String {
            Log.d(TAG, String.format("%s", json.hashCode()) + "encrypt: json=$json")
            try {
                val builder = StringBuilder()
                if (TextUtils.isEmpty(json)) {
                    builder.append("")
                } else {
                    val obj = JSONObject.parseObject(json)
                    val keys = obj.keys
                    if (keys.size != 0) {
                        // Keys are ordered by String.compareTo, so the field order in the JSON
                        // text does not change the result.
                        val newKeys: MutableSet<String> =
                            TreeSet<String>(Comparator<String> { o1: String?, o2: String? ->
                                o1!!.compareTo(o2!!)
                            })
                        // Example: {"b":2,"a":"x"} yields keys a, b and builds "a=x&b=2&"; nested
                        // values are appended in their string form.
                        newKeys.addAll(keys)
                        for (key in newKeys) {
                            builder.append(key)
                            builder.append("=")
                            builder.append(obj[key])
                            builder.append("&")
                        }
                    }
                }
                var origin = builder.toString()
                // An empty body or an object with no keys leaves origin empty, so it becomes a
                // single "&" before the salt.
                if (TextUtils.isEmpty(origin)) {
                    builder.append("&")
                    origin = builder.toString()
                }
                // Integer division by 100000 turns the millisecond clock into 100-second buckets;
                // for example, 250000 ms gives 2. The same body therefore hashes to the same value
                // only within one bucket.
                origin += "APP_SECRET_SALT_PLACEHOLDER&" + System.currentTimeMillis() / 100000
                val dst: String = DeviceUtil.md5(origin)
                return dst
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }
            return json
        }
    }
}
