/*
 * Maps an episode, a video or a user profile to a ShareInfo, copying title, description, cover
 * image and share URL and setting a share type and a numeric object type for each source. Episodes
 * get SHARE_TYPE_UNKNOWN and object type 1 keyed by album id, videos get SHARE_TYPE_VIDEO and type
 * 1 keyed by video id, and users get SHARE_TYPE_USER and type 5 keyed by user id.
 */
package com.pelvavo.ishow.ui.share

import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeBean
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse

object ShareUtil {
    fun buildShareInfo(bean: EpisodeBean): ShareInfo {
        val shareInfo = ShareInfo()
        shareInfo.shareType = ShareInfo.SHARE_TYPE_UNKNOWN
        shareInfo.objectType = Integer.parseInt("1")
        shareInfo.objectIdCode = bean.albumIdCode
        shareInfo.title = bean.title
        shareInfo.desc = bean.description
        shareInfo.imageUrl = bean.frontCover
        shareInfo.shareUrl = bean.shareUrl
        return shareInfo
    }

    fun buildShareInfo(videoBean: VideoBean): ShareInfo {
        val shareInfo = ShareInfo()
        shareInfo.shareType = ShareInfo.SHARE_TYPE_VIDEO
        shareInfo.objectType = Integer.parseInt("1")
        shareInfo.objectIdCode = videoBean.videoIdCode
        shareInfo.title = videoBean.title
        // Title and nickname are joined with no separator, e.g. "Clip" and "Ann" give "ClipAnn"; a
        // null part shows up as the text "null".
        shareInfo.desc = videoBean.title + videoBean.userNickname
        shareInfo.imageUrl = videoBean.videoFrontCover
        // Only the video variant carries collected state and the owner's id; video and user, but
        // not episode, carry a report URL.
        shareInfo.reportUrl = videoBean.reportUrl
        shareInfo.shareUrl = videoBean.shareUrl
        shareInfo.hasCollected = videoBean.hasCollected
        shareInfo.userIdCode = videoBean.userIdCode
        return shareInfo
    }

    /**
     * Returns null for a null bean; otherwise the description is a fixed label followed by the
     * user id, and the !! throws when userId is null.
     */
    fun buildShareInfo(bean: UserBasicResponse.UserBasicBean?): ShareInfo? {
        if (bean == null) {
            return null
        } else {
            val shareInfo = ShareInfo()
            shareInfo.shareType = ShareInfo.SHARE_TYPE_USER
            shareInfo.objectType = Integer.parseInt("5")
            shareInfo.objectIdCode = bean.userIdCode
            shareInfo.title = bean.nickname
            shareInfo.desc = "天天爱追剧号：" + bean.userId!!
            shareInfo.imageUrl = bean.avatar
            shareInfo.reportUrl = bean.reportUrl
            shareInfo.shareUrl = bean.shareUrl
            return shareInfo
        }
    }
}
