package com.pelvavo.ishow.repository.remote.request.tool

/**
 * 头像
 */
val TYPE_AVATAR = 1

/**
 * 个人相册
 */
val TYPE_PHOTO_WALL = 6

/**
 * 获取图片上传签名; type is TYPE_AVATAR or TYPE_PHOTO_WALL.
 */
class ImageSignRequest(var type: Int)
