/*
 * Shows a crew's announcements in a RecyclerView, with one row per AnnounceBean. Each row shows
 * the title, upload count and publish time, plus a status icon and countdown worked out from the
 * end date. bindList replaces the rows and addList extends them, and each call redraws the whole
 * list. Edit taps open AnnounceEditFrag through the activity field, which must be set before a row
 * is tapped.
 */
package com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.filmcrew.AnnounceBean
import com.pelvavo.ishow.ui.main.filmcrew.mycrew.announce.edit.AnnounceEditFrag

import java.text.SimpleDateFormat
import java.util.ArrayList

class AnnounceListAdapter : RecyclerView.Adapter<AnnounceListAdapter.ViewHolder>() {

    /**
     * bindList replaces this with the caller's list object and addList appends to it, so after
     * bindList a later addList also grows that caller's list.
     */
    private var list = ArrayList<AnnounceBean>()
    /**
     * The pattern must match the string built in onBindViewHolder, which is a date followed by a
     * fixed time.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    var activity: FragmentActivity? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_crew_announce, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.itemView.run {
            findViewById<TextView>(R.id.tv_title).text = bean.title
            findViewById<TextView>(R.id.tv_work_num).text = bean.uploadVideoNum
            findViewById<TextView>(R.id.tv_announce_publish_time).text = bean.createTime
            // endTime is read as a yyyy-MM-dd date, and the appended 23:59:59 keeps an
            // announcement open until the last second of its end day; an endTime in any other form
            // fails to parse and throws here.
            val endTime = dateFormat.parse("${bean.endTime} 23:59:59")!!.time
            val now = System.currentTimeMillis()
            // At or past the deadline the row shows the finished icon and "--"; otherwise the
            // remaining milliseconds go to getCountDown.
            if (now >= endTime) {
                findViewById<TextView>(R.id.tv_announce_countdown).text = "--"
                findViewById<ImageView>(R.id.iv_announce_status).setImageResource(R.drawable.crew_announce_finished)
            } else {
                findViewById<TextView>(R.id.tv_announce_countdown).text = getCountDown(endTime - now)
                findViewById<ImageView>(R.id.iv_announce_status).setImageResource(R.drawable.crew_announce_running)
            }
            findViewById<TextView>(R.id.tv_announce_edit).setOnClickListener {
                // Rows without an id code ignore the edit tap; the editor gets the id and an empty
                // crew code, the reverse of the add path in AnnounceListFrag.
                bean.announceIdCode?.let { target ->
                    AnnounceEditFrag.show(activity!!, target, "")
                }
            }
        }
    }

    /**
     * Converts remaining milliseconds into whole hours and minutes and drops the seconds:
     * 100,000,000 ms is 100,000 s, so h = 27 and m = 2800 / 60 = 46, giving "27:46". Above 72
     * hours only whole days are shown: 300,000 s gives h = 83 and 83 / 24 = 3.
     */
    private fun getCountDown(duration: Long): String {
        val consume = duration / 1000
        val h = consume / (3600)
        if (h > 72) {
            return (h / 24).toString() + " 天"
        }
        val m = consume % 3600 / 60
        return h.toString() + ":" + m.toString()
    }

    fun bindList(aList: ArrayList<AnnounceBean>) {
        this.list = aList
        notifyDataSetChanged()
    }

    fun addList(aList: ArrayList<AnnounceBean>) {
        this.list.addAll(aList)
        notifyDataSetChanged()
    }
}
