/*
 * Drives the search screen from a SearchViewModel shared at activity scope. When the view is
 * created, it embeds SearchResultFragment, observes the model's word, history, hot word and state
 * data, and asks the model for history and hot words. It then wires the cancel button and the
 * search box. A search starts from the keyboard's search action or a tap on a hot word chip, and
 * each state value then picks the visible panels through setStyle.
 */
package com.pelvavo.ishow.ui.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.pelvavo.ishow.R
import com.pelvavo.ishow.databinding.FragSearchBinding
import com.pelvavo.ishow.repository.remote.response.search.HotWordResponse
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.search.result.SearchResultFragment
import com.pelvavo.ishow.util.ColorUtil
import com.pelvavo.ishow.util.DisplayUtils
import com.pelvavo.ishow.util.LLog

class SearchFragment : BaseFragment() {
    companion object {
        fun newInstance() = SearchFragment()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every use of it is null-checked, so
     * callbacks that arrive later do nothing.
     */
    var binding: FragSearchBinding? = null
    /**
     * Scoped to the hosting activity, so other fragments of that activity asking for
     * SearchViewModel get this same instance.
     */
    internal val model: SearchViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragSearchBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // replace rather than add keeps a single result fragment in the container when the view is
        // created again.
        childFragmentManager.beginTransaction()
            .replace(R.id.fcv_search_result, SearchResultFragment(), "frag_search_result")
            .commit()

        observeData()

        // Both are requested every time the view is created, and their results reach the UI only
        // through the observers registered above.
        model.fetchHistory()
        model.fetchHotWords()


        initViews()
    }

    private fun initViews() {
        binding?.tvCancel?.setOnClickListener {
            requireActivity().finish()
        }

        // Only the IME search action searches. The text is checked after trimming but passed on
        // untrimmed, so "  " is ignored while " tv " is searched as typed.
        binding?.etWord?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                log("onEditorAction() ${v?.text}")
                // 搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 文本为空不搜索
                    if (v?.text?.trim().isNullOrEmpty()) {
                        // Returning false leaves the action unconsumed, so blank input gets the
                        // keyboard's default handling.
                        return false
                    }
                    log("onEditorAction() search ")
                    model.search(v?.text.toString())
                    return true
                }
                return false
            }

        })

        binding?.etWord?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // While results are showing, any edit switches the panels back to style 0 without
            // changing stateData. setText calls from wordData or a hot word tap also pass through
            // here.
            override fun afterTextChanged(p0: Editable?) {
                val stateV = model.stateData.value
                if (stateV != null && stateV == 2) {
                    // 用户更改搜索关键词
                    setStyle(0)
                }
            }

        })
    }

    private fun observeData() {
        log("observeData()")
        model.wordData.observe(this, Observer {
            binding?.etWord?.setText(it)
        })

        model.historyData.observe(this, Observer {
            log("observeData() historyData=$it")
            binding?.viewHistory?.bind(it)
        })

        model.hotWords.observe(this, Observer {
            bindHotWords(it)
        })
        // Values other than 0, 1 and 2 leave the panels unchanged.
        model.stateData.observe(this, Observer {
            setStyle(it)
        })
    }

    /**
     * Hides the hot word section for an empty list. Otherwise it builds one styled, clickable
     * TextView per word and appends it to flowHotWords.
     */
    private fun bindHotWords(wordList: ArrayList<HotWordResponse.Data.WordBean>) {
        if (wordList.isEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_hot_words).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_hot_words).visibility =
                View.VISIBLE
        }

        // The section's visibility is already set, but no chips are built without a Context.
        if (context == null) {
            return
        }

        val paddingTopAndBottom = DisplayUtils.dp2px(context!!, 9f)
        val paddingLeftAndRight = DisplayUtils.dp2px(context!!, 10f)
        val marginLeft = DisplayUtils.dp2px(context!!, 10f)
        val marginTop = DisplayUtils.dp2px(context!!, 8f)
        wordList.forEach {
            val tv = TextView(context!!)
            tv.text = it.word
            tv.textSize = 12f
            tv.setTextColor(ColorUtil.getColor(context!!, R.color.colorTextG3))
            tv.setPadding(
                paddingLeftAndRight,
                paddingTopAndBottom,
                paddingLeftAndRight,
                paddingTopAndBottom
            )

            val lp = MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin = marginTop
            lp.leftMargin = marginLeft
            tv.layoutParams = lp
            tv.setBackgroundResource(R.drawable.search_hot_word_bg)

            // Here it is the word bean, not the view, and a null word searches with an empty
            // string. The search starts before the word is put in the box, and that setText runs
            // the TextWatcher.
            tv.setOnClickListener { _ ->
                model.search(it.word ?: "")

                // 显示在搜索框中
                binding?.etWord?.setText(it.word)
            }
            binding?.flowHotWords?.addView(tv)
        }
    }

    /**
     * @param style 0:默认搜索框形式；1:搜索中；2:显示结果
     */
    private fun setStyle(style: Int) {
        // The observers and the TextWatcher can fire after onDestroyView.
        if (binding == null) {
            return
        }
        // Each branch sets all five panels, so the result never depends on the previous style.
        when (style) {
            0 -> {
                binding!!.viewHistory.visibility = View.VISIBLE
                binding!!.clHotWords.visibility = View.VISIBLE

                binding!!.clNoResult.visibility = View.GONE
                binding!!.fcvSearchResult.visibility = View.GONE
                binding!!.loadingView.visibility = View.GONE
            }
            1 -> {
                binding!!.viewHistory.visibility = View.GONE
                binding!!.clNoResult.visibility = View.GONE
                binding!!.clHotWords.visibility = View.GONE

                // INVISIBLE keeps the result container's space in the layout while the loading
                // view shows.
                binding!!.fcvSearchResult.visibility = View.INVISIBLE
                binding!!.loadingView.visibility = View.VISIBLE
                hideInputMethod()
            }
            2 -> {
                binding!!.viewHistory.visibility = View.GONE
                binding!!.clNoResult.visibility = View.GONE
                binding!!.clHotWords.visibility = View.GONE

                binding!!.fcvSearchResult.visibility = View.VISIBLE
                binding!!.loadingView.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    /**
     * 隐藏输入法
     */
    fun hideInputMethod() {
        //隐藏软键盘
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var win = requireActivity().window

        // No hide is requested when the window's soft input mode equals SOFT_INPUT_STATE_HIDDEN.
        // Otherwise the focused view's window token is needed, so nothing happens when no view has
        // focus.
        if (win.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (requireActivity().currentFocus != null) {
                // HIDE_NOT_ALWAYS leaves open a keyboard that was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(
                    requireActivity().currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        }
    }

    private fun log(msg: String) {
        LLog.d("MYSearchFragment", msg)
    }
}
