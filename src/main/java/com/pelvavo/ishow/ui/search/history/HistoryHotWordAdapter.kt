/*
 * Shows history words in a RecyclerView and sends row taps and remove taps to the owning
 * HistoryHotWordsView, which acts on them. bind replaces the whole list and refreshes it.
 * getItemCount limits the rows to two unless showAll is set, so a caller that changes showAll must
 * notify the adapter afterwards.
 */
package com.pelvavo.ishow.ui.search.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R

import java.util.ArrayList

class HistoryHotWordAdapter(private var historyHotWordView: HistoryHotWordsView?) :
    RecyclerView.Adapter<HistoryHotWordAdapter.ViewHolder>() {

    private var list: ArrayList<String> = arrayListOf()

    /**
     * Only getItemCount reads this, so setting it has no visible effect until the adapter is
     * notified of a change.
     */
    var showAll = false

    fun bind(pList: ArrayList<String>) {
        list = pList
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_history_hot_word, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            findViewById<TextView>(R.id.tv_hot_word).text = list[position]
            holder.itemView.setOnClickListener {
                historyHotWordView?.onHotWordClick(list[position])
            }
            findViewById<ImageView>(R.id.iv_remove).setOnClickListener {
                historyHotWordView?.onHotWordRemove(list[position])
            }
        }
    }

    // When collapsed, only the first two words are shown
    override fun getItemCount(): Int {
        // With 5 words and showAll false this returns 2. With 1 word it returns 1 whatever showAll
        // is.
        return if (showAll || list.size <= 2) list.size else 2
    }
}
