/*
 * Shows a transparent dialog for an ad app download that ignores the back key, filled from the
 * Intent extras "downloadUrl" and "adAppInfo". Icon, name and developer are displayed, and the
 * detail and privacy links open MWebViewActivity. The download area starts DownloadWorker, while
 * giving up clears its pending info. onCreate must set the layout before initView looks up the
 * views.
 */
package com.selnolix.adx.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.selnolix.adx.R
import com.selnolix.adx.download.DownloadWorker
import com.selnolix.adx.info.AdAppInfo
import com.selnolix.adx.opensdk.AdSdk
import com.selnolix.adx.opensdk.GlideUtil

class MDialogActivity : Activity(), View.OnClickListener {
    private lateinit var downloadUrl: String
    private lateinit var adAppInfo: AdAppInfo

    /**
     * Starts the download only if DownloadWorker already holds info for this URL; otherwise
     * nothing happens and the dialog stays open.
     */
    private fun downLoad(url: String) {
        val downloadInfo = DownloadWorker.getInstance().findDownloadInfo(url)
        if (downloadInfo != null) {
            DownloadWorker.getInstance().download(url, downloadInfo)
            Toast.makeText(AdSdk.getContext(), "开始下载", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun initView() {
        // A missing URL becomes empty, which leaves the download area without a click listener
        // further below.
        downloadUrl = intent.getStringExtra("downloadUrl") ?: ""
        // The cast throws when the extra is absent or of another type, so callers must always pass
        // adAppInfo.
        adAppInfo = intent.getSerializableExtra("adAppInfo") as AdAppInfo
        val ivLogo = findViewById<ImageView>(R.id.iv_app_logo)
        val tvFrom = findViewById<TextView>(R.id.tv_app_from)
        val tvName = findViewById<TextView>(R.id.tv_app_name)
        if (adAppInfo.icon_url.isNotEmpty()) GlideUtil.displayImg(adAppInfo.icon_url, ivLogo)
        else ivLogo.setImageResource(R.drawable.ic_load_failed)

        if (adAppInfo.name.isNotEmpty()) tvName.text = adAppInfo.name
        else tvName.text = "应用信息"

        // The developer line is only made visible when a developer is set; otherwise it keeps its
        // layout visibility.
        if (adAppInfo.developer.isNotEmpty()) {
            tvFrom.visibility = View.VISIBLE
            tvFrom.text = "开发者: " + adAppInfo.developer
        }
        findViewById<TextView>(R.id.tv_app_detial).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener(this)
        if (downloadUrl.isNotEmpty())
            findViewById<ConstraintLayout>(R.id.constr_ad_downdload).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_giveup_download).setOnClickListener(this)
    }

    private fun openWebView(url: String?) {
        val intent = Intent(this, MWebViewActivity::class.java)
        intent.putExtra(MWebViewActivity.EXTRA_AD_DURL_KEY, arrayOf(url))
        startActivity(intent)
    }

    override fun finish() {
        super.finish()
        // Disables the close animation, matching the zero transition set in onCreate.
        overridePendingTransition(0, 0)
    }

    override fun onAttachedToWindow() {
        val win = window
        val lp = win.attributes
        // A transparent background lets the activity appear as a dialog over the screen beneath
        // it.
        win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = lp
        super.onAttachedToWindow()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_app_detial -> {
                openWebView(adAppInfo.info_url)
            }
            R.id.tv_agreement -> {
                openWebView(adAppInfo.privacy_url)
            }
            R.id.tv_giveup_download -> {
                DownloadWorker.getInstance().clearDownLoadInfo();
                finish();
            }
            R.id.constr_ad_downdload -> {
                downLoad(downloadUrl)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bison_dialog)
        initView()
    }

    /**
     * Back is ignored, so the dialog only closes through give-up or a started download.
     */
    override fun onBackPressed() {}
}
