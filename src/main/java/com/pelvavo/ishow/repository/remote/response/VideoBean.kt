/*
 * Holds one video record as plain mutable properties, with nested beans for clothes-type groupings
 * and merchandise entries. Every class here implements java.io.Serializable, so a whole VideoBean
 * and its nested objects can go through Java serialization. There are no methods, so callers read
 * and set the fields directly.
 */
package com.pelvavo.ishow.repository.remote.response

import java.io.Serializable
import java.util.ArrayList

class VideoBean : Serializable {
    /**
     * Nullable fields start as null, so a missing value stays distinct from 0 or false. Non-null
     * ones such as commentNum and hasLiked default to 0 and false, so for them absence and zero
     * look the same.
     */
    var adFlag: Int? = null
    var adIdCode: String? = null
    var albumIdCode: String? = null
    var albumInteractionDetailUrl: String? = null
    var albumInteractionUrl: String? = null
    var announceIdCode: String? = null
    var clothes: ClothesBean? = null
    var commentNum: Int = 0
    var createTime: String? = null
    var deductGoldNum: Int? = null
    var duration: Int = 0
    var filmCrewIdCode: String? = null
    var filmCrewName: String? = null
    var hasCollected: Boolean = false
    var hasFollowed: Boolean = false
    var hasLiked: Boolean = false
    var hotNum: String? = null
    var isDraft: Boolean = false
    var isInteractionLocked: Boolean? = null
    var isInteractive: Boolean? = null
    var isVip: Boolean? = null
    var likeNum: Int = 0
    var linkUrl: String? = null
    var listOrder: Int? = null
    /**
     * java.util.ArrayList implements Serializable, so these list fields keep the bean serializable
     * as long as their elements are.
     */
    var merchandiseList: ArrayList<MerchandiseBean>? = null
    var playNum: String? = null
    var reportUrl: String? = null
    var reviewStatus: Int = 0
    var selected: Boolean? = null
    var shareUrl: String? = null
    var title: String? = null
    var userAvatar: String? = null
    var userIdCode: String? = null
    var userNickname: String? = null
    var videoFirstFrameCover: String? = null
    var videoFrontCover: String? = null
    var videoIdCode: String? = null
    var videoPlayUrl: String? = null
    var vodTabType: Int? = null
    /**
     * Unlike the other nullable strings, this one starts non-null and stays so until it is set.
     */
    var vodUserIdCode: String? = ""


    /**
     * Groups items in two ways: typeList holds categories, each with its items, and
     * typeItemVideoList pairs a typeItemKey with one video.
     */
    class ClothesBean : Serializable {
        var typeItemVideoList: ArrayList<TypeItemVideoBag>? = null
        var typeList: ArrayList<ClothesType>? = null
        var typeMode: String? = null

        class TypeItemVideoBag : Serializable {
            var typeItemKey: String? = null
            var typeItemVideo: TypeItemVideoBean? = null

            class TypeItemVideoBean : Serializable {
                var title: String? = null
                var videoFirstFrameCover: String? = null
                var videoFrontCover: String? = null
                var videoIdCode: String? = null
                var videoPlayUrl: String? = null
            }
        }

        class ClothesType : Serializable {
            var type: Int? = null
            var typeItemList: ArrayList<TypeItemBean>? = null
            var typeName: String? = null

            class TypeItemBean : Serializable {
                var title: String? = null
                var typeFrontCover: String? = null
                var typeItemIdCode: String? = null
            }
        }
    }

    class MerchandiseBean : Serializable {
        var description: String? = null
        var duration: Long? = null
        var imageUrl: String? = null
        var merchandiseIdCode: String? = null
        var merchandiseUrl: String? = null
        var price: String? = null
        var startTime: Long? = null
        var title: String? = null
    }
}
