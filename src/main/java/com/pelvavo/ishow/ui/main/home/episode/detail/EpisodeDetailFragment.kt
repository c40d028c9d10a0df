/*
 * Shows one episode's detail screen: a header with cover, title, category, heat, VIP tag,
 * favourite toggle and share, a card for the last watched video, and a scrolling list of the
 * episode's videos. The fragment creates its presenter in onCreateView and gives it the id code.
 * In onViewCreated it gives the presenter the list adapter and asks it to load the detail and the
 * videos. The presenter answers through onDetailSuccess/onDetailError and
 * onVideosSuccess/onVideosError. The id code is held by the fragment, the presenter and the
 * adapter at once, and the screen behaves differently when hosted by MainActivity than by
 * EpisodeDetailActivity.
 */
package com.pelvavo.ishow.ui.main.home.episode.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.local.PrefEpisodeHistoryManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.VideoBean
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeBean
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.main.DoSlideEvent
import com.pelvavo.ishow.ui.main.MainActivity
import com.pelvavo.ishow.ui.main.home.episode.play.EpisodePlayActivity
import com.pelvavo.ishow.ui.main.home.toptab.GoTopTabHomeEvent
import com.pelvavo.ishow.ui.share.ShareFragment
import com.pelvavo.ishow.ui.share.ShareUtil
import com.pelvavo.ishow.ui.widget.ExpandableTextView
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.google.android.material.appbar.AppBarLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * View side of the episode detail contract; the presenter does the loading and calls back into the
 * override methods below.
 */
class EpisodeDetailFragment: BaseFragment(), EpisodeDetailContract.EpisodeDetailView {

    companion object {
        /**
         * The code is stored only in a field, which onCreateView later copies into the presenter;
         * a null code is accepted here.
         */
        fun newInstance(episodeIdCode: String?): EpisodeDetailFragment {
            return EpisodeDetailFragment().apply {
                this.episodeIdCode = episodeIdCode
            }
        }
    }

    private fun log(msg: String) {
        LLog.d("EpisodeDetailFragment", msg)
    }

    override lateinit var presenter: EpisodeDetailContract.EpisodeDetailPresenter
    private var episodeIdCode: String? = null
    private var bean: EpisodeBean? = null

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Keeps the three copies of the id code in step but loads nothing; call refresh() afterwards
     * to reload. Before onViewCreated the presenter has no adapter, so only the presenter's copy
     * changes.
     */
    fun updateEpisodeIdCode(epiIdCode: String) {
        log("bind() $epiIdCode")
        this.episodeIdCode = epiIdCode
        presenter.episodeIdCode = this.episodeIdCode
        presenter.adapter?.let {
            it.episodeIdCode = this.episodeIdCode
        }
    }

    /**
     * Reloads both the detail and the video list for whatever id code the presenter currently
     * holds.
     */
    fun refresh() {
        log("refresh()")
        presenter.refreshDetail()
        presenter.refreshVideos()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registering here and unregistering in onDestroyView ties the EventBus subscription to
        // the view's lifetime, not the fragment's.
        EventBus.getDefault().register(this)
        // A fresh presenter is built each time the view is created. The id code is set before
        // onAttach so the presenter has it from the start.
        presenter = EpisodeDetailContract.EpisodeDetailPresenter()
        presenter.episodeIdCode = this.episodeIdCode
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_episode_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only inside MainActivity does the top spacer become visible and take the status bar
        // height; other hosts keep the layout's own setting.
        if (activity is MainActivity) {
            requireView().findViewById<View>(R.id.top_space).visibility = View.VISIBLE
            val height = DisplayUtils.getStatusBarHeightPx(requireContext())
            requireView().findViewById<View>(R.id.top_space).layoutParams.height = height
        }
        // initViews uses requireView(), which works here because onViewCreated runs after the view
        // exists.
        initViews()
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_list).layoutManager = layoutManager
        val adapter = EpisodeDetailVideosAdapter()
        adapter.episodeIdCode = this.episodeIdCode
        requireView().findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        // The adapter must reach the presenter before refreshVideos below, which is the first load
        // of the list.
        presenter.adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv_list)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll event, even a small one, passes the last visible position to
                    // the adapter.
                    val last = layoutManager.findLastVisibleItemPosition()
                    adapter.onLastVisible(last)
                }
            })
        presenter.refreshDetail()
        presenter.refreshVideos()
    }

    override fun onResume() {
        super.onResume()

        // The history card is touched only when an id code exists. It shows only for a logged-in
        // user with a saved history entry for this code, and is hidden otherwise.
        episodeIdCode?.let {
            if (LoginManager.getInstance().isLogined) {
                PrefEpisodeHistoryManager.loadEpisodeHistory(it)?.let { bean ->
                    requireView().findViewById<ConstraintLayout>(R.id.cl_history).visibility =
                        View.VISIBLE
                    bindHistoryDetail(bean)
                } ?: kotlin.run {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_history).visibility =
                        View.GONE
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_history).visibility =
                    View.GONE
            }
        }
    }

    private fun initViews() {
        // The toolbar starts hidden; after that the offset listener below decides when it shows.
        requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        requireView().findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Offset is 0 when the app bar is fully expanded and grows more negative as it
            // collapses. With a height of 400, an offset of -150 gives 50, so both bars stay
            // hidden; -250 gives -50, so both are shown.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                // show the collapsed top bar once more than half of the app bar is scrolled away
                if (offset + appBarLayout.height * 1 / 2 >= 0) {
                    requireView().findViewById<ConstraintLayout>(R.id.top_collapsed).visibility = View.GONE
                    requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.top_collapsed).visibility = View.VISIBLE
                    requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE
                }
            }
        })
        // One handler serves both back icons. In MainActivity it posts a slide event and does not
        // finish; in EpisodeDetailActivity it finishes; any other host gets no action.
        val finish = object: View.OnClickListener {
            override fun onClick(view: View?) {
                activity?.let {
                    if (it is MainActivity) {
                        EventBus.getDefault().post(DoSlideEvent(DoSlideEvent.SLIDE_TO_VIDEO))
                    } else if (it is EpisodeDetailActivity) {
                        it.finish()
                    }
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener(finish)
        requireView().findViewById<ImageView>(R.id.iv_back_collapsed).setOnClickListener(finish)

    }

    /**
     * The listeners capture the bean passed in. Because bind calls this on every detail result,
     * the share info always comes from the latest bean.
     */
    private fun initShare(bean: EpisodeBean) {
        val share = object: View.OnClickListener {
            override fun onClick(view: View?) {
                val shareInfo = ShareUtil.buildShareInfo(bean)
                ShareFragment.show(requireActivity(), shareInfo)
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_more).setOnClickListener(share)
        requireView().findViewById<ImageView>(R.id.iv_more_collapsed).setOnClickListener(share)
    }

    private fun bind(epiBean: EpisodeBean?) {
        // The field is set first because updateFavUI reads bean, not the parameter. A null
        // argument clears the field and leaves the views as they were.
        bean = epiBean
        epiBean?.let {
            ImageHelper.bindImage(requireView().findViewById<ImageView>(R.id.iv_cover), it.frontCover)
            requireView().findViewById<TextView>(R.id.tv_title_collapsed).text = it.title
            // The suffix is added only when status is exactly 3.
            requireView().findViewById<TextView>(R.id.tv_episode_title).text = "${it.title}${if(it.status == 3) "（已完结）" else ""}"
            requireView().findViewById<TextView>(R.id.tv_category).text = it.category
            requireView().findViewById<TextView>(R.id.tv_hot).text = "热度${it.hotNum}"
            // isVip may be null; only true shows the tag.
            requireView().findViewById<TextView>(R.id.tv_vip).visibility = if (it.isVip == true) View.VISIBLE else View.GONE
            updateFavUI()

            requireView().findViewById<ExpandableTextView>(R.id.tv_brief_content).text = it.description
            // The check is posted so it runs after layout, when the text view's line count is
            // known. Text over 4 lines shows the expand icon; otherwise INVISIBLE hides it but
            // keeps its space.
            requireView().findViewById<ExpandableTextView>(R.id.tv_brief_content).post(object: Runnable {
                override fun run() {
                    if(requireView().findViewById<ExpandableTextView>(R.id.tv_brief_content).originalLinesCount > 4) {
                        requireView().findViewById<ImageView>(R.id.iv_expand_or_collapse).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_expand_or_collapse).visibility = View.INVISIBLE
                    }
                }
            })
            requireView().findViewById<ExpandableTextView>(R.id.tv_brief_content).setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {
                    BriefFragment.show(requireActivity(), it.description)
                }
            })
            initShare(it)
            // A playback record from the server is saved under albumIdCode when that exists, then
            // bound into the card. The card's visibility is left to onResume.
            it.playBackRecord?.let { bean->
                it.albumIdCode?.let {albumIdCode->
                    PrefEpisodeHistoryManager.saveEpisodeHistory(albumIdCode, bean)
                }

                bindHistoryDetail(bean)
            }

        }
    }

    private fun bindHistoryDetail(videoBean: VideoBean) {
        // Views are looked up inside cl_history_detail, so ids such as iv_cover resolve to the
        // card's own views and not the header's.
        ImageHelper.bindImage(
            requireView().findViewById<ConstraintLayout>(R.id.cl_history_detail).findViewById(R.id.iv_cover),
            videoBean.videoFrontCover
        )
        requireView().findViewById<ConstraintLayout>(R.id.cl_history_detail)
            .findViewById<ImageView>(R.id.iv_tag).visibility =
            if (videoBean.isVip == true) View.VISIBLE else View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.cl_history_detail)
            .findViewById<TextView>(R.id.tv_title).text = videoBean.title
        requireView().findViewById<ConstraintLayout>(R.id.cl_history_detail)
            .findViewById<TextView>(R.id.tv_date).text = videoBean.createTime
        // A null hotNum is shown as 0.
        requireView().findViewById<ConstraintLayout>(R.id.cl_history_detail)
            .findViewById<TextView>(R.id.tv_play_count).text = "热度${videoBean.hotNum ?: "0"}"

        requireView().findViewById<ConstraintLayout>(R.id.cl_history_detail).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // Requires episodeIdCode to be non-null when the card is tapped.
                    EpisodePlayActivity.show(requireContext(), videoBean, episodeIdCode!!)
                }
            }
        )
    }

    /**
     * Each call rebuilds the text, colour, icon and click listener from bean.hasCollected, so the
     * listener always performs the opposite of the state shown. A null bean renders as not
     * collected.
     */
    private fun updateFavUI() {
        if (bean?.hasCollected == true) {
            requireView().findViewById<TextView>(R.id.tv_fav).text = " 已收藏"
            requireView().findViewById<TextView>(R.id.tv_fav).setTextColor(ColorUtil.getColor(requireContext(), R.color.primary_red))
            val drawable = resources.getDrawable(R.drawable.episode_fav)
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set from
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
            requireView().findViewById<TextView>(R.id.tv_fav).setCompoundDrawables(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tv_fav).setOnClickListener(object: View.OnClickListener {
                // Optimistic toggle: the flag flips and the UI redraws at once. If the request
                // fails, the previous state is restored and the user is told.
                override fun onClick(view: View) {
                    bean?.hasCollected = false
                    // The request object takes albumIdCode and the fixed "14"; bean may be null
                    // here, and then the id is passed as null.
                    RepoShow.getInstance().collectCancel(BaseObjectRequest(bean?.albumIdCode, "14"), object: RepoShow.RequestListener<BaseResponse> {
                        override fun onSuccess(data: BaseResponse) {}
                        override fun onFailure(code: Int, msg: String) {
                            bean?.hasCollected = true
                            // The callback can arrive after the view is gone; checking view avoids
                            // requireView() throwing and restores only the flag.
                            if (this@EpisodeDetailFragment.view != null) {
                                updateFavUI()
                                Toast.makeText(requireContext(), if (msg.isEmpty()) "取消收藏失败" else msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                    // Redraws with the flipped state right away; onSuccess does nothing more, so
                    // this state stands unless onFailure reverts it.
                    updateFavUI()
                }
            })

        } else {
            requireView().findViewById<TextView>(R.id.tv_fav).text = " 收藏"
            requireView().findViewById<TextView>(R.id.tv_fav).setTextColor(ColorUtil.getColor(requireContext(), R.color.colorTextG3))
            val drawable = resources.getDrawable(R.drawable.episode_fav_not)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
            requireView().findViewById<TextView>(R.id.tv_fav).setCompoundDrawables(drawable, null, null, null)
            requireView().findViewById<TextView>(R.id.tv_fav).setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    // Same optimistic pattern as cancelling: set the flag, send collect, redraw,
                    // and revert with a toast if the request fails.
                    bean?.hasCollected = true
                    RepoShow.getInstance().collect(BaseObjectRequest(bean?.albumIdCode, "14"), object: RepoShow.RequestListener<BaseResponse> {
                        override fun onSuccess(data: BaseResponse) {}
                        override fun onFailure(code: Int, msg: String) {
                            bean?.hasCollected = false
                            if (this@EpisodeDetailFragment.view != null) {
                                updateFavUI()
                                Toast.makeText(requireContext(), if (msg.isEmpty()) "收藏失败" else msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                    updateFavUI()
                }

            })
        }
    }

    override fun onDetailSuccess(bean: EpisodeBean) {
        // The loading overlay is hidden before binding, so the bound header is visible.
        requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE
        bind(bean)
    }

    override fun onDetailError() {
        // On failure the overlay stays, shows a retry message and becomes clickable. A tap clears
        // the message and asks for the detail again; the next result comes back through
        // onDetailSuccess or here.
        requireView().findViewById<LoadingView>(R.id.loading_view).setInfo("获取信息失败，点击重新加载")
        requireView().findViewById<LoadingView>(R.id.loading_view).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                presenter.refreshDetail()
                requireView().findViewById<LoadingView>(R.id.loading_view).setInfo("")
            }
        })
    }

    override fun onVideosSuccess(total: Int) {
        // Shows the total from the presenter in the list heading; the list rows themselves are
        // filled by the adapter.
        requireView().findViewById<TextView>(R.id.tv_list_title).setText("剧集列表  $total")
        val height = requireView().findViewById<RecyclerView>(R.id.rv_list).height

        log("onVideosSuccess()  rvList.height=${height}")
    }

    override fun onVideosError() {
        // Shows a tappable retry label; tapping hides it and reloads the videos, and a new failure
        // shows it again.
        requireView().findViewById<TextView>(R.id.tv_no_videos).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_no_videos).setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                requireView().findViewById<TextView>(R.id.tv_no_videos).visibility = View.GONE
                presenter.refreshVideos()
            }
        })
    }

    /**
     * Reacts only while registered, between onCreateView and onDestroyView. It closes the screen
     * only when hosted by EpisodeDetailActivity; in MainActivity the event is ignored here.
     */
    @Subscribe
    fun onGoTopTabHomeEvent(event: GoTopTabHomeEvent) {
        activity?.let {
            if (it is EpisodeDetailActivity) {
                it.finish()
            }
        }
    }
}
