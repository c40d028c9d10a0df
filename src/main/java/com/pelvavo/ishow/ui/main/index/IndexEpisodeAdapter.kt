/*
 * Shows EpisodeBean rows between one header row and one footer row in a RecyclerView. bind
 * replaces the list and addList appends to it, and each one then triggers a full refresh.
 * getItemViewType maps each position to header, row or footer. Header and footer are centred
 * TextViews built in code, while rows inflate item_index_episode and are filled in
 * onBindViewHolder. Tapping a row opens either a web page or the episode detail screen, depending
 * on isInteractive.
 */
package com.pelvavo.ishow.ui.main.index

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.response.episode.EpisodeBean
import com.pelvavo.ishow.ui.main.home.episode.detail.EpisodeDetailActivity
import com.pelvavo.ishow.ui.web.WebViewActivity
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.ImageHelper

//首页剧单列表

class IndexEpisodeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until bind is called; addList leaves it null before then, so the count stays at the
     * header and footer only.
     */
    private var list: ArrayList<EpisodeBean>? = null
    private val TYPE_NORMAL = 1
    private val TYPE_FOOT = 2

    private var TYPE_HEAD = 0
    private var HEAD_SIZE = 1 //头布局占的数量
    private var FOOT_SIZE = 1 //底部布局占的数量

    var presenter: IndexContract.IndexPresenter? = null

    fun bind(pList: ArrayList<EpisodeBean>) {
        list = pList
        notifyDataSetChanged()
    }

    fun addList(pList: ArrayList<EpisodeBean>) {
        list?.addAll(pList)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        // Example: 5 episodes give 1 + 1 + 5 = 7 items, with position 0 as the header, positions
        // 1–5 as rows and position 6 as the footer.
        return HEAD_SIZE + FOOT_SIZE + (list?.size ?: 0)
    }

    override fun getItemViewType(position: Int): Int {
        // The header test comes first, so with an empty list (count 2) position 0 is the header
        // and position 1 is the footer.
        return when {
            position < HEAD_SIZE -> TYPE_HEAD
            position == itemCount - FOOT_SIZE -> TYPE_FOOT
            else -> {
                TYPE_NORMAL
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Header and footer share one view type path; only their text differs.
        if(viewType == TYPE_HEAD || viewType == TYPE_FOOT) {
            val head = TextView(parent.context)
            head.text = if (viewType == TYPE_HEAD) "为您挑选到以下迷你剧" else "已加载全部"
            head.setTextColor(ColorUtil.getColor(parent.context, R.color.colorTextG3))
            head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            head.gravity = Gravity.CENTER
            val offsetY = DisplayUtils.dp2px(parent.context, 10f)
            head.setPadding(0, offsetY, 0, offsetY * 2)
            head.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return ViewHolder(head)
        } else {
            var view = LayoutInflater.from(parent.context)//attachToParent 是否跟父容器建立关系
                .inflate(
                    R.layout.item_index_episode,
                    parent, false
                )
            return ViewHolder(view)

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) != TYPE_HEAD && getItemViewType(position) != TYPE_FOOT) {
            // Subtracting 1 removes the single header row, so position 1 reads list index 0.
            list?.get(position - 1)?.let { bean ->
                val view = holder.itemView
                ImageHelper.bindImage(view.findViewById<ImageView>(R.id.iv_cover), bean.frontCover)
                view.findViewById<TextView>(R.id.tv_name).text = "【 " + bean.title + "】"
                view.findViewById<TextView>(R.id.tv_desc).text = bean.description
                view.setOnClickListener {
                    val albumIdCode = bean.albumIdCode
                    // Rows without albumIdCode still get a listener, but tapping them does
                    // nothing.
                    if (albumIdCode != null) {
                        // Only an exact true opens the web page; null or false goes to the detail
                        // screen. The page is started from the activity held in
                        // ShowApplication.refTopActivity, with an empty URL when none is given.
                        if (bean.isInteractive == true) {
                            WebViewActivity.show(
                                ShowApplication.refTopActivity.get()!!,
                                bean.albumInteractionDetailUrl ?: ""
                            )
                        } else {
                            EpisodeDetailActivity.show(view.context, albumIdCode)
                        }
                    }
                }
            }
        }
    }

    /**
     * A plain holder; row views are looked up with findViewById on every bind.
     */
    class ViewHolder(view: View): RecyclerView.ViewHolder(view)
}
