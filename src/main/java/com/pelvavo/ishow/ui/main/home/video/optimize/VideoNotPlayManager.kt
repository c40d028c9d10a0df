/*
 * Keeps, for each tag, a list of videos that have not been played, in a map in memory. Each list
 * is mirrored to a JSON file named after the tag id. addVideos keeps only non-ad videos, stamps
 * the current user, appends them and rewrites that tag's file. Removing by tag removes the first
 * match and rewrites the file, while the tag-less removal changes the in-memory lists only.
 * loadVideos reads a tag's file and keeps only the logged-in user's records, then stores that list
 * in the map and rewrites the file with it.
 */
package com.pelvavo.ishow.ui.main.home.video.optimize

import android.Manifest
import android.content.Context
import android.os.Environment
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.baselibrary.PermissionHelper
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.util.LLog
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * 按标签记录未播放的视频，广告（[VideoBean.adFlag] 不为 0）不加入。
 */
class VideoNotPlayManager {

    companion object {
        /**
         * Created on the first getInstance call and reused after that.
         */
        private var instance: VideoNotPlayManager? = null

        fun getInstance(): VideoNotPlayManager {
            if (instance == null) {
                instance = VideoNotPlayManager()
            }
            return instance!!
        }
    }

    private fun log(desc: String) {
        LLog.d("VideoNotPlayManager", desc)
    }

    /**
     * Maps a tag id to its list; getVideoList creates lists on demand and loadVideos replaces
     * them.
     */
    private var map = ArrayMap<String, ArrayList<VideoBean>>()
    private fun getJsonFilePath(tagIdCode: String): String {
        val dir =
            Environment.getExternalStorageDirectory().path + "/.binshuicache/.nomedia/video_no_play";
        val dirFile = File(dir)
        // The directory is created on each lookup so that FileOutputStream can open the file
        // inside it.
        if (!dirFile.exists()) dirFile.mkdirs()
        return dir + "/" + tagIdCode
    }

    private fun getVideoList(tagIdCode: String): ArrayList<VideoBean> {
        // Returns the list object held in the map, so changes made by callers change the stored
        // state.
        var list = map[tagIdCode]
        if (list == null) {
            list = ArrayList()
            map[tagIdCode] = list
        }
        return list
    }

    private fun saveVideos(list: ArrayList<VideoBean>, tagIdCode: String) {
        if (!hasWriteFilePermission()) return
        val jsonArray = JSONObject.toJSON(list)
        log("saveVideos()  tagIdCode=${tagIdCode} size=${list.size} json=\n${jsonArray}")
        val path = getJsonFilePath(tagIdCode)
        // Opened before try, so a failure to open reaches the caller; write failures are caught.
        val fos = FileOutputStream(path)
        try {
            val json = jsonArray.toString().toByteArray()
            fos.write(json)
        } catch (ignored: Exception) {
        } finally {
            fos.close()
        }
    }

    fun addVideos(list: ArrayList<VideoBean>, tagIdCode: String) {
        log("addVideos()  tagIdCode=${tagIdCode} size=${list.size}")
        val toAddList = ArrayList<VideoBean>()
        for (videoBean in list) {
            // Only an adFlag of exactly 0 is kept: flags 0, 1 and null add only the first video.
            if (videoBean.adFlag != null && videoBean.adFlag == 0) {
                videoBean.vodUserIdCode = LoginManager.getInstance().userIdCode
                toAddList.add(videoBean)
            }
        }
        val videoList = getVideoList(tagIdCode)
        // There is no duplicate check, so adding the same video twice stores it twice.
        videoList.addAll(toAddList)
        saveVideos(videoList, tagIdCode)
    }

    /**
     * @param tagIdCode 指定位置删除
     */
    fun removeVideo(videoIdCode: String, tagIdCode: String) {
        log("removeVideo()  tagIdCode=${tagIdCode} videoIdCode=${videoIdCode}")
        val videoList = getVideoList(tagIdCode)
        // Removes only the first match; the break also stops indexing past the shortened list.
        for (i in 0 until videoList.size) {
            if (videoIdCode == videoList[i].videoIdCode) {
                videoList.removeAt(i)
                break
            }
        }
        // The file is rewritten even when nothing matched.
        saveVideos(videoList, tagIdCode)
    }

    /**
     * 删除不限位置，只删除内存中的记录
     */
    fun removeVideo(videoIdCode: String) {
        // Removes at most one entry from each tag's list and writes no file, so each file keeps
        // the entry until that tag is next saved.
        for ((_, value) in map.entries) {
            var removePosition = -1
            for (i in 0 until value.size) {
                if (videoIdCode == value[i].videoIdCode) {
                    removePosition = i
                    break
                }
            }
            if (removePosition >= 0) {
                value.removeAt(removePosition)
            }
        }
    }


    private fun hasWriteFilePermission(): Boolean {
        val context: Context? =
            ShowApplication.refTopActivity?.get() ?: ShowApplication.application
        return PermissionHelper.hasPermission(
            context!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    private fun hasReadFilePermission(): Boolean {
        val context: Context? =
            ShowApplication.refTopActivity?.get() ?: ShowApplication.application

        return PermissionHelper.hasPermission(
            context!!,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }

    fun clearVideos() {
        val dir =
            Environment.getExternalStorageDirectory().path + "/.binshuicache/.nomedia/video_no_play";
        val dirFile = File(dir)
        // The map is not cleared, so the lists in memory remain and a later save for a tag
        // recreates its file.
        if (dirFile.exists()) {
            dirFile.deleteRecursively()
        }
    }

    fun loadVideos(tagIdCode: String): ArrayList<VideoBean>? {
        log("loadVideos() tagIdCode=${tagIdCode}")
        // Returns null without read permission, for a missing file, or for empty content.
        if (!hasReadFilePermission()) return null
        val path = getJsonFilePath(tagIdCode)
        val file = File(path)
        if (!file.exists()) {
            return null
        }
        val sb = StringBuilder()
        // Read as characters, so a multi-byte character across a 1024 boundary stays whole.
        val fis = InputStreamReader(FileInputStream(file), Charset.forName("UTF-8"))
        var len: Int
        val charbuf = CharArray(1024)
        do {
            len = fis.read(charbuf)
            if (len > 0) {
                sb.append(charbuf, 0, len)
            }
        } while (len > 0)
        fis.close()
        if (sb.isEmpty()) return null

        log("loadVideos() json=${sb}")
        val list = JSON.parseArray(sb.toString(), VideoBean::class.java)
        // Any parse result that is not an ArrayList returns null.
        if (list !is java.util.ArrayList<*>) return null
        val newList = ArrayList<VideoBean>()
        for (videoBean in list) {
            // Drops other users' records; when nobody is logged in the list is empty.
            if (LoginManager.getInstance().isLogined()
                && videoBean.vodUserIdCode == LoginManager.getInstance().userIdCode
            ) {
                newList.add(videoBean)
            }
        }
        // Replaces any list already collected in memory for this tag.
        map[tagIdCode] = newList
        // Rewriting with the filtered list removes other users' records from the file.
        saveVideos(newList, tagIdCode)
        return newList
    }
}
