/*
 * Feeds a RecyclerView with one header row followed by one row per entry of a topic's
 * classificationList. Calling bind stores the topic and redraws every row. The adapter keeps the
 * header view it created last, so pause, resume and destroy from the hosting screen reach that
 * header. Those three calls do nothing if no header has been created yet.
 */
package com.pelvavo.ishow.ui.main.home.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.topic.TopicResponse
import com.pelvavo.ishow.ui.main.home.topic.head.TopicHeadView
import com.pelvavo.ishow.ui.main.home.topic.widget.TopicClassView
import com.pelvavo.ishow.util.LLog

class TopicAdapter : RecyclerView.Adapter<TopicAdapter.ViewHolder>() {

    /**
     * Null until bind is called; while it is null the list still shows the header row, but nothing
     * is bound into it.
     */
    private var topicBean: TopicResponse.TopicBean? = null

    private val TYPE_HEAD = 0
    private val TYPE_ITEM = 1

    // 列表中的头部个数
    private val HEAD_SIZE = 1
    /**
     * Only the most recently inflated header is held here, so pause, resume and destroy never
     * reach an older one.
     */
    var headView: TopicHeadView? = null

    private fun log(msg: String) {
        LLog.d("TopicAdapter_" + topicBean?.title, msg)
    }
    fun bind(bean: TopicResponse.TopicBean) {
        this.topicBean = bean
        notifyDataSetChanged()
    }

    fun pause() {
        headView?.pause()
    }

    fun resume() {
        headView?.resume()
    }

    fun destroy() {
        headView?.destroy()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = if (viewType == TYPE_HEAD) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_topic_head, parent, false)
                .also {
                    // A header recreated by the RecyclerView replaces the old one, and the old one
                    // gets its destroy call first, because it becomes unreachable once replaced.
                    headView?.destroy()
                    headView = it as TopicHeadView
                }
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_topic_normal, parent, false)
        }
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // A null topic or list gives a count of 1, the header alone; a topic with 3
        // classifications gives 4.
        val size = topicBean?.classificationList?.size ?: 0
        return size + HEAD_SIZE
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < HEAD_SIZE) TYPE_HEAD else TYPE_ITEM
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEAD) {
            topicBean?.let {
                (holder.itemView as TopicHeadView?)?.bind(it)
            }
            return
        }
        // Position 1 maps to list index 0. Each text colour the topic leaves null falls back to
        // "#000000".
        topicBean?.let { bean ->
            bean.classificationList?.get(position - 1)?.let {
                (holder.itemView as TopicClassView?)?.bind(
                    bean.textColourOne ?: "#000000",
                    bean.textColourTwo ?: "#000000",
                    it
                )
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
