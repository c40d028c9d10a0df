/*
 * Shows a user's name card, fetched by user id, with edit buttons for the card's owner. The card
 * holds body measurements, job, acting experience and achievements. setUserIdCode must be called
 * before refresh. On success the result is stored in a companion field, the edit buttons are shown
 * or hidden, and the text fields are filled. On failure a no-data label appears, and tapping it
 * retries the request.
 */
package com.pelvavo.ishow.ui.user.namecard

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.pelvavo.ishow.R
import com.pelvavo.ishow.baselibrary.LoginManager
import com.pelvavo.ishow.repository.remote.RepoShow
import com.pelvavo.ishow.repository.remote.request.base.BaseUserRequest
import com.pelvavo.ishow.repository.remote.response.user.UserCardResponse
import com.pelvavo.ishow.ui.main.MainActivity
import com.pelvavo.ishow.ui.user.namecard.basic.BasicEditActivity
import com.pelvavo.ishow.ui.user.namecard.item.ItemEditActivity
import kotlinx.android.synthetic.main.view_name_card.view.*

class NameCardView : LinearLayout {
    private var userIdCode: String? = null
    // Set by the host. Together with the login id it decides whether the edit buttons show, and a
    // null host hides them.
    var activity: FragmentActivity? = null

    fun setUserIdCode(userIdCode: String) {
        this.userIdCode = userIdCode
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    private fun init() {
        inflate(context, R.layout.view_name_card, this)
        initClick()
    }

    fun refresh() {
        RepoShow.instance.userCard(
            BaseUserRequest(userIdCode!!),
            object : RepoShow.RequestListener<UserCardResponse> {
                override fun onSuccess(data: UserCardResponse) {
                    userCardBean = data.data
                    // The no-data label is hidden before binding, so a successful retry after a
                    // failure removes it again.
                    tv_no_data.visibility = View.GONE
                    setStyle()
                    bindCard()
                }

                override fun onFailure(code: Int, msg: String) {
                    tv_no_data.visibility = View.VISIBLE
                }
            })
    }

    // Edit buttons are shown only for the logged-in user's own card in the main or profile screen
    private fun setStyle() {
        val visible = if (LoginManager.instance.userIdCode == userIdCode &&
            (activity is MainActivity || activity is ProfileActivity)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tv_basic_edit.visibility = visible
        tv_act_experience_edit.visibility = visible
        tv_achievement_edit.visibility = visible
        postInvalidate()
    }

    // Reads the shared companion bean, not a copy held by this view, so it shows whichever card
    // any instance fetched last. A zero number or empty text becomes the same placeholder. The
    // three measurements fall back only when all are zero, so 86, 0 and 90 show as 86 / 0 / 90 cm.
    fun bindCard() {
        userCardBean?.let { bean ->
            tv_height.text =
                "身高：    ${if (bean.height == 0) "保密" else "${bean.height}" + " cm"}"
            tv_weight.text =
                "体重：    ${if (bean.weight == 0) "保密" else "${bean.weight}" + " kg"}"
            tv_3d.text =
                "三围：    ${if (bean.bust == 0 && bean.waist == 0 && bean.hip == 0) "保密" else "${bean.bust} / ${bean.waist} / ${bean.hip} cm"}"
            tv_job.text = "职业：    ${if (TextUtils.isEmpty(bean.career)) "保密" else bean.career}"
            tv_act_experience.text =
                if (TextUtils.isEmpty(bean.actingExperience)) "保密" else bean.actingExperience
            tv_achievement.text =
                if (TextUtils.isEmpty(bean.majorAchievement)) "保密" else bean.majorAchievement
        }
    }

    private fun initClick() {
        tv_basic_edit.setOnClickListener {
            BasicEditActivity.show(context)
        }
        tv_act_experience_edit.setOnClickListener {
            ItemEditActivity.show(context, 3)
        }
        tv_achievement_edit.setOnClickListener {
            ItemEditActivity.show(context, 5)
        }
        tv_no_data.setOnClickListener {
            refresh()
        }
    }

    companion object {
        private const val TAG = "NameCardView"
        /**
         * Shared by every NameCardView and readable from outside. Only a successful refresh writes
         * it, replacing the previous card.
         */
        var userCardBean: UserCardResponse.UserCardBean? = null
            private set
    }
}
