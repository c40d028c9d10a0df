package com.pelvavo.ishow.ui.user

/**
 * desc: 登录用户信息更新事件。
 */
class LoginUserUpdateEvent
