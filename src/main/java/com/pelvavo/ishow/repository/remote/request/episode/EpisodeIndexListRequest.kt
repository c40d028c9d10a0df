package com.pelvavo.ishow.repository.remote.request.episode

/**
 * vipType values 0 to 2 match the EPISODE_VIP_ constants.
 */
class EpisodeIndexListRequest(
    /**
     * 作品状态
     */
    var albumStatus: Int,

    /**
     * 作品类型
     */
    var albumType: String,

    /**
     * vip权限
     *
     * 0.非vip
     * 1.vip
     * 2.所有
     */
    var vipType: Int
)
