/*
 * Holds the recording constants: the key name for an editor path, the allowed clip length in
 * milliseconds (6000 to 60000), and directory suffixes under a hidden cache folder.
 */
package com.pelvavo.ishow.ui.shot.record

object RecordProfile {
    const val VIDEO_EDITER_PATH = "key_video_editer_path"
    /**
     * 视频时长限制,最小6s
     */
    const val DURATION_MIN = 6 * 1000
    /**
     * 视频时长限制,最大60s
     */
    const val DURATION_MAX = 60 * 1000

    const val OUTPUT_DIR_NAME = "/.binshuicache/.nomedia/record"

    /**
     * These suffixes end with a slash, unlike the record directory, so a file name can follow them
     * directly.
     */
    const val DIR_CUT = "/.binshuicache/.nomedia/cut/"
    const val DIR_COVER = "/.binshuicache/.nomedia/cover/"
    const val DIR_MUSIC = "/.binshuicache/.nomedia/music/"
    const val DIR_EXPORT = "/.binshuicache/.nomedia/export/"
    const val DIR_PUBLISH = "/.binshuicache/.nomedia/publish/"

}
