/*
 * Shows an episode list that can be filtered by sort status, album type tag and VIP flag.
 * onCreateView creates the presenter and attaches the view. onViewCreated then links an
 * IndexEpisodeAdapter and the presenter to each other and asks for the tags and the first list.
 * Each filter click writes a value into the presenter, restyles the chips in its group and calls
 * refreshEpisodeList. That shows the loading view until the presenter calls onLoadEpisodeSuccess
 * or onLoadEpisodeFail.
 */
package com.pelvavo.ishow.ui.main.index

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeTagResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog
import kotlinx.android.synthetic.main.frag_index.*

class IndexFragment : BaseFragment(), IndexContract.IndexView {
    fun log(msg: String) {
        LLog.d("IndexFragment", msg)
    }

    companion object {
        fun newInstance(): IndexFragment {
            return IndexFragment()
        }
    }

    override lateinit var presenter: IndexContract.IndexPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter is created here so it exists before onViewCreated reads it; reading the
        // lateinit property earlier would throw.
        this.presenter = IndexContract.IndexPresenter()
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_index, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initClick()
        val rvList: RecyclerView = rv_list
        rvList.layoutManager = LinearLayoutManager(context)
        // The adapter and presenter each hold the other, and both links are set before the refresh
        // calls below so loaded results have an adapter to reach.
        val adapter = IndexEpisodeAdapter().apply { rv_list.adapter = this }
        adapter.presenter = presenter
        presenter.adapter = adapter
        presenter.refreshTags()
        refreshEpisodeList()
    };

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here pairs with onAttach in onCreateView, so a recreated view gets a fresh
        // presenter.
        presenter.onDetach()
    }

    private fun initClick() {
        iv_close.setOnClickListener {
            activity!!.finish()
        }
        tv_status_latest.setOnClickListener {
            // The latest chip sends status 0 and the largest chip sends 1; the two chips are
            // restyled as an exclusive pair.
            presenter.episodeStatus = 0
            setTagTextStyle(tv_status_latest, true)
            setTagTextStyle(tv_status_largest, false)
            refreshEpisodeList()
        }
        tv_status_largest.setOnClickListener {
            presenter.episodeStatus = 1
            setTagTextStyle(tv_status_latest, false)
            setTagTextStyle(tv_status_largest, true)
            refreshEpisodeList()
        }

        tv_type_all.setOnClickListener {
            // An empty type is the value the all chip sends, in place of a tag name.
            presenter.episodeType = ""
            setTagTextStyle(it as TextView, true)
            // At -1 no runtime tag is selected, so only the all chip changes; indexing the list
            // with -1 would throw.
            if (indexTagTypeSelected >= 0) setTagTextStyle(tvTagTypeList[indexTagTypeSelected], false)
            indexTagTypeSelected = -1
            refreshEpisodeList()
        }
        tv_vip_all.setOnClickListener {
            // The VIP chips send 2 for all, 1 for the is chip and 0 for the not chip.
            presenter.episodeVip = 2
            setTagTextStyle(it as TextView, true)
            setTagTextStyle(tv_vip_is, false)
            setTagTextStyle(tv_vip_not, false)
            refreshEpisodeList()
        }
        tv_vip_is.setOnClickListener {
            presenter.episodeVip = 1
            setTagTextStyle(it as TextView, true)
            setTagTextStyle(tv_vip_all, false)
            setTagTextStyle(tv_vip_not, false)
            refreshEpisodeList()
        }
        tv_vip_not.setOnClickListener {
            presenter.episodeVip = 0
            setTagTextStyle(it as TextView, true)
            setTagTextStyle(tv_vip_all, false)
            setTagTextStyle(tv_vip_is, false)
            refreshEpisodeList()
        }
    }

    fun refreshEpisodeList() {
        // Loading is shown and the no-data text hidden before each request; only the presenter's
        // success or fail callback hides loading again.
        loading_view.visibility = View.VISIBLE
        tv_no_data.visibility = View.GONE
        presenter?.refreshEpisodeList()
    }

    override fun onLoadEpisodeSuccess() {
        loading_view.visibility = View.GONE
    }

    // On failure the no-data text replaces the spinner.
    override fun onLoadEpisodeFail() {
        loading_view.visibility = View.GONE
        tv_no_data.visibility = View.VISIBLE
    }

    // Holds the runtime tag chips in the order they were added; indexTagTypeSelected points into
    // it, and -1 means the all chip is the current type.
    var tvTagTypeList: ArrayList<TextView> = ArrayList()
    var indexTagTypeSelected: Int = -1
    override fun bindTags(list: ArrayList<EpisodeTagResponse.TagBean>) {
        log("bindTags() size = ${list.size}")
        // The selection resets because the chip list is rebuilt below, so an old index would no
        // longer match.
        indexTagTypeSelected = -1
        flow_tags.visibility = View.VISIBLE
        val context = context!!
        val paddingTop = DisplayUtils.dp2px(context, 8f)
        val paddingLeft = DisplayUtils.dp2px(context, 7f)
        val marginLeft = DisplayUtils.dp2px(context, 10f)
        val marginTop = DisplayUtils.dp2px(context, 8f)
        tvTagTypeList.clear()
        // Tags with a null albumType are skipped, so a chip's position can be lower than its tag's
        // position in the input list.
        list.forEachIndexed { index, tag ->
            tag.albumType?.let { tagName ->
                val tv = TextView(context).apply {
                    text = tagName
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    setTextColor(ColorUtil.getColor(context, R.color.black))
                    setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop)
                    minWidth = DisplayUtils.dp2px(context, 40f)
                    gravity = android.view.Gravity.CENTER
                    layoutParams = (ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)).apply {
                        topMargin = marginTop
                        leftMargin = marginLeft
                    }
                }
                tv.setOnClickListener {
                    // Deselects the previous tag, or the all chip when none was chosen. For
                    // example, picking tag 2 and then tag 0 unstyles tag 2 and sets the index to
                    // 0.
                    if (indexTagTypeSelected >= 0) setTagTextStyle(tvTagTypeList[indexTagTypeSelected], false) else setTagTextStyle(tv_type_all, false)
                    // TextView does not override equals, so indexOf finds this exact chip.
                    indexTagTypeSelected = tvTagTypeList.indexOf(tv)
                    setTagTextStyle(tv, true)
                    presenter.episodeType = tagName
                    refreshEpisodeList()
                }
                tvTagTypeList.add(tv)
                log("bindTags() add $tagName")
                flow_tags.addView(tv)
            }

        }
    }

    // Checked chips get red text and the selected background, while unchecked chips get black text
    // and no background. It needs an attached context because of the !! call.
    fun setTagTextStyle(tv: TextView, checked: Boolean) {
        val context = context!!
        if (checked) {
            tv.setTextColor(ColorUtil.getColor(context, R.color.primary_red))
            tv.setBackgroundResource(R.drawable.index_tag_bg_selected)
        } else {
            tv.setTextColor(ColorUtil.getColor(context, R.color.black))
            tv.background = null
        }
    }
}
