/*
 * init must run before anything reads app, primary or secondary, since reading an unset lateinit
 * property throws; a later call replaces both clients. The two Retrofits share one OkHttpClient,
 * and with it its connection pool, and both parse bodies with Gson.
 */
package unnamed

import android.app.Application
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The weather API client: one Retrofit per host, set up once the user has agreed (MyApplication.initWeatherApi). */
object ApiClient {
    lateinit var app: Application
        private set
    var appCode = ""
        private set
    var env = EnvConfig.EnvType.Product.ordinal
        private set
    lateinit var primary: Retrofit
        private set
    lateinit var secondary: Retrofit
        private set

    fun init(app: Application, appCode: String, env: Int, primaryBase: String, secondaryBase: String) {
        this.app = app
        this.appCode = appCode
        this.env = env
        val client = OkHttpClient.Builder().build()
        primary = retrofit(client, primaryBase)
        secondary = retrofit(client, secondaryBase)
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so each base passed to init
     * must keep that form.
     */
    private fun retrofit(client: OkHttpClient, base: String): Retrofit = Retrofit.Builder()
        .baseUrl(base)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()
}
