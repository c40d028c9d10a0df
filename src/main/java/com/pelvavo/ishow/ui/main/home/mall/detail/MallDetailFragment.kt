/*
 * Shows a mall goods detail screen: a collapsing app bar with a horizontal, page-snapping media
 * carousel above the goods title, price, detail image and buy button. newInstance creates the
 * presenter from the goods code. onCreateView attaches this view to it, and onViewCreated wires
 * the views, gives the adapter to the presenter and calls refresh, which leads to calls to bind
 * and onLoadResult. preVerticalOffset is shared by the app bar listener and the lifecycle
 * callbacks, so carousel playback resumes only while the bar is fully expanded. pageCount is set
 * in bind and read by the carousel scroll listener.
 */
package com.pelvavo.ishow.ui.main.home.mall.detail

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.mall.MallGoodsBean
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.main.home.mall.TagSpan
import com.pelvavo.ishow.ui.play.merchandise.MerchandiseUtil
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper
import com.google.android.material.appbar.AppBarLayout

class MallDetailFragment : BaseFragment(), MallDetailContract.MallDetailView {

    companion object {
        /**
         * The presenter is only assigned here, so the fragment must be created through
         * newInstance; otherwise the lateinit presenter is unset and onCreateView throws when it
         * reads it.
         */
        fun newInstance(goodsIdCode: String): MallDetailFragment {
            return MallDetailFragment().also {
                it.presenter = MallDetailContract.MallDetailPresenter(goodsIdCode)
            }
        }
    }

    private var adapter: MallDetailAdapter? = null
    /**
     * Total of video and image items in the carousel, used as the denominator of the page label.
     */
    private var pageCount = 0
    /**
     * App bar offsets are zero or negative, so the starting value of 1 never matches a real
     * offset. The first callback therefore always counts as a change, and lifecycle callbacks do
     * not resume playback before any offset has been reported.
     */
    private var preVerticalOffset = 1
    override lateinit var presenter: MallDetailContract.MallDetailPresenter
    private var pagerSnapHelper: PagerSnapHelper? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter?.onAttach(this)
        return inflater.inflate(R.layout.frag_mall_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        context!!.let { ctx ->
            val statusHeight = DisplayUtils.getStatusBarHeightPx(ctx)
            requireView().findViewById<View>(R.id.top_space).let {
                it.layoutParams.height = statusHeight
            }

            requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
                activity?.finish()
            }
            requireView().findViewById<ImageView>(R.id.iv_back_collapsed).setOnClickListener {
                activity?.finish()
            }

            requireView().findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // The listener can report the same offset repeatedly, so visibility and
                    // playback are only updated when the offset actually changes.
                    if (verticalOffset != preVerticalOffset) {
                        // Show the collapsed toolbar once more than half of the app bar is scrolled away
                        if (appBarLayout.height * 1 / 2 + verticalOffset < 0) {
                            // With a bar height of 600, an offset of -301 gives 300 - 301 < 0 and
                            // shows the toolbar, while -300 gives 0 and keeps it hidden.
                            requireView().findViewById<Toolbar>(R.id.toolbar)
                                    .visibility = View.VISIBLE
                        } else {
                            requireView().findViewById<Toolbar>(R.id.toolbar)
                                    .visibility = View.GONE
                        }

                        // The carousel plays only while the bar is fully expanded, and any
                        // collapse pauses it.
                        if (verticalOffset == 0) {
                            adapter?.resume()
                        } else {
                            adapter?.pause()
                        }
                    }
                    preVerticalOffset = verticalOffset
                }
            })

            requireView().findViewById<RecyclerView>(R.id.rv_mall_detail).layoutManager =
                    LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)

            // The snap helper settles the list on a single item after each fling, so the snapped
            // view identifies the current page.
            pagerSnapHelper = PagerSnapHelper().also {
                it.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_mall_detail))
            }

            adapter = MallDetailAdapter()
            requireView().findViewById<RecyclerView>(R.id.rv_mall_detail).apply {
                adapter = this@MallDetailFragment.adapter
            }
            // The presenter fills this adapter with media, so it must be assigned before refresh
            // is called below.
            presenter?.adapter = adapter

            requireView().findViewById<RecyclerView>(R.id.rv_mall_detail).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            pagerSnapHelper?.also { snapHelper ->
                                snapHelper.findSnapView(requireView().findViewById<RecyclerView>(R.id.rv_mall_detail).layoutManager)?.also {
                                    // The position is read from the item view's tag, which must
                                    // hold an Int or the cast throws. For example, snapping to the
                                    // third item gives pos 2 and, with pageCount 5, the label
                                    // "3/5".
                                    val pos = it.tag as Int
                                    adapter?.start(pos)
                                    requireView().findViewById<TextView>(R.id.tv_page).text =
                                            "${pos + 1}/$pageCount"
                                }
                            }
                        }
                    }
                }
            })
            // Starts loading, and the result arrives through bind and onLoadResult.
            presenter?.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only when the fragment is visible to the user and the app bar is fully
        // expanded.
        if (userVisibleHint && preVerticalOffset == 0) {
            adapter?.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        adapter?.pause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This hint can arrive before onViewCreated, when the adapter is still null, and in that
        // case nothing happens.
        if (isVisibleToUser && preVerticalOffset == 0) {
            adapter?.resume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDetach()
        // The adapter is built anew with the view, so its players go with this one.
        adapter?.release()
    }

    override fun bind(bean: MallGoodsBean) {
        // Type 4 shows the plain title. Every other type puts the type name in front of the title
        // and draws it as a tag.
        if (bean.merchandiseType == 4) {
            requireView().findViewById<TextView>(R.id.tv_title).text = bean.title
        } else {
            val span = SpannableStringBuilder()
                    .append(bean.merchandiseTypeName ?: "")
                    .append(bean.title)
            // The tag span covers only the type-name characters, from 0 to the name length. A
            // two-character name followed by a title leaves the title unstyled, and a null name
            // gives the empty range 0..0.
            span.setSpan(
                    TagSpan(9, R.color.white,
                            8, R.color.mall_red,
                            bean.merchandiseTypeName ?: ""),
                    0, bean.merchandiseTypeName?.length ?: 0,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            requireView().findViewById<TextView>(R.id.tv_title).text = span
        }

        requireView().findViewById<TextView>(R.id.tv_price).text = "¥${bean.price}"
        // Only type 2 shows the original price next to the current one.
        if (bean.merchandiseType != 2) {
            requireView().findViewById<TextView>(R.id.tv_price_pre).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_price_pre).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_price_pre).text = "¥${bean.originalPrice}"
            // The flags are ORed in, so strike-through is added without clearing the flags the
            // paint already has.
            requireView().findViewById<TextView>(R.id.tv_price_pre).paint.flags =
                    requireView().findViewById<TextView>(R.id.tv_price_pre).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        requireView().findViewById<TextView>(R.id.tv_title_collapsed).text = bean.title

        ImageHelper.bindImage(requireView().findViewById(R.id.iv_detail), bean.merchandiseDetailImage)
        requireView().findViewById<TextView>(R.id.tv_detail).text = bean.merchandiseDetail
        requireView().findViewById<TextView>(R.id.tv_buy).setOnClickListener {
            MerchandiseUtil.buyTaobao(context!!, bean.merchandiseUrl)
        }

        // A missing topping or list counts as 0. For example, one video and four images give 5, so
        // the label starts at "1/5".
        pageCount = (bean.merchandiseTopping?.videoList?.size ?: 0) +
                (bean.merchandiseTopping?.imageList?.size ?: 0)

        requireView().findViewById<TextView>(R.id.tv_page).text =
                "${1}/$pageCount"
    }

    /**
     * The loading view is hidden on both outcomes. On failure the error text is shown, and tapping
     * it shows loading again and repeats the request. Each failure sets a new listener, which
     * replaces the previous one.
     */
    override fun onLoadResult(isSuccess: Boolean) {
        requireView().findViewById<LoadingView>(R.id.loading_view).visibility = View.GONE

        if (!isSuccess) {
            requireView().findViewById<TextView>(R.id.tv_error).visibility =
                    View.VISIBLE

            requireView().findViewById<TextView>(R.id.tv_error).setOnClickListener {
                requireView().findViewById<TextView>(R.id.tv_error).visibility = View.GONE
                requireView().findViewById<LoadingView>(R.id.loading_view).visibility =
                        View.VISIBLE
                presenter?.refresh()
            }
        }
    }
}
