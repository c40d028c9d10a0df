/*
 * Shows a user's collected episodes in a RecyclerView, one row per EpisodeBean with title,
 * category, update text, cover and a cancel control. The presenter fills it through bind, which
 * replaces the rows, or add, which appends a page. Binding the second-to-last row asks the
 * presenter for the next page. Cancelling removes the row at once, sends the cancel request, tells
 * the presenter when no rows remain and posts an EpisodeCollectCancelEvent.
 */
package com.pelvavo.ishow.ui.main.home.episode.collect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseObjectRequest
import com.pelvavo.ishow.repository.remote.response.BaseResponse
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeBean
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.log

import kotlinx.android.synthetic.main.item_episode_collect.view.*

import org.greenrobot.eventbus.EventBus

class EpisodeCollectAdapter : RecyclerView.Adapter<EpisodeCollectAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    private val FOOT_SIZE = 1
    private val TYPE_FOOT = 1
    private var TYPE_NORMAL = 0

    /**
     * Stays null until the first bind or add, and getItemCount reports 0 until then.
     */
    private var list: ArrayList<EpisodeBean>? = null
    /**
     * Set by EpisodeCollectPresenter's adapter setter; it supplies userIdCode for the owner check
     * and receives loadMore and onAllDelete.
     */
    var presenter: EpisodeCollectContract.EpisodeCollectPresenter? = null

    /**
     * Keeps the caller's list object itself rather than a copy, so rows removed here are removed
     * from that list too.
     */
    fun bind(pList: ArrayList<EpisodeBean>) {
        list = pList
        notifyDataSetChanged()
    }

    /**
     * Appends a page; the list is created first when add arrives before any bind.
     */
    fun add(pList: ArrayList<EpisodeBean>) {
        if (list == null) {
            list = ArrayList()
        }
        val oldSize = list!!.size

        list?.addAll(pList)

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (TYPE_FOOT == viewType) R.layout.item_foot else R.layout.item_episode_collect
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount(): Int {
        val size = list?.size ?: 0
        log("getItemCount= $size")
        return size
    }

    /**
     * Tags the message and hands it to the two-argument util log.
     */
    fun log(msg: String) {
        log("EpisodeCollectAdapter", msg)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val bean = list?.get(position)

        bean?.run {
            with(holder.itemView) {
                tv_name.text = bean.title
                tv_category.text = bean.category
                tv_update_to.text = bean.updateTo

                // only the owner of the list may cancel a collected episode
                if (LoginManager.instance.isLogined() && presenter?.userIdCode == LoginManager.instance.getUserIdCode()) {
                    tv_collect_cancel.visibility = View.VISIBLE
                    tv_collect_cancel.setOnClickListener {
                        // Reads the position at click time because earlier removals shift the
                        // rows; NO_POSITION means the holder is no longer tied to a row.
                        val pos = holder.adapterPosition
                        if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                        RepoShow.instance.collectCancel(
                            BaseObjectRequest(
                                albumIdCode,
                                "14"
                            ), object : RepoShow.RequestListener<BaseResponse> {
                                override fun onSuccess(data: BaseResponse) {

                                }

                                override fun onFailure(code: Int, msg: String) {

                                }

                            })
                        // The row is removed right away, whatever the request's result turns out
                        // to be.
                        list?.removeAt(pos)
                        notifyDataSetChanged()
                        // When the last row is removed, the presenter shows its no-data state.
                        list?.run {
                            if (size == 0) {
                                presenter?.onAllDelete()
                            }
                        }
                        log("new EpisodeCollectCancelEvent()")
                        // Any subscriber on the default EventBus learns that a collected episode
                        // was cancelled.
                        EventBus.getDefault().post(EpisodeCollectCancelEvent())

                    }
                } else {
                    // Set in this branch too because a recycled holder may still show the cancel
                    // control from an owner's row.
                    tv_collect_cancel.visibility = View.INVISIBLE
                }

                iv_cover.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageHelper.bindImage(
                    iv_cover, bean.frontCover
                )
                // Opens the detail screen only when the bean has an albumIdCode.
                setOnClickListener {
                    bean.albumIdCode?.run {
                        EpisodeDetailActivity.show(context, this)
                    }
                }
            }
        }
        // Prefetch trigger, e.g. with 20 rows binding position 18 calls loadMore, which does
        // nothing once hasMore is false.
        if (position == itemCount - 2) {
            presenter?.loadMore()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return TYPE_NORMAL
    }
}
