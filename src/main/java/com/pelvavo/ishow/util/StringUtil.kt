package com.pelvavo.ishow.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

/**
 *
 * @功能 对字符串的处理工具
 */
object StringUtil {

    /**
     * 对URL进行安全编码
     * @param originUrl 原始地址
     */
    fun formatEncode(originUrl: String): String {
        if (TextUtils.isEmpty(originUrl)) {
            return ""
        }
        var urlStr: String

        try {
            val url = URL(originUrl)
            // An address that already parses as a URI is kept as is. Otherwise the multi-argument
            // URI constructor quotes illegal characters in each part, e.g. a
            // space in the path becomes %20. If parsing fails, the input is returned unchanged.
            val uri = try {
                URI(originUrl)
            } catch (e: URISyntaxException) {
                URI(url.protocol, url.userInfo, url.host, url.port, url.path, url.query, url.ref)
            }
            urlStr = uri.toURL().toString()
        } catch (e: MalformedURLException) {
            return originUrl
        } catch (ex: URISyntaxException) {
            return originUrl
        }

        return urlStr
    }

    fun twoColorText(
        text1: String,
        color1: Int,
        text2: String,
        color2: Int
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        ssb.append(text1).append(text2)
        val span1 = ForegroundColorSpan(color1)
        val span2 = ForegroundColorSpan(color2)
        ssb.setSpan(span1, 0, text1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.setSpan(span2, text1.length, text1.length + text2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return ssb

    }

    fun calculateTextLength(charSeq: CharSequence?): Int {
        if (charSeq == null || charSeq.isEmpty()) return 0
        var length = 0
        for (i in charSeq.indices) {
            // Characters in the range below count as 2 and all others as 1, so "ab中" counts as 4.
            length += if (isChinese(charSeq[i])) 2 else 1
        }
        return length
    }

    fun isChinese(c: Char): Boolean {
        // Only U+4E00..U+9FA5; other CJK characters fall outside it and count as 1.
        return c in '\u4e00'..'\u9fa5'
    }
}
