package com.pelvavo.ishow.ui.login

/**
 * 登录事件
 */
class LoginEvent
