/*
 * Presents the fans message list as a full-screen dialog fragment that implements FansView. show()
 * builds the fragment and its presenter, then adds the fragment with the tag "msgfans". Once the
 * view exists, it attaches the adapter, starts the first load, and uses a no-data label that can
 * be tapped to retry.
 */
package com.pelvavo.ishow.ui.main.message.fans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment

class FansFragment : FullScreenDialogFragment(), FansContract.FansView {

    override lateinit var presenter: FansContract.FansPresenter

    /**
     * The adapter is created when the fragment is constructed, so the presenter's init block can
     * read it and link itself to it.
     */
    override var adapter: FansAdapter = FansAdapter(this)

    companion object {
        fun show(activity: FragmentActivity) {
            val f = FansFragment()
            FansContract.FansPresenter(f)
            activity.supportFragmentManager.beginTransaction()
                .add(f, "msgfans")
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fragment that did not come through show() has no presenter yet, so one is built here.
        // Building it sets this property.
        if (!::presenter.isInitialized) FansContract.FansPresenter(this)
        presenter.onAttach(this)
        return inflater.inflate(R.layout.frag_fans, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = LinearLayoutManager(context)
        manager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.rv_fans).layoutManager = manager

        requireView().findViewById<RecyclerView>(R.id.rv_fans).adapter = adapter

        // Loading starts only after the adapter is attached, so the presenter's
        // notifyDataSetChanged reaches a RecyclerView that has the adapter.
        presenter.start()


        requireView().findViewById<ImageView>(R.id.btn_back)
            .setOnClickListener {
                dismiss()
            }

        requireView().findViewById<TextView>(R.id.tv_no_data)
            .setOnClickListener {
                // The label is hidden during the retry, and onSuccess or onNoData sets it again
                // when the result arrives.
                requireView().findViewById<TextView>(R.id.tv_no_data).visibility =
                    View.INVISIBLE
                presenter.refresh()
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDetach()
    }

    /**
     * This is GONE rather than INVISIBLE, so the label takes no layout space while rows are
     * showing.
     */
    override fun onSuccess() {
        requireView().findViewById<TextView>(R.id.tv_no_data)
            .visibility = View.GONE
    }

    override fun onNoData() {
        requireView().findViewById<TextView>(R.id.tv_no_data)
            .visibility = View.VISIBLE

    }
}
