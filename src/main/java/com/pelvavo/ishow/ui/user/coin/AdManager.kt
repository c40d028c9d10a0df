/*
 * Wraps a single rewarded-video ad from the GDT SDK in a process-wide singleton. initAd registers
 * the app id. initRewardVideo builds the ad with a listener that logs each event and forwards it
 * to whichever txAdListener is set at that moment. loadTxAd and showTxAd drive the ad, and
 * releaseRewardVideo drops both references. Click and completion events also report a stat tagged
 * with the code generated at the most recent load.
 */
package com.pelvavo.ishow.ui.user.coin

import android.content.Context

import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.RepoAd
import com.pelvavo.ishow.repository.remote.request.stat.AdStatRequest
import com.pelvavo.ishow.util.LLog
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.managers.GDTADManager
import com.qq.e.comm.util.AdError

object AdManager {

    private var rewardVideoAD: RewardVideoAD? = null
    var txAdListener: TxAdListener? = null

    /**
     * Both ids are chosen from ShowApplication.isNewPackage once, when the object is first
     * initialized.
     */
    private val txAdAppId = if (ShowApplication.isNewPackage) "YOUR_GDT_APP_ID_NEW" else "YOUR_GDT_APP_ID"
    private val txAdPosId = if (ShowApplication.isNewPackage) "YOUR_GDT_POS_ID_NEW" else "YOUR_GDT_POS_ID"

    fun initAd(applicationContext: Context) {
        GDTADManager.getInstance().initWith(applicationContext, txAdAppId)
    }

    fun releaseRewardVideo() {
        rewardVideoAD = null
        txAdListener = null
    }

    /**
     * Replaces any earlier ad. The listener reads txAdListener at each event, so a listener set
     * after this call still receives callbacks.
     */
    fun initRewardVideo(context: Context) {
        rewardVideoAD = RewardVideoAD(context, txAdPosId, object : RewardVideoADListener {
            override fun onADClick() {
                log("onADClick()")
                txAdListener?.onADClick()
                // Click stats use type 2 and the completion stat below uses type 1, both keyed by
                // the current adCode.
                RepoAd.getInstance().stat(AdStatRequest(adCode?:"", type = "2"), null)
            }

            override fun onADExpose() {
                txAdListener?.onADExpose()
                log("onADExpose()")
            }

            override fun onVideoCached() {
                txAdListener?.onVideoCached()
                log("onVideoCached()")
            }

            override fun onReward() {
                log("onReward()")
                txAdListener?.onReward()
            }

            override fun onADClose() {
                txAdListener?.onADClose()
                log("onADClose()")
            }

            override fun onADLoad() {
                txAdListener?.onADLoad()
                log("onADLoad()")
            }

            override fun onVideoComplete() {
                log("onVideoComplete()")
                txAdListener?.onVideoComplete()
                RepoAd.getInstance().stat(AdStatRequest(adCode?:"", type = "1"),null)
            }

            override fun onError(p0: AdError?) {
                log("onError()" + "  ${p0?.errorMsg}")
                txAdListener?.onError(p0)
            }

            override fun onADShow() {
                log("onADShow()")
                txAdListener?.onADShow()
            }
        })
    }

    private var adCode: String? = null

    private fun generateCode() {
        // Each load gets a fresh code, for example tencent-12345 for a load at millisecond 12345,
        // so stats from separate loads carry different codes unless two loads fall in the same
        // millisecond.
        adCode = "tencent-" + System.currentTimeMillis()
    }

    /**
     * Has no effect until initRewardVideo has run, because the ad reference starts as null.
     */
    fun loadTxAd() {
        log("loadTxAd()")
        generateCode()
        rewardVideoAD?.loadAD()
    }

    fun showTxAd() {
        log("showTxAd()")
        rewardVideoAD?.showAD()
    }

    private fun log(msg: String) {
        LLog.d("AdManager", msg)
    }

    /**
     * Implements every callback as a no-op, so callers can subclass it and override only the
     * events they handle.
     */
    open class TxAdListener : RewardVideoADListener {
        override fun onADClick() {

        }

        override fun onVideoComplete() {

        }

        override fun onADClose() {

        }

        override fun onADLoad() {

        }

        override fun onVideoCached() {

        }

        override fun onADShow() {

        }

        override fun onReward() {

        }

        override fun onADExpose() {

        }

        override fun onError(p0: AdError?) {

        }
    }
}
