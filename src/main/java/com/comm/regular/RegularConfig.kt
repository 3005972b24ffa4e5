/*
 * One eagerly created instance holds the application and the RegularBean. Its setters return the
 * instance so setup calls can be chained, and BaseDialog reads regularBean from it each time a
 * dialog is built.
 */
package com.comm.regular

import android.app.Application
import com.comm.regular.bean.RegularBean

/** The app-wide settings of the regular dialogs, registered once at start. */
class RegularConfig private constructor() {
    var application: Application? = null
        private set
    var regularBean: RegularBean? = null
        private set

    fun setApplication(application: Application): RegularConfig = apply { this.application = application }

    fun setRegularBean(regularBean: RegularBean): RegularConfig = apply { this.regularBean = regularBean }

    companion object {
        private val instance = RegularConfig()

        @JvmStatic
        fun getInstance(): RegularConfig = instance
    }
}
