/*
 * Hosts the mall goods grid and acts as the view for MallPresenter. onCreateView creates the
 * presenter and attaches this fragment, and onDestroyView detaches it. onViewCreated sets the top
 * bar height, builds a two-column grid with spacing, passes the adapter to the presenter and
 * starts the first refresh. onResult hides the loading indicator and, on failure, shows a retry
 * text that hides itself, shows loading again and refreshes.
 */
package com.pelvavo.ishow.ui.main.home.mall

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ui.base.BaseFragment
import com.pelvavo.ishow.ui.widget.LoadingView
import com.pelvavo.ishow.util.DisplayUtils

class MallFragment : BaseFragment(), MallContract.MallView {

    companion object {
        fun newInstance(): MallFragment = MallFragment()
    }

    /**
     * Assigned in onCreateView, which runs before onViewCreated and onResult use it.
     */
    override lateinit var presenter: MallContract.MallPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter = MallContract.MallPresenter()
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_mall, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        presenter.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The top bar is the status bar height plus 40dp, so its contents sit below the status
        // bar.
        val top = DisplayUtils.getStatusBarHeightPx(context!!) + DisplayUtils.dp2px(context!!, 40f)
        requireView().findViewById<ConstraintLayout>(R.id.cl_top)?.also {
            it.layoutParams.height = top
        }

        val adapter = MallAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_mall)?.also {
            it.layoutManager = GridLayoutManager(context, 2)
            val paddingInner = DisplayUtils.dp2px(context!!, 2.5f)
            val paddingOut = DisplayUtils.dp2px(context!!, 9f)
            it.addItemDecoration(object : RecyclerView.ItemDecoration(){
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Reads the adapter position of the child being laid out to pick its column.
                    val position: Int = requireView().findViewById<RecyclerView>(R.id.rv_mall).getChildAdapterPosition(view)
                    // With two columns and no custom span sizes, odd positions sit in the right
                    // column and even positions in the left; both columns use 2.5dp on the inner
                    // side and 9dp on the outer side, so the two columns are 5dp apart, the edges
                    // get 9dp, and rows are also 5dp apart.
                    when(position % 2){
                        1 -> {
                            outRect.left = paddingInner
                            outRect.right = paddingOut
                            outRect.top = paddingInner
                            outRect.bottom = paddingInner
                        }
                        else -> {
                            outRect.left = paddingOut
                            outRect.right = paddingInner
                            outRect.top = paddingInner
                            outRect.bottom = paddingInner
                        }
                    }

                }
            })
            it.adapter = adapter
        }

        // The setter also stores the presenter in the adapter; this has to happen before refresh
        // so that binding can trigger loadMore.
        presenter.adapter = adapter

        presenter.refresh()
    }

    /**
     * Called after every request, from refresh or from loadMore, so a failed page load also shows
     * the retry text.
     */
    override fun onResult(success: Boolean) {
        requireView().findViewById<LoadingView>(R.id.loading_view)?.also {
            it.visibility = View.GONE
        }
        if (success) {
            requireView().findViewById<TextView>(R.id.tv_info)?.also {
                it.visibility = View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_info)?.also {
                it.visibility = View.VISIBLE
                // Retry restarts from page 1 through refresh and does not resume paging.
                it.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        requireView().findViewById<TextView>(R.id.tv_info)?.also {
                            it.visibility = View.GONE

                        }
                        requireView().findViewById<LoadingView>(R.id.loading_view)?.also {
                            it.visibility = View.VISIBLE
                        }
                        presenter.refresh()
                    }
                })
            }
        }
    }

}
