package com.pelvavo.ishow.ui.web

/**
 * 点赞事件
 */
class LikeEvent (var objType: String, var objIdCode: String,var isLike: Boolean) {

}
