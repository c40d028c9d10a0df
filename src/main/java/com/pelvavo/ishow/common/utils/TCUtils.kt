package com.pelvavo.ishow.common.utils

/**
 * Input checks of the login form.
 */
object TCUtils {
    private val PHONE_NUM = Regex("^1\\d{10}$")
    private val VERIFY_CODE = Regex("^\\d{4,6}$")

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    fun isPhoneNumValid(phoneNum: String): Boolean = PHONE_NUM.matches(phoneNum)

    /**
     * An SMS code: 4 to 6 digits.
     */
    fun isVerifyCodeValid(verifyCode: String): Boolean = VERIFY_CODE.matches(verifyCode)
}
