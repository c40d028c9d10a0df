/*
 * Carries a nullable flag for automatic coin watching, which is null when not given.
 */
package com.pelvavo.ishow.repository.remote.request.coin

class CoinAutoWatchRequest(
    /**
     * 金币自动观影标签
     */
    var autoWatchFlag: Int? = null
)
