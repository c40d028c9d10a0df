/*
 * Carries a single integer that selects the default entry tab, with no default value.
 */
package com.pelvavo.ishow.repository.remote.request

class SettingTabRequest(
    /**
     * 默认入口
     */
    var defaultIndexTagType: Int
)
