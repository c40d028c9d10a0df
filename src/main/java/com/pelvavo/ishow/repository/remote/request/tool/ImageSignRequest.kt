package com.pelvavo.ishow.repository.remote.request.tool

/**
 * 头像
 */
val TYPE_AVATAR = 1

/**
 * 个人相册
 */
val TYPE_PHOTO_WALL = 6
