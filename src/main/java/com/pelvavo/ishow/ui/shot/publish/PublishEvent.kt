package com.pelvavo.ishow.ui.shot.publish

/**
 * 发布成功事件通知
 */
class PublishEvent
