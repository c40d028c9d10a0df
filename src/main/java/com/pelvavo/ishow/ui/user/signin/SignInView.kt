/*
 * Hosts the sign-in row. It inflates view_signin, shows a SignInAdapter in a horizontal
 * RecyclerView and opens MyCoinFragment from the coin area. refresh loads the option list into the
 * adapter.
 */
package com.pelvavo.ishow.ui.user.signin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.response.user.UserSignInOptionListResponse
import com.pelvavo.ishow.ui.user.coin.MyCoinFragment
import com.pelvavo.ishow.util.ToastHelper

/**
 * @className SignInView
 * @desc 签到纵览
 */
class SignInView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init()
    }

    /**
     * Runs from both constructors. The adapter field is already set by then, because with no
     * primary constructor Kotlin runs property initializers before each secondary constructor
     * body.
     */
    private fun init() {
        View.inflate(context, R.layout.view_signin, this)
        findViewById<RecyclerView>(R.id.rv_signin).let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        // Opens the coin screen only when the top activity reference is still alive and is a
        // FragmentActivity; otherwise the tap does nothing.
        findViewById<ConstraintLayout>(R.id.cl_coin_manage).setOnClickListener {
            (ShowApplication.refTopActivity?.get() as? FragmentActivity)?.let { activity ->
                MyCoinFragment.show(activity)
            }
        }
    }


    private var adapter = SignInAdapter()

    /**
    * @func 刷新
    */
    fun refresh() {
        // 请求签到选项列表
        RepoShow.getInstance()
                .signInOptionList(object : RepoShow.RequestListener<UserSignInOptionListResponse> {
                    // The adapter is bound only when both data and its list are non-null;
                    // otherwise the row keeps its earlier contents.
                    override fun onSuccess(data: UserSignInOptionListResponse) {
                        data.data?.apply {
                            list?.apply {
                                adapter.bindList(this)
                            }
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        ToastHelper.toast("获取签到信息失败!")
                    }
                })
    }

}
