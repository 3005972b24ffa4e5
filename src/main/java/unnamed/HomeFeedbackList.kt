/*
 * Defines a fixed, read-only list of eleven weather choices for home feedback. Each entry pairs a
 * weather icon drawable with its Chinese label, running from clear skies through haze. The list is
 * built once, when the file's top-level values are initialized.
 */
package unnamed

import com.comm.res.R
import com.quavemex.common.data.HomeFeedBackData

val feedbackItems = listOf(
    HomeFeedBackData(R.drawable.weather_qingtian_day, "晴"),
    HomeFeedBackData(R.drawable.weather_duoyun_day, "多云"),
    HomeFeedBackData(R.drawable.weather_yin, "阴"),
    HomeFeedBackData(R.drawable.weather_xiaoyu, "雨"),
    HomeFeedBackData(R.drawable.weather_leizhenyu, "雷阵雨"),
    HomeFeedBackData(R.drawable.weather_xiaoxue, "雪"),
    HomeFeedBackData(R.drawable.weather_yujiaxue, "雨夹雪"),
    HomeFeedBackData(R.drawable.weather_bingbao, "冰雹"),
    HomeFeedBackData(R.drawable.weather_shachen, "沙尘"),
    HomeFeedBackData(R.drawable.weather_wu, "雾"),
    HomeFeedBackData(R.drawable.weather_wumai, "霾")
)
