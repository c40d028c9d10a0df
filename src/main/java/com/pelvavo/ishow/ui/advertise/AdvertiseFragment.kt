/*
 * Runs an ad screen. The presenter is attached and the reward video initialized when the view is
 * created, and the ad fetch starts once the view exists. A non-null result plays the app's own
 * video in SimpleVideoView with a countdown and playback stats. A null result falls back to the
 * Tencent reward video through AdManager. Closing asks for confirmation until the own video ends,
 * and teardown releases the reward video, destroys the player and detaches the presenter.
 */
package com.pelvavo.ishow.ui.advertise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.bean.play.PlayerInfo
import com.pelvavo.ishow.repository.remote.RepoAd
import com.pelvavo.ishow.repository.remote.request.stat.AdStatRequest
import com.pelvavo.ishow.repository.remote.response.ad.CoinAdResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.play.PlayStateListener
import com.pelvavo.ishow.ui.user.coin.AdManager
import com.pelvavo.ishow.ui.web.WebViewActivity
import com.pelvavo.ishow.ui.widget.SimpleVideoView
import com.pelvavo.ishow.util.DialogUtil
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.ToastHelper
import com.qq.e.comm.util.AdError

class AdvertiseFragment : BaseFragment(), AdvertiseContract.AdvertiseView {

    /**
     * Set only in onPlayEnd of the own video; the Tencent path never sets it, so doClose keeps
     * asking there.
     */
    private var isPlayFinished = false

    /**
     * Stays null on the fallback path, so the click handler and the stat code must tolerate null.
     */
    private var adBean: CoinAdResponse.CoinAdBean? = null

    override lateinit var presenter: AdvertiseContract.AdvertisePresenter

    private var adListener: AdManager.TxAdListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        presenter = AdvertiseContract.AdvertisePresenter()
        presenter.onAttach(this)
        // Initialized whichever path runs later; cleanAdManager releases it in onDestroyView.
        AdManager.initRewardVideo(requireContext())
        return inflater.inflate(R.layout.frag_ad, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cleanAdManager()
        // This can run a second time after doClose's onDismiss has already destroyed the player.
        requireView().findViewById<SimpleVideoView?>(R.id.simple_ad_video_view)?.destroy()
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.fetchAd()
        initViews()
    }

    private fun initViews() {
        // Acts only once an ad with a linkUrl is present: it sends stat type 2 with the duration,
        // opens the link and finishes, so taps before the fetch returns do nothing.
        requireView().findViewById<SimpleVideoView?>(R.id.simple_ad_video_view)?.setOnClickListener {
            adBean?.linkUrl?.let {
                RepoAd.getInstance()
                    .stat(
                        AdStatRequest(
                            adBean?.adIdCode ?: "",
                            (requireView().findViewById<SimpleVideoView>(R.id.simple_ad_video_view).durationMs / 1000).toString(),
                            2.toString()
                        ), null
                    )
                WebViewActivity.show(requireContext(), it)
                quitActivity()
            }
        }

        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            doClose()
        }
    }

    fun doClose() {
        if (!isPlayFinished) {
            // Only onDismiss stops and destroys the player and finishes; onConfirm is empty, so
            // the ad keeps playing.
            DialogUtil.showQuitAdDialog(requireContext(), object : DialogUtil.DialogListener {
                override fun onDismiss() {
                    requireView().findViewById<SimpleVideoView>(R.id.simple_ad_video_view).stop()
                    requireView().findViewById<SimpleVideoView>(R.id.simple_ad_video_view).destroy()
                    activity!!.finish()
                }

                override fun onConfirm() {
                }

            })
        } else {
            activity!!.finish()
        }
    }

    private fun initPlayer() {
        val playerInfo = PlayerInfo().apply {
            playUrl = adBean?.videoPlayUrl
            coverUrl = adBean?.videoFirstFrameCover
        }
        requireView().findViewById<SimpleVideoView?>(R.id.simple_ad_video_view)
            ?.initPlayer(playerInfo, 0, 0)
        // The listener is set before start() so that the earliest progress and end events reach
        // it.
        requireView().findViewById<SimpleVideoView?>(R.id.simple_ad_video_view)
            ?.playStateListener = object : PlayStateListener {
                override fun onPlaying(currentTimeMs: Long, durationMs: Long) {
                    // Skipped while the duration is still unknown (0) so no bogus countdown
                    // appears.
                    if (durationMs > 0) {
                        // With durationMs 30000 and currentTimeMs 12400, this gives 17600 / 1000 =
                        // 17; truncation shows 0 during the final second.
                        val restSecond = (durationMs - currentTimeMs) / 1000
                        requireView().findViewById<TextView>(R.id.tv_countdown)?.text =
                            "剩余时间${restSecond}秒"
                    }
                }

                override fun onPlayEnd() {
                    isPlayFinished = true
                    // Stat type 1 marks a completed view; if the player view is gone, the duration
                    // falls back to 0.
                    RepoAd.getInstance()
                        .stat(
                            AdStatRequest(
                                adBean?.adIdCode ?: "",
                                ((requireView().findViewById<SimpleVideoView?>(R.id.simple_ad_video_view)?.durationMs ?: 0L) / 1000).toString(),
                                1.toString()
                            ), null
                        )
                }

            }
        requireView().findViewById<SimpleVideoView?>(R.id.simple_ad_video_view)?.start()
    }

    override fun onFetchAdResult(bean: CoinAdResponse.CoinAdBean?) {
        this.adBean = bean
        if (bean != null) {
            // The mask is hidden only for the own ad; on the fallback path it is left as it is.
            requireView().findViewById<View>(R.id.view_mask).visibility = View.GONE
            initPlayer()
        } else {
            // no own ad available, fall back to the Tencent reward video
            loadTxAd()
        }
    }

    /**
     * On the fallback path, a loaded ad is shown at once and this activity finishes, an error
     * shows its code and message and finishes, and closing releases the reward video.
     */
    private fun loadTxAd() {
        log("loadTxAd()")
        adListener = object : AdManager.TxAdListener() {
            override fun onADLoad() {
                log("onADLoad()")
                AdManager.showTxAd()
                quitActivity()
            }

            override fun onVideoCached() {
                log("onVideoCached()")
            }

            override fun onADShow() {
                log("onADShow()")
            }

            override fun onADExpose() {
                log("onADExpose()")
            }

            override fun onReward() {
                log("onReward()")
            }

            override fun onADClick() {
                log("onADClick()")

            }

            override fun onVideoComplete() {
                log("onVideoComplete()")
            }

            override fun onADClose() {
                log("onADClose()")
                // onDestroyView releases it again, so the release can happen twice.
                cleanAdManager()
            }

            override fun onError(p0: AdError?) {
                log("onError()  ${p0?.errorMsg}")
                ToastHelper.toast("广告错误： ${p0?.errorCode} - ${p0?.errorMsg}")
                quitActivity()
            }

        }

        // The listener is registered before the load starts so that callbacks from that load reach
        // it.
        AdManager.txAdListener = adListener
        AdManager.loadTxAd()
    }

    private fun cleanAdManager() {
        AdManager.releaseRewardVideo()
    }

    private fun quitActivity() {
        // Safe-call: once the fragment is detached, activity is null and nothing happens.
        activity?.finish()
    }

    private fun log(message: String) {
        LLog.d("AdvertiseFragment", message)
    }

}
