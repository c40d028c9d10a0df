package com.pelvavo.ishow.baselibrary

/**
 * Server hosts, without a trailing "/". All three point at the same server. They are read from
 * the system property "ishow.host" (prod) or "ishow.host.test" (test, falling back to
 * "ishow.host"), as chosen by EnvSwitchHelper.
 */
object Constants {
    private const val DEFAULT_HOST = "http://localhost:8080"

    val host: String
        get() {
            val prodHost = System.getProperty("ishow.host", DEFAULT_HOST)
            return if (EnvSwitchHelper.isProdEnv()) prodHost else System.getProperty("ishow.host.test", prodHost)
        }

    val hostAd: String
        get() = host

    val hostStat: String
        get() = host
}
