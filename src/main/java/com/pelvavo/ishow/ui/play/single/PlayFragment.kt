/*
 * Drives a PlayView for one video. newInstance gives the fragment either a ready VideoBean or only
 * an id. onViewCreated binds and starts the player at once when the bean exists; otherwise it
 * fetches details through RepoShow and binds when they arrive. The lifecycle callbacks forward to
 * the same PlayView: resume in onResume, pause in onPause, and stop plus release in onDestroyView.
 * The back icon finishes the hosting activity.
 */
package com.pelvavo.ishow.ui.play.single

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.video.VideoRequest
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.VideoDetailResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.play.PlayView
import com.pelvavo.ishow.util.LeakCanaryHelper
import com.pelvavo.ishow.util.log

class PlayFragment : BaseFragment() {

    companion object {

        /**
         * Sets plain fields on the new instance. Both default to null, and onViewCreated decides
         * what to do based on which one is set.
         */
        fun newInstance(videoIdCode: String? = null, videoBean: VideoBean? = null): PlayFragment {
            val fragment = PlayFragment()
            fragment.videoIdCode = videoIdCode
            fragment.videoBean = videoBean
            return fragment
        }

    }

    private var videoIdCode: String? = null
    private var videoBean: VideoBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_play, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback before releasing the player, while the view is still reachable through
        // requireView.
        requireView().findViewById<PlayView>(R.id.play_view).stopPlay()
        requireView().findViewById<PlayView>(R.id.play_view).release()
        LeakCanaryHelper.watch(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bean means only the id is known, so details must be fetched first. With a
        // bean, the player starts right away.
        if (videoBean == null) {
            load()
        } else {
            bind()
        }

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { activity?.finish() }
    }

    override fun onResume() {
        super.onResume()
        log("PlayFragment", "onResume()")
        requireView().findViewById<PlayView>(R.id.play_view).resumePlay()
        // The info overlay auto-hides only for a known, non-interactive video. While the bean is
        // still null because details are loading, null == false is false and nothing is hidden.
        if (videoBean?.isInteractive == false) {
            requireView().findViewById<PlayView>(R.id.play_view).hidePlayInfoDelayed()
        }
    }


    override fun onPause() {
        super.onPause()
        log("PlayFragment", "onPause()")
        requireView().findViewById<PlayView>(R.id.play_view).pausePlay()
    }


    private fun load() {
        val videoRequest = VideoRequest(videoIdCode)
        RepoShow.getInstance().videoDetail(
            videoRequest,
            object : RepoShow.RequestListener<VideoDetailResponse> {
                override fun onSuccess(data: VideoDetailResponse) {
                    // Keeps the fetched bean so onResume can check isInteractive later. It binds
                    // only if the view still exists, since the response may arrive after
                    // onDestroyView.
                    videoBean = data.data
                    if (view != null) bind()
                }

                // On failure nothing is bound, so the PlayView stays without a video.
                override fun onFailure(code: Int, msg: String) {
                }
            }
        )
    }

    private fun bind() {
        // The apply receiver is the bean, so PlayView.bind receives the VideoBean. Nothing happens
        // while the bean is null.
        videoBean?.apply {
            requireView().findViewById<PlayView>(R.id.play_view).bind(this)
            requireView().findViewById<PlayView>(R.id.play_view).startPlay()
        }
    }

}
