/*
 * Shows local photos in a RecyclerView and lets the user tick up to 9 of them in order. Each
 * ticked item's checkIndex is its 1-based place in that order, and the shared tick count lives in
 * presenter.checkedCount, which the bind code reads. Tapping the check area toggles a tick,
 * renumbers the later ticks and refreshes the affected rows. Tapping the photo opens
 * ImageListFragment with the ticked photos sorted by checkIndex, or with just that photo when none
 * are ticked. At 9 ticks, unticked items hide their check area and show a shadow.
 */
package com.pelvavo.ishow.ui.user.photowall.add

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.bean.LocalFileInfo
import com.pelvavo.ishow.repository.remote.response.photowall.PhotoBean
import com.pelvavo.ishow.ui.user.photowall.viewer.ImageListFragment
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.LLog
import kotlinx.android.synthetic.main.item_photo_wall_add.view.*

class PhotoWallAddAdapter() : RecyclerView.Adapter<PhotoWallAddAdapter.ViewHolder>() {

    // Must be assigned before any item is bound or clicked, because binding and the click handlers
    // read and change checkedCount on it.
    lateinit var presenter: PhotoWallAddContract.PhotoWallAddPresenter
    var list: ArrayList<LocalFileInfo?>? = null
        private set

    private fun log(msg: String) {
        LLog.d("PhotoWallAddAdapter", msg)
    }

    // Keeps the caller's list object itself, so later changes to that list show after the next
    // refresh.
    fun bindList(paramList: ArrayList<LocalFileInfo?>) {
        this.list = paramList
        this.notifyDataSetChanged()
    }

    // Clears every tick and number and sets the shared count back to 0, keeping the count equal to
    // the number of selected items.
    fun resetChecked() {
        this.list?.let {
            val size = it.size
            for (index in 0..(size-1)) {
                val fileInfo = it[index]
                fileInfo?.let { info ->
                    info.isSelected = false
                    info.checkIndex = 0
                    this.notifyItemChanged(index)
                }
            }
            this.presenter.checkedCount = 0
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_photo_wall_add, parent, false))
    }

    override fun getItemCount(): Int {
        return this.list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        this.list?.let { paramList ->
            paramList[position]?.let { info ->
                ImageHelper.bindImage(holder.itemView.iv_photo_add_item, info.filePath)

                if (info.isSelected) {
                    holder.itemView.cl_check.visibility = View.VISIBLE
                    holder.itemView.tv_check.setBackgroundResource(R.drawable.photo_checked_bg)
                    holder.itemView.tv_check.text = info.checkIndex.toString()
                    holder.itemView.view_shadow.visibility = View.GONE
                } else {
                    holder.itemView.tv_check.setBackgroundResource(R.drawable.photo_not_checked_bg)
                    holder.itemView.tv_check.text = ""
                    // When all 9 slots are used, an unticked item cannot be ticked, so its check
                    // area is hidden and the shadow marks it as unavailable.
                    holder.itemView.cl_check.visibility = if (presenter.checkedCount == 9) View.GONE else View.VISIBLE
                    holder.itemView.view_shadow.visibility = if(presenter.checkedCount == 9) View.VISIBLE else View.GONE

                    log("bindViewHOlder()  pos=${position} not checked " +
                            "\n view_shadow visible = ${holder.itemView.view_shadow.visibility == View.VISIBLE}")

                }

                holder.itemView?.setOnClickListener {
                    var activity: Activity? = null
                    // The top activity is held weakly and may be null. It is cast to
                    // FragmentActivity for the fragment call.
                    if (ShowApplication.refTopActivity != null) {
                        activity = ShowApplication.refTopActivity!!.get()
                    }

                    if (info.isSelected) {
                        // checkIndex is 1-based and the list is sorted by it, so subtracting 1
                        // gives the position. For example, checkIndex 3 opens at position 2.
                        ImageListFragment.show(activity as FragmentActivity,
                                buildCheckedList(),
                                info.checkIndex - 1,
                                0,
                                false,
                                1, LoginManager.instance.getUserIdCode()!!)

                    } else {
                        // With other photos already ticked, tapping an unticked photo opens
                        // nothing.
                        if (presenter.checkedCount == 0) {
                            val item = PhotoBean()
                            item.bigImageUrl = info.filePath
                            item.setCheckIndex(1)
                            item.setChecked(true)
                            item.setSize (info.size)

                            val list = ArrayList<PhotoBean>()
                            list.add(item)

                            ImageListFragment.show(activity as FragmentActivity,
                                    list, 0, 0,
                                    false, 1, LoginManager.instance.getUserIdCode()!!)
                        }
                    }
                }

                holder.itemView?.cl_check?.setOnClickListener {
                    if (info.isSelected) {
                        info.isSelected = false
                        presenter.checkedCount--
                        holder.itemView.tv_check.setBackgroundResource(R.drawable.photo_not_checked_bg)
                        holder.itemView.tv_check.text = ""
                        // Renumbers before this item's checkIndex is cleared. If items 1, 2 and 3
                        // are ticked and 2 is unticked, item 3 becomes 2.
                        resetAfterUnchecked(info.checkIndex)
                        info.checkIndex = 0
                        // A count of 8 after unticking means it was just 9, so unticked rows must
                        // be rebound to show their check area again and drop the shadow.
                        if (presenter.checkedCount == 8) {
                            setGrayShadowStyle()
                        }

                    } else {
                        if (presenter.checkedCount < 9) {
                            info.isSelected = true
                            presenter.checkedCount++
                            info.checkIndex = presenter.checkedCount
                            holder.itemView.tv_check.setBackgroundResource(R.drawable.photo_checked_bg)
                            holder.itemView.tv_check.text = info.checkIndex.toString()
                            if (presenter.checkedCount == 9) {
                                setGrayShadowStyle()
                            }
                        }
                    }
                }
            }
        }
    }

    // Collects the selected items keyed by checkIndex so that sorting the keys gives selection
    // order. The list must already be bound, or the !! throws. Because indexes are kept unique by
    // renumbering, no entry overwrites another.
    fun buildCheckedList() : ArrayList<PhotoBean> {
        val photoMap: ArrayMap<Int, PhotoBean> = ArrayMap()
        this.list!!.forEach { item ->
            item?.let {
                if (it.isSelected) {
                    val photoBean = PhotoBean()
                    with(photoBean) {
                        this.bigImageUrl = it.filePath
                        this.setCheckIndex(it.checkIndex)
                        this.setChecked(true)
                        this.setSize(it.size)
                    }

                    photoMap.put(photoBean.getCheckIndex(), photoBean)
                }
            }
        }


        //升序
        val ascMap = photoMap.toSortedMap()


        val ascList = ArrayList<PhotoBean>()
        ascList.addAll(ascMap.values)

        return ascList
    }

    // Shifts every later tick down by one so the numbers stay continuous from 1 to checkedCount,
    // and rebinds each changed row.
    fun resetAfterUnchecked(uncheckedIndex: Int) {
        this.list?.forEachIndexed { index, localFileInfo ->
            if (localFileInfo != null) {
                if (localFileInfo.isSelected && localFileInfo.checkIndex > uncheckedIndex) {
                    localFileInfo.checkIndex = localFileInfo.checkIndex - 1
                    this.notifyItemChanged(index)
                }
            }
        }

    }

    // Rebinds only unticked rows, because only their check area and shadow depend on whether
    // checkedCount is 9.
    fun setGrayShadowStyle() {
        for (index in 0 until list!!.size) {
            val item = this.list!![index]
            if (item != null) {
                if (!item.isSelected) {
                    this.notifyItemChanged(index)
                }
            }
        }

    }

}
