/*
 * Shows a text string in a full-screen dialog fragment with a transparent window. The dialog
 * closes when the user taps the close icon or anywhere outside the card. The static show method
 * creates the fragment, stores the text in a private field, and adds it through the activity's
 * fragment manager without a container. onViewCreated later copies that field into the text view.
 */
package com.pelvavo.ishow.ui.main.home.episode.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.FullScreenDialogFragment

class BriefFragment : FullScreenDialogFragment() {

    companion object {
        fun show(activity: FragmentActivity, info: String?) {
            val frag = BriefFragment()
            frag.info = info
            val fm = activity.supportFragmentManager
            fm.beginTransaction().add(frag, "brief_frag").commit()
        }
    }

    private var info: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clearing the window background lets only the layout's own card be seen, instead of the
        // default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.frag_brief, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // A tap on the root view, outside the card, also dismisses the dialog.
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        // Setting a null listener still makes the card clickable, so taps on the card are consumed
        // there and never reach the root view's dismiss listener.
        requireView().findViewById<CardView>(R.id.card_view_brief).setOnClickListener(null)

        val tvInfo = requireView().findViewById<TextView>(R.id.tv_info)
        tvInfo.text = info
    }
}
