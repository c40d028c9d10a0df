package com.pelvavo.ishow.repository.remote.request.upgrade

/**
 * channel is a String code, so Android sends "2" as the field comment lists.
 */
class UpgradeRequest(
        //设备类型 1：iOS 2：android 3：WEB（备用）
        var channel: String
)
