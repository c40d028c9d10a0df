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

/**
 * 作品状态
 */
const val EPISODE_STATUS_LATEST = 0

// 最大
const val EPISODE_STATUS_LARGEST = 1

/**
 * vip权限类型
 *
 * 0.非vip
 * 1.vip
 * 2.所有
 */
const val EPISODE_VIP_NOT = 0
/**
 * Values 0, 1 and 2 match the vipType codes listed above.
 */
const val EPISODE_VIP_IS = 1
const val EPISODE_VIP_ALL = 2
