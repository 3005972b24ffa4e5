/*
 * One app-wide MutableLiveData for the notification weather. The getter hands out the mutable
 * object itself, so any caller holding it can post.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.quavemex.common.data.biz.Weather

/**
 * The weather the resident notification shows: the home tab posts the broadcast city's weather,
 * WeatherService observes it.
 */
object WeatherNotifyHolder {

    private val weatherData = MutableLiveData<Weather?>()

    fun getWeatherData(): MutableLiveData<Weather?> = weatherData
}
