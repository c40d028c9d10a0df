/*
 * Keeps a list of at most 20 video records in memory and persists it as a JSON array in a file on
 * external storage. addVideo stamps the current user id on a record, skips duplicates, drops the
 * oldest entry when the list is full, and rewrites the file. loadCacheJson reads the JSON back and
 * replaces the in-memory list with it. It then reads a separate XML index that maps play URLs to
 * cached file names. It returns only the current user's records for one tab whose URL is in that
 * index, with each URL rewritten to the local file. File reads and writes are skipped without
 * storage permission.
 */
package com.pelvavo.ishow.ui.main.home.video.cache

import android.Manifest
import android.os.Environment
import android.util.Log
import android.util.Xml
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.baselibrary.PermissionHelper
import com.pelvavo.ishow.repository.remote.response.VideoBean
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.xmlpull.v1.XmlPullParser

/**
 * 点播视频本地缓存记录管理
 */
class VodCacheManager private constructor() {

    companion object {

        private const val TAG = "VodCacheManager"

        /**
         * Created on the first getInstance call and reused after that.
         */
        private var instance: VodCacheManager? = null
        fun getInstance(): VodCacheManager {
            if (instance == null) {
                instance = VodCacheManager()
            }
            return instance!!
        }
    }

    /**
     * Records in insertion order, oldest first, capped at 20; loadCacheJson replaces the whole
     * list.
     */
    private var videoList = ArrayList<VideoBean>(20)
    /**
     * URL-to-file-name index, rebuilt from the XML file by parseCacheBeanFromXml.
     */
    private var cacheBean: VodCacheBean = VodCacheBean()

    fun addVideo(bean: VideoBean) {
        // Stamped before the duplicate check, so the comparison uses the current user.
        bean.vodUserIdCode = LoginManager.getInstance().userIdCode

        // A record is a duplicate only when video id, user id and tab type all match, and a
        // duplicate leaves both the list and the file unchanged.
        for (item in videoList) {
            if (item.videoIdCode == bean.videoIdCode
                && item.vodUserIdCode == bean.vodUserIdCode
                && item.vodTabType == bean.vodTabType
            ) {
                return
            }
        }
        // With 20 records the first one is removed, then the new one is appended as the 20th.
        if (videoList.size >= 20) {
            videoList.removeAt(0)
        }
        videoList.add(bean)
        // Rewrites the whole file each time instead of appending.
        saveCacheJson()
    }

    private fun saveCacheJson() {
        if (!hasWriteFilePermission()) return
        val jsonArray = JSONObject.toJSON(videoList)
        val path = getJsonDir()
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(path)
            // Kotlin's toByteArray encodes as UTF-8, which matches the UTF-8 decode in
            // loadCacheJson.
            val json = jsonArray.toString().toByteArray()
            fos.write(json)
        } catch (ignored: Exception) {
        } finally {
            fos?.close()
        }
    }

    private fun getJsonDir(): String {
        return Environment.getExternalStorageDirectory().path + "/.binshuicache/.nomedia/txvodcache/cache.json"
    }

    private fun getVodDir(): String {
        return Environment.getExternalStorageDirectory().path + "/.binshuicache/.nomedia/txvodcache"
    }

    fun clearCacheJson() {
        if (!hasWriteFilePermission()) return
        val path = getJsonDir()
        val file = File(path)
        if (file.exists()) {
            // Deletes only the JSON record file; the XML index and the cached videos in that
            // directory remain.
            file.deleteRecursively()
        }
    }

    /**
     * @return 当前用户在该 tab 下已缓存的视频列表，无权限或无缓存时返回空
     */
    fun loadCacheJson(tabType: Int): ArrayList<VideoBean>? {
        Log.d(TAG, "loadCacheJson()")
        if (!hasReadFilePermission()) return null
        // Refreshed first so that the URL lookups below use the current XML contents.
        parseCacheBeanFromXml()
        val path = getJsonDir()
        val file = File(path)
        if (!file.exists()) {
            return null
        }
        val sb = StringBuilder()
        val bos = java.io.ByteArrayOutputStream()
        val fis = FileInputStream(file)
        var len: Int
        val charbuf = ByteArray(1024)
        // Collects all bytes before decoding, so a UTF-8 character split across two 1024-byte
        // reads still decodes whole.
        do {
            len = fis.read(charbuf)
            if (len > 0) {
                bos.write(charbuf, 0, len)
            }
        } while (len > 0)
        fis.close()
        sb.append(bos.toString("UTF-8"))
        // An empty file gives null, the same as a missing file.
        if (sb.isEmpty()) return null
        val json = sb.toString()
        // Holds every record in the file, including other users' and other tabs', so later
        // duplicate checks and evictions in addVideo see them too.
        videoList = JSON.parseArray(json, VideoBean::class.java) as ArrayList<VideoBean>
        val cachedVideos = ArrayList<VideoBean>()
        // Parsed a second time so the URL rewrite below changes only the returned objects, not the
        // entries in videoList.
        for (videoBean in JSON.parseArray(json, VideoBean::class.java)) {
            Log.d(
                TAG,
                "loadCacheJson()  bean.vod=${videoBean.vodUserIdCode}, ${LoginManager.getInstance().userIdCode}"
            )
            // For example, a tab 1 record of the logged-in user whose URL is in the index is
            // returned when tabType is 1; when nobody is logged in the result is empty.
            if (LoginManager.getInstance().isLogined()
                && videoBean.vodUserIdCode == LoginManager.getInstance().userIdCode
                && cacheBean.map.containsKey(videoBean.videoPlayUrl)
                && videoBean.vodTabType == tabType
            ) {
                // Local path is the vod directory plus "/" plus the file name indexed under the
                // original URL.
                videoBean.videoPlayUrl = getVodDir() + "/" + cacheBean.map[videoBean.videoPlayUrl]
                cachedVideos.add(videoBean)
            }
        }
        // Writes back videoList, whose entries keep their original URLs.
        saveCacheJson()
        return cachedVideos
    }

    private fun parseCacheBeanFromXml() {
        val path =
            Environment.getExternalStorageDirectory().path + "/.binshuicache/.nomedia/txvodcache/tx_cache.xml"
        val file = File(path)
        if (!file.exists()) {
            return
        }
        val fis = FileInputStream(file)
        val xmlPullParser = Xml.newPullParser()
        xmlPullParser.setInput(fis, "utf-8")
        var eventType = xmlPullParser.eventType
        var url: String? = null
        var cachedPath: String? = null
        // The last url and path texts read are stored as a pair when a cache element closes; if a
        // cache element lacks one of them, the previous value or null is stored.
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                // A fresh index for each parse, so entries no longer in the XML disappear.
                XmlPullParser.START_DOCUMENT -> cacheBean = VodCacheBean()
                XmlPullParser.START_TAG -> {
                    when (xmlPullParser.name) {
                        "url" -> {
                            url = xmlPullParser.nextText()
                        }
                        "path" -> {
                            cachedPath = xmlPullParser.nextText()
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (xmlPullParser.name == "cache") {
                        cacheBean.map.put(url, cachedPath)
                    }
                }
            }
            eventType = xmlPullParser.next()
        }
        fis.close()
    }

    private fun hasWriteFilePermission(): Boolean {
        // The !! throws when no top activity is referenced.
        return PermissionHelper.hasPermission(
            ShowApplication.refTopActivity.get()!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun hasReadFilePermission(): Boolean {
        return PermissionHelper.hasPermission(
            ShowApplication.refTopActivity.get()!!,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
