/*
 * Holds one mall item: title, description, prices kept as strings, a numeric merchandiseType meant
 * to match the four constants below, links, detail text and image, and a nested topping block of
 * image URLs and videos. Every field is nullable and starts as null.
 */
package com.pelvavo.ishow.repository.remote.response.mall

const val MERCHANDISE_TYPE_NEW = 1
const val MERCHANDISE_TYPE_PROMOTION = 2
const val MERCHANDISE_TYPE_HOT =3
const val MERCHANDISE_TYPE_NORMAL = 4
class MallGoodsBean {
    /**
     * merchandiseType : 1,2,3,4
     * merchandiseTypeName : 新品，促销，热卖，普通
     */
    var title: String? = null
    var description: String? = null
    var price: String? = null
    var originalPrice: String? = null
    var merchandiseType: Int? = null
    var merchandiseTypeName: String? = null
    var merchandiseIdCode: String? = null
    var imageUrl: String? = null
    var merchandiseUrl: String? = null
    var merchandiseDetail: String? = null
    var merchandiseDetailImage:String? = null
    /**
     * This is null when there is no topping block, and imageList and videoList inside it can each
     * be null on their own.
     */
    var merchandiseTopping: GoodsTopBean? = null

    class GoodsTopBean {
        var imageList: ArrayList<String>? = null
        var videoList: ArrayList<GoodsVideo>? = null

        class GoodsVideo {
            var videoIdCode: String? = null
            var videoPlayUrl: String? = null
            var frontCover: String? = null
        }
    }
}
