/*
 * Shows the user's photos as grid cells that can be picked for deletion, numbering each pick in
 * tap order, and asks the presenter for the next page as the grid nears its end. The presenter
 * pushes pages in through bindList and addList, binding a cell near the end calls
 * presenter.loadMore, and taps change the bean flags and presenter.checkedCount, whose setter
 * relabels the view's delete button. Selection lives on the PhotoBean objects, not in the views,
 * so recycled cells redraw it from checked and checkIndex.
 */
package com.pelvavo.ishow.ui.user.photowall.manage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoBean
import com.pelvavo.ishow.util.ImageHelper

class PhotoWallManageAdapter : RecyclerView.Adapter<PhotoWallManageAdapter.ViewHolder>() {

    /**
     * The presenter reads checked flags from this same list in deleteChecked; it is null until the
     * first bindList, giving an item count of 0.
     */
    var list: ArrayList<PhotoBean>? = null
        private set

    /**
     * Must be set before any cell is bound or tapped, because binding and taps call into it.
     */
    lateinit var presenter: PhotoWallManageContract.PhotoWallManagePresenter

    // List size at which the last load-more request was sent.
    private var loadMoreRequestedSize = -1

    /**
     * Stores the given list itself and clears loadMoreRequestedSize so the new first page can
     * trigger paging again.
     */
    fun bindList(paramList: ArrayList<PhotoBean>) {
        list = paramList
        loadMoreRequestedSize = -1
        notifyDataSetChanged()
    }

    /**
     * Appends in place, so it does nothing before bindList has supplied a list.
     */
    fun addList(paramList: ArrayList<PhotoBean>) {
        list?.addAll(paramList)
        notifyDataSetChanged()
    }

    /**
     * Clears every bean's pick and zeroes the presenter count, which also resets the delete button
     * label through its setter.
     */
    fun resetChecked() {
        list?.let {
            for (i in 0 until it.size) {
                it[i]?.checked = false
                it[i]?.checkIndex = 0
                notifyItemChanged(i)
            }
            presenter.checkedCount = 0
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_photo_wall_manage, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = list?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        list?.let {
            // 分页相关
            if (position + 3 == it.size && it.size != loadMoreRequestedSize) {
                // With 30 items, binding position 27 requests the next page and records 30, so
                // scrolling back over 27 sends no second request; once the page arrives and the
                // size grows, a new position three from the end triggers again.
                loadMoreRequestedSize = it.size
                presenter.loadMore()
            }

            it[position]?.run {
                // 图片
                holder.itemView.findViewById<ImageView>(R.id.iv_photo_manage_item).also { image ->
                    ImageHelper.bindImage(image, this.smallImageUrl)
                }
                // Both views are set on every bind because recycled cells keep the state of the
                // bean they showed before.
                holder.itemView.findViewById<TextView>(R.id.tv_check).also { tv ->
                    tv.visibility = if (checked) View.VISIBLE else View.GONE
                }
                holder.itemView.findViewById<TextView>(R.id.tv_check).also { tv ->
                    tv.text = checkIndex.toString()
                }
                // 动作
                holder.itemView.findViewById<ImageView>(R.id.iv_photo_manage_item)?.run {
                    // The listener captures this bean and updates the tapped cell directly instead
                    // of going through notifyItemChanged.
                    setOnClickListener {
                        if (checked) {
                            checked = false
                            presenter.checkedCount--
                            holder.itemView.findViewById<TextView>(R.id.tv_check).also { tv ->
                                tv.visibility = View.GONE
                            }
                            // Passes the removed number so the later picks move down to fill the
                            // gap.
                            resetAfterUnchecked(checkIndex)
                        } else {
                            // Taps are ignored once 20 photos are picked.
                            if (presenter.checkedCount < 20) {
                                checked = true
                                // The count goes up first and the new count becomes this pick's
                                // number, so the third pick shows 3.
                                presenter.checkedCount++
                                checkIndex = presenter.checkedCount
                                holder.itemView.findViewById<TextView>(R.id.tv_check).also { tv ->
                                    tv.visibility = View.VISIBLE
                                }
                                holder.itemView.findViewById<TextView>(R.id.tv_check).also { tv ->
                                    tv.text = checkIndex.toString()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 当选中的图片被取消选中后
     * 根据传入index 重置列表
     */
    internal fun resetAfterUnchecked(uncheckedIndex: Int) {

        // With picks numbered 1, 2 and 3, unchecking 2 turns 3 into 2; the unchecked bean is
        // passed over because its checked flag is already false.
        list?.let {
            for (i in 0 until it.size) {
                if (it[i]?.checked == true && it[i]?.checkIndex!! > uncheckedIndex) {
                    it[i]?.checkIndex = it[i]?.checkIndex?.minus(1)!!
                    notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * 重置灰色阴影样式
     */
    private fun setGrayShadowStyle() {
        for (i in 0 until list!!.size) {
            if (list!![i]?.checked == false) {
                notifyItemChanged(i)
            }
        }
    }

}
