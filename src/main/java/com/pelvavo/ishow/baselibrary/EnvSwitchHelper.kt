package com.pelvavo.ishow.baselibrary

/**
 * Test/prod environment switch, persisted in SharedPrefHelper; prod when nothing is stored.
 * Constants.host follows it; the switch takes effect after ShowApplication.restart().
 */
object EnvSwitchHelper {
    private const val KEY_PROD_ENV = "key_prod_env"

    fun isProdEnv(): Boolean = SharedPrefHelper.getSharedPreference(KEY_PROD_ENV, true) as Boolean? ?: true

    fun switchToTest() {
        SharedPrefHelper.put(KEY_PROD_ENV, false)
    }

    fun switchToProd() {
        SharedPrefHelper.put(KEY_PROD_ENV, true)
    }
}
