/*
 * Turns the JSON in the parser's data source into right-to-left scrolling danmaku items. parse
 * reads mDataSource as a JSONSource and converts it into DanmakuBean objects with fastjson. It
 * then builds one item per bean through the context's danmaku factory, filling in text, time, size
 * and colors. With no data source, it returns an empty Danmakus collection.
 */
package com.pelvavo.ishow.ui.play.danmaku

import android.graphics.Color
import com.alibaba.fastjson.JSONArray
import com.pelvavo.ishow.repository.remote.response.danmaku.DanmakuBean
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.log
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.GlobalFlagValues
import master.flame.danmaku.danmaku.model.IDanmakus
import master.flame.danmaku.danmaku.model.android.Danmakus
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser
import master.flame.danmaku.danmaku.parser.android.JSONSource

/**
 * 弹幕解析类.
 */
@Suppress("DEPRECATION")
class GoldenDanmakuParser:BaseDanmakuParser() {
    override fun parse():IDanmakus {
        log("GoldenDanmakuParser_XYW","parse()-------------------------------")
        val danmakus = Danmakus()
        if (mDataSource != null) {
            val jsonSource = mDataSource as JSONSource
            val jsonObject = jsonSource.data()
            // The source's JSON is turned back into text and then parsed as a list of DanmakuBean.
            val list = JSONArray.parseArray(jsonObject.toString(), DanmakuBean::class.java)
            for(data in list){
                val danmaku = mContext.mDanmakuFactory.createDanmaku(
                    BaseDanmaku.TYPE_SCROLL_RL,
                    mContext
                )
                danmaku.text = data.message
                danmaku.priority = 0
                danmaku.padding = 5
                // A bean without a start time gets a random time from 0 to 9999 ms, which scatters
                // such items over the first ten seconds.
                danmaku.setTime(data.startTime?.toLong() ?: (10000 * Math.random()).toLong())
                // Missing font size falls back to 25.
                danmaku.textSize = data.fontSize?.toFloat() ?: 25f
                danmaku.textColor = ColorUtil.parseColorString(data.fontColour)
                danmaku.textShadowColor = Color.WHITE
                danmaku.borderColor = Color.GREEN
                danmaku.flags = GlobalFlagValues()
                log("GoldenDanmakuParser_XYW","item:time="+danmaku.time+" "+" color="+Integer.toHexString(danmaku.textColor)
                        +" size="+danmaku.textSize+" text="+danmaku.text+" ")
                danmakus.addItem(danmaku)
            }
        }
        return danmakus
    }
}
