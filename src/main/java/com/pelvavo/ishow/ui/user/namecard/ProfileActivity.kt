/*
 * Hosts a ProfileFragment built from a user basic bean passed in by show. The bean travels as a
 * serializable extra under one key, and onCreate reads it back under that same key.
 */
package com.pelvavo.ishow.ui.user.namecard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelvavo.ishow.R
import com.pelvavo.ishow.repository.remote.response.user.UserBasicResponse
import com.pelvavo.ishow.ui.base.BaseActivity

class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_profile)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_profile,
                ProfileFragment.newInstance(intent.getSerializableExtra("userBasicBean") as UserBasicResponse.UserBasicBean?)
            )
            .commit()
    }

    companion object {
        /**
         * Callers start this screen through show so the extra key always matches the one onCreate
         * reads.
         */
        fun show(context: Context, bean: UserBasicResponse.UserBasicBean?) {
            context.startActivity(Intent(context, ProfileActivity::class.java).apply {
                putExtra("userBasicBean", bean)
            })
        }
    }
}
