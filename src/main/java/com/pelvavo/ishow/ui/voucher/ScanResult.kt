/*
 * Mutable holder pairing a scanned protocol type with its value, both nullable.
 */
package com.pelvavo.ishow.ui.voucher

class ScanResult {
    var protocolType: String? = null
    var protocolValue: String? = null
}
