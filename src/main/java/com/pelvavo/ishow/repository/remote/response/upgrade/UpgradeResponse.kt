/*
 * Carries version-upgrade details under data in a Serializable bean: version string, info text,
 * force-update flag and download URL.
 */
package com.pelvavo.ishow.repository.remote.response.upgrade

import com.pelvavo.ishow.repository.remote.response.BaseResponse

import java.io.Serializable

/**
 *  版本升级
 */
class UpgradeResponse : BaseResponse() {

    var data: VersionBean? = null

    class VersionBean : Serializable {
        var version: String? = null
        var versionInfo: String?=null
        var forceUpdateFlag: Int? = null
        var downloadUrl: String? = null

        /**
         * Appends the four fields on a new line after the default class-and-hash string, so a
         * missing field prints as null.
         */
        override fun toString(): String {
            return (super.toString()
                    + "\nversion=" + version + ", versionInfo=" + versionInfo
                    + ",forceUpdateFlag=" + forceUpdateFlag + ",downloadUrl=" + downloadUrl + " ")
        }
    }

}
