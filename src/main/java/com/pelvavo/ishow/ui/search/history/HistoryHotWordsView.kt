/*
 * Builds a search-history panel with "expand" and "clear" controls on top of
 * HistoryHotWordAdapter. It gets the SearchViewModel scoped to the hosting SearchActivity and
 * passes searches, single removals and full clears to it. A style value decides which control is
 * visible. The expand flag survives later bind calls, so the list stays expanded when it is
 * rebound after a change.
 */
package com.pelvavo.ishow.ui.search.history

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelvavo.ishow.databinding.ViewHistoryHotWordsBinding
import com.pelvavo.ishow.ui.search.SearchActivity
import com.pelvavo.ishow.ui.search.SearchViewModel

import java.util.ArrayList

class HistoryHotWordsView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init()
    }

    /**
     * This is null when the context is not a SearchActivity, and then every tap is ignored.
     * Because the provider is scoped to the activity, this is the activity's own SearchViewModel
     * instance.
     */
    private val model: SearchViewModel? by lazy {
        (context as? SearchActivity)?.let { ViewModelProvider(it).get(SearchViewModel::class.java) }
    }
    private var binding: ViewHistoryHotWordsBinding? = null

    private val STYLE_LESS_THAN_THREE = -1
    private var STYLE_COLLAPSED = 0
    private val STYLE_EXPANDED = 1

    private var style = STYLE_COLLAPSED

    /**
     * Only the expand tap sets this, and nothing clears it. bind uses it to choose between
     * collapsed and expanded for lists of three or more words.
     */
    private var expand = false

    private fun init() {
        binding =
            ViewHistoryHotWordsBinding.inflate(LayoutInflater.from(context), this).apply {
                tvExpandHistory.setOnClickListener {
                    style = STYLE_EXPANDED
                    expand = true
                    updateStyle()
                    // getItemCount reads showAll, so the notify call is what makes the hidden rows
                    // appear.
                    adapter?.showAll = true
                    adapter?.notifyDataSetChanged()
                }
                tvClearHistory.setOnClickListener {
                    model?.clearHotWord()
                }
            }
    }

    private var adapter: HistoryHotWordAdapter? = null

    fun bind(list: ArrayList<String>) {
        binding?.run {
            // With 2 words the style is STYLE_LESS_THAN_THREE, both buttons are hidden and both
            // rows show. With 4 words and no earlier expand, the style is collapsed, only the
            // expand button shows and 2 rows are listed.
            if (list.size < 3) {
                style = STYLE_LESS_THAN_THREE
            } else {
                style = if (expand) STYLE_EXPANDED else STYLE_COLLAPSED
            }
            updateStyle()
            rvHistory.layoutManager = LinearLayoutManager(context)
            // A new adapter is built on each bind, and showAll is set before bind so the first
            // layout already uses it.
            adapter = HistoryHotWordAdapter(this@HistoryHotWordsView)
            adapter?.showAll = style == STYLE_EXPANDED
            adapter?.bind(list)
            rvHistory.adapter = adapter
        }
    }

    fun onHotWordClick(word: String) {
        model?.search(word)
    }

    fun onHotWordRemove(word: String) {
        model?.removeHotWord(word)
    }

    private fun updateStyle() {
        binding?.run {
            when (style) {
                STYLE_LESS_THAN_THREE -> {
                    tvExpandHistory.visibility = View.GONE
                    tvClearHistory.visibility = View.GONE
                }
                STYLE_COLLAPSED -> {
                    tvExpandHistory.visibility = View.VISIBLE
                    tvClearHistory.visibility = View.GONE
                }
                STYLE_EXPANDED -> {
                    tvExpandHistory.visibility = View.GONE
                    tvClearHistory.visibility = View.VISIBLE
                }
            }
        }
    }
}
