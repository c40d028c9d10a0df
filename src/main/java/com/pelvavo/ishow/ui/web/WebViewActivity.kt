package com.pelvavo.ishow.ui.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout

import com.pelvavo.ishow.R
import com.pelvavo.ishow.ShowApplication
import com.pelvavo.ishow.ui.base.BaseActivity
import com.pelvavo.ishow.ui.main.MainActivity

class WebViewActivity : BaseActivity() {
    private val TAG = "WebViewActivity "
    companion object{
        /**
         * Only the url extra is set, so transparentBg keeps its default of false.
         */
        fun show(context: Context,url:String){
            val intent = Intent(context,WebViewActivity::class.java)
            intent.putExtra("url",url)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_webview)
        findViewById<FrameLayout>(R.id.web_view_container).setBackgroundColor(0)
        // The extra takes priority, and the intent's data URI is read only when no extra is
        // present.
        var url = intent.getStringExtra("url")
        if(url==null){
            val intent = intent
            val data: Uri? = intent.data
            if (data != null) {
                // The scheme and host match regardless of case; any other link leaves url null.
                if(data.scheme!!.lowercase()=="ishow" && data.host!!.lowercase()=="opennewwindow") {
                    url = data.getQueryParameter("url")

                }
            }
        }else{
            val lowerUrl = url.lowercase()
            if(lowerUrl.startsWith("ishow://opennewwindow")){
                url = Uri.parse(url).getQueryParameter("url")
            }
        }
        val transparentBg: Boolean = intent.getBooleanExtra("transparentBg", false)
        // A null url reaches the fragment as an empty string.
        val webViewFragment = WebViewFragment.newInstance(url?:"", false,false, transparentBg = transparentBg)
        supportFragmentManager.beginTransaction()
            .replace(com.xiangxin.ishow.R.id.web_view_container, webViewFragment, "webview").commit()

    }

    override fun onDestroy() {
        if(ShowApplication.activityList.size<2){
            //如果没有栈，启动首页
            val mainIntent = Intent(this, MainActivity::class.java)
            startActivity(mainIntent)
        }
        super.onDestroy()
    }

}
