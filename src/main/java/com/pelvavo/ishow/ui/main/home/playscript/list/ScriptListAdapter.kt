/*
 * Feeds a RecyclerView with play-script cards plus one trailing footer row, and asks its presenter
 * for the next page as the user nears the end. The presenter pushes data in through bindList on
 * refresh and addToList for later pages. The footer's position is derived from the list size, so
 * every count and view-type decision follows that size.
 */
package com.pelvavo.ishow.ui.main.home.playscript.list

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.playscript.PlayScriptBean
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import com.pelvavo.ishow.util.Router

import kotlinx.android.synthetic.main.item_play_script.view.*

class ScriptListAdapter : RecyclerView.Adapter<ScriptListAdapter.ViewHolder>() {
    private val TYPE_NORMAL = 1
    private val TYPE_FOOT = 2

    var presenter: ScriptListContract.ScriptListPresenter? = null

    private var list: ArrayList<PlayScriptBean>? = null
    // List size at which the last load-more request was sent.
    private var loadMoreRequestedSize = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    fun bindList(pList: ArrayList<PlayScriptBean>) {
        log("bindList  size=${pList.size}")
        list = pList
        /**
         * Cleared so that a new list reaching the same size as the last load-more point can
         * trigger loading again.
         */
        loadMoreRequestedSize = -1
        notifyDataSetChanged()
    }

    fun addToList(pList: ArrayList<PlayScriptBean>) {
        // The inserted range starts at the old size: 20 existing rows plus 10 new ones notifies
        // positions 20 to 29, which pushes the footer down.
        val size = list?.size ?: 0
        list?.addAll(pList)
        notifyItemRangeInserted(size, pList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = if (viewType == TYPE_NORMAL) R.layout.item_play_script else R.layout.item_foot
        val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        // One extra row holds the footer when there is data. An empty or unset list shows nothing
        // at all, not even the footer.
        return (list?.size ?: 0).let { size ->
            if (size == 0) 0 else size + 1
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The footer's position equals the list size, so it has no data to bind and indexing the
        // list with it would go out of range.
        if (getItemViewType(position) == TYPE_FOOT) return

        list?.let {
            val item = it[position]
            item?.apply {
                holder.itemView.apply {
                    ImageHelper.bindImage(iv_avatar, userAvatar)

                    tv_name.text = userNickname

                    tv_date.text = createTime

                    tv_title.text = title

                    // Only finished scripts get a status label. Other rows clear it, since a
                    // recycled row may still hold an earlier item's text.
                    tv_status.text = if (status == PlayScriptBean.STATUS_FINISH) "已完结" else ""

                    // The cover card is hidden when there is no cover image. It is made visible
                    // again otherwise, because a recycled row may have hidden it.
                    if (TextUtils.isEmpty(frontCover)) cv_cover.visibility = View.GONE else {
                        cv_cover.visibility = View.VISIBLE
                        ImageHelper.bindImage(iv_cover, frontCover)
                    }

                    tv_content.text = content

                    tv_episode_number.text = relayTo

                    tv_participator.text = "·    ${joinNum}参与"

                    setOnClickListener {
                        Router.goWeb(context, item.scriptDetailUrl)
                    }
                }
            }
        }

        // This fires when the second-to-last data item binds, so the next page loads before the
        // footer is reached. For example, with 20 items position 18 triggers it; binding that row
        // again at the same size does not ask again.
        if (list?.size != null
            && position + 2 == list?.size
            && list?.size != loadMoreRequestedSize
        ) {
            loadMoreRequestedSize = list!!.size
            presenter?.loadMore()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 20 items, itemCount is 21 and position 20 is the footer.
        return if (position == itemCount - 1) TYPE_FOOT else TYPE_NORMAL
    }


    private fun log(msg: String?) {
        LLog.d("PlayScriptAdapter", msg)
    }
}
