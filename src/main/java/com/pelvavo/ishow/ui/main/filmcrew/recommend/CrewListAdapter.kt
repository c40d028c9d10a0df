/*
 * Feeds a RecyclerView of crew cards from a list of CrewBean, with an optional run of notice rows
 * at the top whose count is HEAD_SIZE. Each data row uses the certified or the not-certified
 * layout depending on its certifyFlag. A category header is shown on the first row of each group.
 * bindList swaps in a list and addList appends a page to it. When the row three from the end is
 * bound, the adapter asks the presenter to load more.
 */
package com.pelvavo.ishow.ui.main.filmcrew.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.filmcrew.CrewBean
import com.pelvavo.ishow.util.ImageHelper
import com.pelvavo.ishow.util.Router

import de.hdodenhof.circleimageview.CircleImageView

class CrewListAdapter : RecyclerView.Adapter<CrewListAdapter.ViewHolder>() {

    /**
     * Number of notice rows before the data; each data index is position - HEAD_SIZE. With 0,
     * position 0 is the first CrewBean.
     */
    private var HEAD_SIZE = 0
    private var TYPE_NOTICE = 0
    private val TYPE_CERTIFIED = 1
    private val TYPE_NOT_CERTIFIED = 2
    private var list: ArrayList<CrewBean>? = null
    var presenter: CrewListContract.CrewListPresenter? = null

    /**
     * A null argument is ignored and the current list is kept. The passed list is held by
     * reference, so later addList calls append into that same list.
     */
    fun bindList(aList: ArrayList<CrewBean>?) {
        if (aList != null) {
            list = aList
            notifyDataSetChanged()
        }
    }

    fun addList(aList: ArrayList<CrewBean>?) {
        if (aList != null) {
            // If no list has been bound yet, list is null and the page is dropped.
            list?.addAll(aList)
            notifyDataSetChanged()
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // TYPE_NOTICE, or any other unknown type, falls through to the notice layout.
        val layout = if (viewType == TYPE_CERTIFIED) {
            R.layout.item_crew_certified
        } else if (viewType == TYPE_NOT_CERTIFIED) {
            R.layout.item_crew_not_certified
        } else {
            R.layout.crew_list_notice_item
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return ViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < HEAD_SIZE) {
            TYPE_NOTICE
        } else {
            // A certifyFlag of 1 selects the certified layout. Any other flag, a null flag or a
            // null list gives the not-certified type.
            if (list?.get(position - HEAD_SIZE)?.certifyFlag ==1) {
                TYPE_CERTIFIED
            }else{
                TYPE_NOT_CERTIFIED
            }
        }
    }

    override fun getItemCount(): Int {
        return (list?.size ?: 0) + HEAD_SIZE
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = getItemViewType(position)
        // Notice rows have no data to bind.
        if (type == TYPE_NOTICE) {
            return
        } else {
            list?.get(position - HEAD_SIZE)?.apply {
                holder.itemView.apply {
                    findViewById<TextView>(R.id.tv_film_name).text = filmCrewName
                    findViewById<TextView>(R.id.tv_film_type).text = repertoireCategory
                    ImageHelper.bindImage(findViewById<ImageView>(R.id.iv_film_cover), frontCover)
                    setOnClickListener {
                        filmCrewLinkUrl?.apply {
                            Router.goWeb(context, this)
                        }
                    }
                    // Both branches set visibility because holders are recycled and may still show
                    // the overlay from an earlier row; status 3 shows cl_expired.
                    when (status) {
                        3 -> {
                            findViewById<ConstraintLayout>(R.id.cl_expired).visibility = View.VISIBLE
                        }
                        else -> {
                            findViewById<ConstraintLayout>(R.id.cl_expired).visibility = View.GONE
                        }
                    }
                    if (type == TYPE_CERTIFIED) {
                        // The header appears only when the very first data row, at position
                        // HEAD_SIZE, is certified.
                        if (position == HEAD_SIZE) {
                            findViewById<View>(R.id.view_category_bg).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_category).visibility = View.VISIBLE
                        } else {
                            findViewById<View>(R.id.view_category_bg).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_category).visibility = View.GONE
                        }
                        ImageHelper.bindImage(findViewById<CircleImageView>(R.id.iv_avatar), avatar)
                        findViewById<TextView>(R.id.tv_announce_num).text = announceNum
                        findViewById<TextView>(R.id.tv_film_date).text = endTime
                        findViewById<TextView>(R.id.tv_film_address).text = filmAddress
                    } else if (type == TYPE_NOT_CERTIFIED) {
                        // Show the category header only on the first uncertified item
                        if (getItemViewType(position - 1) != TYPE_NOT_CERTIFIED) {
                            // With HEAD_SIZE 0, position 0 checks the type of -1. That is below
                            // HEAD_SIZE and returns TYPE_NOTICE, so an uncertified first row also
                            // gets the header.
                            findViewById<View>(R.id.view_category_bg).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_category).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_category_right).visibility = View.VISIBLE
                        } else {
                            findViewById<View>(R.id.view_category_bg).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_category).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_category_right).visibility = View.GONE
                        }
                        // Unlike the certified layout, these fields carry a label prefix and show
                        // filmTime rather than endTime.
                        findViewById<TextView>(R.id.tv_film_address).text = "拍摄地点： ${filmAddress}"
                        findViewById<TextView>(R.id.tv_film_date).text = "拍摄时间：  ${filmTime}"
                        findViewById<TextView>(R.id.tv_film_cycle).text = "拍摄周期：  ${filmCycle}"
                    }
                }

                // Paging trigger: with 20 rows, binding position 17 calls loadMore. It fires every
                // time that exact row is bound, and only for data rows whose CrewBean is non-null.
                if (position == itemCount - 3) {
                    presenter?.loadMore()
                }
            }


        }
    }
}
