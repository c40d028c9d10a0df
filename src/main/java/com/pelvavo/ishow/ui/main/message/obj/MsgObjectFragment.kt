/*
 * Full-screen dialog that shows one type of message, chosen by its "type" argument, and serves as
 * the view for MsgObjectContract's presenter. show() builds the fragment with that argument and a
 * presenter, which registers itself through the presenter property, then adds it under a tag built
 * from the type. When the view is created, the fragment builds the adapter and RecyclerView, sets
 * texts for the type, passes the type to the presenter and starts loading. The presenter reports
 * back through onSuccess and onNoData, which toggle the empty-state text.
 */
package com.pelvavo.ishow.ui.main.message.obj

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment
import kotlinx.android.synthetic.main.frag_msg_obj.view.*

class MsgObjectFragment : FullScreenDialogFragment(),
    MsgObjectContract.MsgObjectView {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.frag_msg_obj,
            container,
            false
        );
    }

    // Must be set before presenter.start(), which reads it through the view interface.
    override lateinit var adapter: MsgObjectAdapter

    // Assigned by the presenter's init block, not by this class.
    override lateinit var presenter: MsgObjectContract.MsgObjectPresenter

    private var type: String? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Covers a fragment created without show(); the new presenter assigns itself to presenter,
        // so the result need not be kept.
        if (!::presenter.isInitialized) MsgObjectContract.MsgObjectPresenter(this)
        adapter = MsgObjectAdapter(this)

        val manager = LinearLayoutManager(context)
        manager!!.orientation = RecyclerView.VERTICAL

        requireView().rv_msg_obj.layoutManager = manager
        requireView().rv_msg_obj.adapter = adapter

        // A missing "type" falls back to "4", which selects the first title and empty-text pair;
        // any other value selects the second.
        type = arguments!!.getString("type", "4");
        if (type == "4") {
            requireView().txt_title.text = "赞";
            requireView().tv_no_data.text = "还没有赞哦";
        } else {
            requireView().txt_title.text = "评论";
            requireView().tv_no_data.text = "还没有评论哦";
        }

        presenter.setType(type!!)
        presenter.start()

        requireView().btn_back.setOnClickListener {
            dismiss()
        }

        // The empty-state text doubles as a retry button: tapping it hides it and reloads from
        // page 1.
        requireView().tv_no_data.setOnClickListener {
            requireView().tv_no_data.visibility = View.INVISIBLE
            presenter.refresh()
        }

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching here stops a late answer from reaching views that are gone.
        presenter.onDetach()
    }

    override fun onSuccess() {
        requireView().tv_no_data.visibility = View.GONE
    }

    override fun onNoData() {
        // Also reached after a failed request, which is why the text stays clickable for a retry.
        requireView().tv_no_data.visibility = View.VISIBLE
    }

    companion object {
        /**
         * @param type  4-> 赞 其他->评论
         */
        fun show(activity: FragmentActivity, type: String) {
            val fragment = MsgObjectFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            // the presenter attaches itself to the fragment
            MsgObjectContract.MsgObjectPresenter(fragment)
            activity.supportFragmentManager.beginTransaction()
                .add(fragment, "msgobj$type")
                .commit()
        }
    }
}
