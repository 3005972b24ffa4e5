/*
 * Collects feedback text and an optional contact, and submits them through AppRepository in the
 * activity's lifecycle scope. submit checks the text, disables the button while the request runs,
 * then either closes the screen on a successful result or shows the result's message. When there
 * is no message it falls back to a generic failure text. Page entry and exit are reported on
 * resume and pause.
 */
package com.brivotra.settings.tab

import android.os.Bundle
import androidx.lifecycle.lifecycleScope

import com.comm.res.R
import com.comm.res.databinding.WeatherActivityFeedbackBinding
import com.library.framework.ui.BaseActivity

import kotlinx.coroutines.launch

import unnamed.AppRepository
import unnamed.FeedbackPageTracker
import unnamed.FeedbackRequest
import unnamed.TitleBar
import unnamed.Toaster

/**
 * Feedback: the text (and an optional contact) submitted to the server's feedback endpoint; the
 * screen closes on success and shows the server's message otherwise.
 */
class FeedBackActivity : BaseActivity() {

    private lateinit var bind: WeatherActivityFeedbackBinding

    override fun setContentView() {
        bind = WeatherActivityFeedbackBinding.inflate(layoutInflater)
        TitleBar.Builder(bind.root)
            .fitsSystemWindows(false)
            .activity(this)
            .lightStatusBar(false)
            .backIcon(R.drawable.common_icon_back_white)
            .showBack(true)
            .title(getString(R.string.setting_advice))
            .build {
                finish()
            }
    }

    override fun isLight() = false

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        bind.mFeedbackSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val content = bind.mFeedbackContent.text.toString().trim()
        // Whitespace alone counts as empty: "   " trims to "", so only the toast is shown and no
        // request is sent.
        if (content.isEmpty()) {
            Toaster.show(getString(R.string.feedback_empty))
            return
        }
        // Disabled until the request ends, so repeated taps can't send the same feedback twice.
        bind.mFeedbackSubmit.isEnabled = false
        lifecycleScope.launch {
            // The contact is trimmed too and may be an empty string.
            val request = FeedbackRequest(content, bind.mFeedbackContact.text.toString().trim())
            // Any exception from the request becomes a null result and is handled as a failure.
            val result = runCatching { AppRepository().saveFeedback(request) }.getOrNull()
            // Re-enabled on both outcomes, so a failed submission can be retried.
            bind.mFeedbackSubmit.isEnabled = true
            if (result != null && result.isSuccess()) {
                Toaster.show(getString(R.string.feedback_success))
                finish()
            } else {
                // Shows the server's message when a result came back; a missing result or a null
                // message falls back to feedback_failed.
                Toaster.show(result?.message() ?: getString(R.string.feedback_failed))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        FeedbackPageTracker.enterFeedbackPage()
    }

    override fun onPause() {
        super.onPause()
        FeedbackPageTracker.leaveFeedbackPage()
    }
}
