/*
 * Holds one user's profile under data: identity, avatar and cover, counters, VIP and coin data,
 * region, birth date and relation flags toward the viewer. The bean is Serializable, and most
 * fields are nullable, with counts typed as String in some fields and Int in others. Each birth
 * date part's getter swaps a null or empty value for a fixed default, so callers never see it
 * empty.
 */
package com.pelvavo.ishow.repository.remote.response.user

import android.text.TextUtils

import com.pelvavo.ishow.repository.remote.response.BaseResponse

import java.io.Serializable

/**
 * 获取用户信息接口响应实体类
 */
class UserBasicResponse : BaseResponse() {

    var data: UserBasicBean? = null

    class UserBasicBean : Serializable {

        var userId: String? = null
        var userIdCode: String? = null
        var imFlag: Int? = null
        var imUserId: String? = null
        var nickname: String? = null
        var realname: String? = null
        var avatar: String? = null
        var avatarCosKey: String? = null
        @JvmField
        var sex: String? = null

        fun setSex(sex: String?) {
            this.sex = sex
        }
        var signature: String? = null
        var frontCover: String? = null
        var frontCoverCosKey: String? = null
        var likeVideoNum: String? = null //喜欢的视频
        var beLikeNum: String? = null   //被赞数
        var albumCollectNum: Int? = null //专辑收藏数
        var fansNum: String? = null //粉丝
        var followNum: String? = null //关注
        var videoNum: String? = null //视频数
        var professionNum: Int? = null //专业热度值
        var hotNum: Int? = null //普通热度值
        /**
         * Defaults to 0 and cannot be null, unlike the nullable fields around it.
         */
        var userType: Int = 0
        var reportUrl: String? = null
        var maxHotNum: Int? = null //最高热度数
        var maxProfessionNum: Int? = null // 最高专业热度数
        var completePercent: String? = null //完整度
        var announceVideoNum: String? = null //专业求演说明视频个数
        var announceResumeVideoNum: String? = null //专业求演个人简历视频个数
        var collectNum: String? = null //专业求演个人收藏的求演个数
        var resumeVideoNum: String? = null //个人简历视频个个数
        /**
         * hasMobileBound and the three relation flags below are non-null and default to false.
         */
        var hasMobileBound: Boolean = false  //手机号是否绑定
        var vipRemainTime: String? = null  //VIP 剩余时间
        var vipExpireTime: String? = null //VIP 过期时间
        var isVipExpireTip: Boolean? = null //是否提示VIP过期, true:提示
        var goldNum: Int? = null //金币数量
        var areaId: String? = null //地域Id
        var areaName: String? = null //地域名称
        // 为空时回填默认值
        var year: String? = "1970"
            get() {
                // TextUtils.isEmpty treats null and "" alike, so either is replaced by "1970" and
                // written back to the field, so later reads skip this branch; for example, year
                // set to "" reads back as "1970".
                if (TextUtils.isEmpty(field)) {
                    field = "1970"
                }
                return field
            }
        var month: String? = "01"
            get() {
                // Same rule: a null or empty month reads back as "01".
                if (TextUtils.isEmpty(field)) {
                    field = "01"
                }
                return field
            }
        var day: String? = "01"
            get() {
                if (TextUtils.isEmpty(field)) {
                    field = "01"
                }
                return field
            }
        @Deprecated("no user vip any more. coin instead")
        var isVip: Boolean? = null //是否VIP
        var hasBlacked: Boolean = false  //我是否已拉黑该用户
        var hasBeenBlacked: Boolean = false  //该用户是否已拉黑我
        var hasFollowed: Boolean = false  //我是否已关注该用户
        var shareUrl: String? = null //使用信鸽分享
        var qrCodeUrl: String? = null //微信扫码下载，具体链接，在参数e.value后面拼接
        var inviteCode: String? = null //邀请码，注册填写时使用
    }
}
