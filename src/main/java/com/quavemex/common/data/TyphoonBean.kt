/*
 * Typhoon models: TyphoonBean holds the storm's name, strength and location, with lists of
 * observed Points and forecast items. The lists default to empty when absent, and track
 * coordinates and radii arrive as strings.
 */
package com.quavemex.common.data

import androidx.annotation.Keep
import java.io.Serializable

/** A typhoon: where it is now, its observed track and its forecast track. */
@Keep
data class TyphoonBean(
    val name: String? = null,
    val power: String? = null,
    val strong: String? = null,
    val land_time: String? = null,
    val location: Array<Double> = emptyArray(),
    val points: List<Points> = emptyList(),
    val forecast: List<ForecastItem> = emptyList()
) : Serializable

/** An observed track point; time is "yyyy/MM/dd HH:mm:ss", radii in km. */
@Keep
data class Points(
    val lat: String = "",
    val lng: String = "",
    val time: String = "",
    val power: String = "0",
    val strong: String? = null,
    val movedirection: String? = null,
    val radius7: String = "",
    val radius10: String = "",
    val radius12: String = ""
) : Serializable

/**
 * A forecast track point: like Points but without direction or wind radii, and its time may be
 * null.
 */
@Keep
data class ForecastItem(
    val lat: String = "",
    val lng: String = "",
    val time: String? = null,
    val power: String = "0",
    val strong: String? = null
) : Serializable

/** One weather voice of the voice tab: the city and the audio the server holds for it. */
@Keep
class VoicePlayEntity(val cityName: String?, val voiceUrl: String) : Serializable
