/*
 * Shows typhoon tracks on an AMap map and replays their motion. The view model loads a list of
 * TyphoonBean groups for the current area code. The observer in initData clears the map, then
 * draws each group's past track and forecast track and starts one SmoothMoveMarker per group. A
 * Handler that posts UPDATE_UI steps the seek bar by 10 each second while isPlay is true. Pause,
 * reset, restart and map clicks change isPlay, mCount and the play/pause icon together. Map
 * clicks, marker clicks and location fixes change the user's point and rewrite the distance and
 * info panels.
 */
package com.quavemex.module.weather.earlywarn

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdate
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.LocationSource
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.CircleOptions
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.model.animation.RotateAnimation
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.bumptech.glide.Glide
import com.comm.res.R
import com.comm.res.databinding.ActivityTyphoonDetailBinding
import com.quavemex.common.data.CurrentCity
import com.quavemex.common.data.ForecastItem
import com.quavemex.common.data.Points
import com.quavemex.common.data.TyphoonBean
import com.quavemex.common.data.getLat
import com.quavemex.common.data.getLon
import com.quavemex.module.weather.earlywarn.vm.TyphoonModel
import com.library.framework.ui.BaseActivity
import unnamed.AddressCallback
import unnamed.AnalyticsTracker
import unnamed.CoordinateParser
import unnamed.GeocodeHelper
import unnamed.LocationClient
import unnamed.LocationClientListener
import unnamed.NetworkChecker
import unnamed.PermissionCallback
import unnamed.PermissionHelper
import unnamed.ScreenUtil
import unnamed.TextSpanHelper
import unnamed.Toaster

/**
 * Implements LocationSource so that AMap passes a listener to activate. That listener is kept in
 * mListener, and location results are applied only while it is non-null.
 */
class TyphoonDetailActivity : BaseActivity(), LocationSource {
    /**
     * Built once by drawMarker and reused; its position is reset on every call. onDestroy sets it
     * back to null.
     */
    private var mLocationMarkerOption: MarkerOptions? = null
    override fun isLight(): Boolean {
        return false
    }
    private var aMap: AMap? = null
    private lateinit var bind: ActivityTyphoonDetailBinding
    /**
     * Both markers are removed and added again on each drawMarker call, so at most one of each
     * stays on the map.
     */
    private var clickMarker: Marker? = null
    /**
     * Set by a map click. The next tap on the play icon then reloads the data instead of resuming
     * the old playback.
     */
    private var isRestart = false
    private var locationMarker: Marker? = null
    private var mClickMarkerOption: MarkerOptions? = null
    /**
     * Playback progress from 0 to 100 in steps of 10. A value of 0 makes startTyphoonPath reload
     * the data rather than resume.
     */
    private var mCount = 0
    private var mListener: LocationSource.OnLocationChangedListener? = null
    /**
     * The user's point as doubles. They place the location marker, and marker clicks compare
     * against them to tell the user's own marker from typhoon markers. If nothing is parsed they
     * stay 0.0.
     */
    private var mLocationLat = 0.0
    private var mLocationLon = 0.0
    private var mMineLatng: LatLng? = null
    /**
     * Distance target chosen by marker clicks. While it is null, map clicks measure to the first
     * group's location instead.
     */
    private var mTyphoonLatng: LatLng? = null
    private val originalZoom = 4.9f
    private var mZoom = originalZoom
    /**
     * Coordinate strings, where empty means unknown. A map click or a successful location fix
     * overwrites them, and getLocationAddress and the distance code read them.
     */
    private var mCurLongitude: String = ""
    private var mCurLatitude: String = ""
    private val STROKE_COLOR = Color.argb(180, 3, 145, 255)
    private val FILL_COLOR = Color.argb(180, 3, 145, 255)
    /**
     * Cleared after a successful location fix so drawMarker stops re-adding the click marker; set
     * again on the next map click.
     */
    var showClickMarker = true
    private var expand = true
    private val UPDATE_UI = 1
    private val mTyphoonViewModel: TyphoonModel by viewModels()
    /**
     * Holds one mover per loaded group. It is emptied each time new data is delivered and is read
     * by pause, reset and start.
     */
    private val smoothMoveMarkersList: MutableList<SmoothMoveMarker> = ArrayList()
    /**
     * The last data set delivered. The marker-click and map-click handlers redraw and look up
     * points from it.
     */
    private val mTyphoonSingleList = ArrayList<TyphoonBean>()
    /**
     * Starts true, so the first data delivery also starts the one-second ticks.
     */
    private var isPlay = true
    /**
     * Each UPDATE_UI adds 10 to mCount. While the value is at most 100, the seek bar shows it and
     * the next tick is queued one second later if isPlay is still true. Starting from 0, the ticks
     * give 10, 20 and so on up to 100. The next tick makes 110, which resets the count to 0, stops
     * playback and shows the play icon. A full run therefore takes about eleven ticks.
     */
    private val mHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            if (msg.what == UPDATE_UI) {
                mCount += 10
                if (mCount > 100) {
                    mCount = 0
                    removeMessages(UPDATE_UI)
                    isPlay = false
                    // Glide refuses to start loads for a destroyed activity, so the icon and
                    // progress are only touched while the activity is alive.
                    if (!isDestroyed) {
                        Glide.with(this@TyphoonDetailActivity)
                            .load(R.drawable.icon_min_water_play).into(bind.ivSeekbarStatus)
                        bind.minWaterSeekView.seekBar.progress = mCount
                    }
                    return
                } else {
                    bind.minWaterSeekView.seekBar.progress = mCount
                    if (isPlay) {
                        this.sendEmptyMessageDelayed(UPDATE_UI, 1000)
                    } else {
                        this.removeMessages(UPDATE_UI)
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Starts a mover along the group's past points with a total duration of 10, added to
     * smoothMoveMarkersList so pause and reset can reach it. The listener receives the remaining
     * distance. When that reaches 0.0, the final marker and the wind circle are drawn on the UI
     * thread.
     */
    private fun markMove(
        points: List<LatLng>,
        typhoonSingle: TyphoonBean,
        arrayList: ArrayList<TyphoonBean>,
    ) {
        val smoothMoveMarker = SmoothMoveMarker(aMap).apply {
            setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.ic_typhoon_mark))
            setPoints(points)
            setTotalDuration(10)
            startSmoothMove()
        }
        smoothMoveMarkersList.add(smoothMoveMarker)
        smoothMoveMarker.setMoveListener { distance ->
            runOnUiThread {
                if (distance == 0.0) {
                    drawTyphoonLocationMaker(typhoonSingle.location)
                    val drawCircleLatng: Array<Double> = typhoonSingle.location
                    arrayList.forEach { typGroup ->
                        for (pointItem in typGroup.points) {
                            // Matching compares coordinate strings with contains. For example, a
                            // location latitude of 21.5 matches a point whose lat string is
                            // "21.5".
                            if (pointItem.lat.contains(drawCircleLatng[0].toString())
                                && pointItem.lng.contains(drawCircleLatng[1].toString())
                            ) {
                                if (!TextUtils.isEmpty(pointItem.radius7)) {
                                    drawMarLocationCircle(drawCircleLatng, pointItem.radius7.toDouble())
                                    // break leaves only the inner point loop. The forEach over
                                    // groups continues, so another group with a matching point can
                                    // add one more circle.
                                    break
                                }

                                if (!TextUtils.isEmpty(pointItem.radius10)) {
                                    drawMarLocationCircle(drawCircleLatng, pointItem.radius10.toDouble())
                                    break
                                } else if (!TextUtils.isEmpty(pointItem.radius12)) {
                                    drawMarLocationCircle(drawCircleLatng, pointItem.radius12.toDouble())
                                    break
                                }
                            }

                        }
                    }
                    // The mover is stopped and made fully transparent, so only the static spinning
                    // marker drawn above stays visible.
                    smoothMoveMarker.stopMove()
                    smoothMoveMarker.marker?.setAlpha(0f)

                }
            }
        }
    }
    /**
     * Returns at once when aMap is null, as it is after onDestroy. The radius is taken as
     * kilometres and multiplied by 1000 for AMap, which uses metres: 250 becomes a 250000 m
     * circle.
     */
    private fun drawMarLocationCircle(locationLatng: Array<Double>, radius: Double) {
        if (aMap == null) {
            return
        }
        var locationPoint = LatLng(locationLatng[0],locationLatng[1])
        aMap!!.addCircle(CircleOptions().center(locationPoint).radius(radius * 1000)
            .fillColor(Color.argb(153,30,157,255))
            .strokeColor(Color.argb(153,30,157,255))
            .strokeWidth(1f))
    }
    /**
     * Adds one marker per forecast point, using the same colour rules as drawMarkCircleMark.
     */
    private fun drawMarkCircleDotMark(circle: List<ForecastItem>) {
        circle.forEach { typhoonPoint ->
            var markerDrawableId = 0
            // Level to icon: below 8 is yellow, 9 is red, 10 and 11 are purple, and above 12 is
            // pink. Any other value falls through to yellow.
            if (typhoonPoint.power.toInt() < 8) {
                markerDrawableId = R.drawable.ic_level_yellow
            } else if (9 <= typhoonPoint.power.toInt() && typhoonPoint.power.toInt() < 10) {
                markerDrawableId = R.drawable.ic_level_red
            } else if (10 <= typhoonPoint.power.toInt() && typhoonPoint.power.toInt() < 12) {
                markerDrawableId = R.drawable.ic_level_purple
            } else {
                markerDrawableId = if (typhoonPoint.power.toInt() > 12) {
                    R.drawable.ic_level_pink
                } else {
                    R.drawable.ic_level_yellow
                }
            }
            // lat and lng are strings and are parsed to doubles here.
            val lating =
                LatLng(typhoonPoint.lat.toDouble(), typhoonPoint.lng.toDouble())

            val createOption = MarkerOptions().apply {
                draggable(false)
                anchor(0.5f, 0.5f)
                icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            markerDrawableId
                        )
                    )
                )
                position(lating)
            }
            aMap!!.addMarker(createOption)
        }
    }
/**
 * Adds a level-coloured dot for each past point, anchored at its centre.
 */
private fun drawMarkCircleMark(circle: List<Points>) {
    circle.forEach { typhoonPoint ->
        var markerDrawableId = R.drawable.ic_level_yellow
        try {
            // If power cannot be parsed as an Int, the catch below keeps the yellow icon.
            val level = typhoonPoint.power.toInt()
            if (level < 8) {
                markerDrawableId = R.drawable.ic_level_yellow
            } else if (9 <= level && level < 10) {
                   markerDrawableId = R.drawable.ic_level_red
            } else if (10 <= level && level < 12) {
                   markerDrawableId = R.drawable.ic_level_purple
            }else {
               if (level > 12) {
                   markerDrawableId = R.drawable.ic_level_pink
            } else {
                   markerDrawableId = R.drawable.ic_level_yellow
                    }
            }
        } catch (e1: Exception) {
            markerDrawableId = R.drawable.ic_level_yellow
        }
        val lating = LatLng(typhoonPoint.lat.toDouble(), typhoonPoint.lng.toDouble())

        val createOption = MarkerOptions().apply {
            draggable(false)
            anchor(0.5f, 0.5f)
            icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources,
                        markerDrawableId
                    )
                )
            )
            position(lating)
        }
        aMap!!.addMarker(createOption)
    }

}
    /**
     * Must run after every aMap.clear(), which removes these markers too. It removes the previous
     * location and click markers and re-adds the location marker at mLocationLat/mLocationLon. The
     * click marker is re-added only if a map click has created its options and showClickMarker is
     * true.
     */
    private fun drawMarker() {
        if (null != locationMarker) {
            locationMarker!!.remove()
        }
        if (null != clickMarker) {
            clickMarker!!.remove()
        }
        // The location icon is decoded only once, when the options are first built.
        if (null == mLocationMarkerOption) {
            mLocationMarkerOption = MarkerOptions().apply {
                draggable(false)
                icon(BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(
                        resources, R.drawable.min_water_current_location_bg)
                ))
            }
        }
        mLocationMarkerOption?.apply {
            position(LatLng(mLocationLat, mLocationLon))
            locationMarker = aMap!!.addMarker(this)
        }
        // The click icon is set again on each call, but the options themselves exist only after
        // the first map click.
        mClickMarkerOption?.apply {
            icon(BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, R.drawable.icon_marker_click_map_water)))
        }
        if (showClickMarker) {
            mClickMarkerOption?.let { clickMarker = aMap!!.addMarker(it) }
        }
    }
    /**
     * Joins the forecast points into a dotted polyline, while drawTyphoonLine draws the past track
     * solid in the same colour and width.
     */
    private fun drawPhoonMark(circle: List<ForecastItem>) {
        val linkLatngList = ArrayList<LatLng>()
        circle.forEach { item ->
            linkLatngList.add(LatLng(item.lat.toDouble(), item.lng.toDouble()))
        }
        aMap!!.addPolyline(PolylineOptions().addAll(linkLatngList).width(6f)
            .color(Color.argb(255,35,153,254))
            .setDottedLine(true))

    }
    private fun drawTyphoonLine(circle: List<Points>) {
        val linkLatngList = ArrayList<LatLng>()
        circle.forEach { item ->
             linkLatngList.add(LatLng(item.lat.toDouble(),item.lng.toDouble()))
        }
        aMap!!.addPolyline(PolylineOptions().addAll(linkLatngList).width(6f)
            .color(Color.argb(255,35,153,254)))
    }

    /**
     * Draws the typhoon-centre icon at the given location and rotates it from 0 to 360 degrees
     * over 1000 ms at a constant speed. It does nothing when the map has been released.
     */
    private fun drawTyphoonLocationMaker(locationLatng: Array<Double>) {
        if (aMap == null) {
            return
        }
        val locationPoint: LatLng = LatLng(locationLatng[0], locationLatng[1])
        val createOption = MarkerOptions().apply {
            position(locationPoint)
            anchor(0.5f, 0.5f)
            setInfoWindowOffset(0, 0)
            icon(
                BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(resources, R.drawable.ic_typhoon_mark)
                )
            )
        }
        var marker = aMap!!.addMarker(createOption)
        val animation = RotateAnimation(0F, 360F, 0F, 0F, 0F).apply {
            duration = 1000
            interpolator = LinearInterpolator()
        }
        marker.setAnimation(animation)
        marker.startAnimation()
    }

    /**
     * All past tracks with their dots are drawn first, then all forecast tracks with their dots.
     */
    private fun drawTyphoonPath(arrayList: ArrayList<TyphoonBean>) {
        arrayList.forEach { typhoonGroup ->
            drawTyphoonLine(typhoonGroup.points)
            drawMarkCircleMark(typhoonGroup.points)
        }
            arrayList.forEach { typhoonGroup ->
                drawPhoonMark(typhoonGroup.forecast)
                drawMarkCircleDotMark(typhoonGroup.forecast)
            }
    }

     /**
      * Does nothing unless both strings are non-empty. The values are parsed to doubles and passed
      * as longitude, then latitude. The address comes back through the callback set in
      * initGeocoderSearch.
      */
     private fun getLocationAddress(longitude: String?, latitude: String?) {
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            val lon = longitude?.toDouble()
            val lat = latitude?.toDouble()
            GeocodeHelper.getInstance().reverseGeocode(lon!!, lat!!)
        }
    }
    /**
     * Must run before the first getLocationAddress call so the callback is in place to write the
     * address into tvTitle.
     */
    private fun initGeocoderSearch() {
        GeocodeHelper.getInstance().register(this)
        GeocodeHelper.getInstance().setAddressCallback(object : AddressCallback {
            override fun onAddress(address: String?) {
                bind.tvTitle.text = address
            }
        })
    }

    /**
     * Draws at once what markMove draws at the end of a move: the spinning marker at each group's
     * location and its wind circle. Map clicks use it after clearing the map, because the movers
     * are no longer shown there.
     */
    private fun initLocationMark(arrayList: ArrayList<TyphoonBean>) {
        arrayList.forEach { typhoonGroup ->
            drawTyphoonLocationMaker(typhoonGroup.location)
            // For every group's location, the points of all groups are scanned. A break leaves
            // only the current group's loop, so matches in later groups add more circles.
            val drawCircleLatng = typhoonGroup.location
            arrayList.forEach { typhoonGroup ->
                for (dotItem in typhoonGroup.points) {
                    if (dotItem.lat.contains(drawCircleLatng[0].toString())
                        && dotItem.lng.contains(drawCircleLatng[1].toString())
                    ) {
                        if (!TextUtils.isEmpty(dotItem.radius7)) {
                            drawMarLocationCircle(drawCircleLatng, dotItem.radius7.toDouble())
                            break
                        } else if (!TextUtils.isEmpty(dotItem.radius10)) {
                            drawMarLocationCircle(drawCircleLatng, dotItem.radius10.toDouble())
                            break
                        } else if (!TextUtils.isEmpty(dotItem.radius12)) {
                            drawMarLocationCircle(drawCircleLatng, dotItem.radius12.toDouble())
                            break
                        }
                    }
                }
            }
        }
    }
    /**
     * Runs only while aMap is null, so the map is configured once. The stored latitude and
     * longitude strings come from getLat and getLon.
     */
    private fun initMap() {
        if (aMap == null) {
            aMap = bind.map.map
            aMap?.setTrafficEnabled(false)
            initMapConfig()
            mCurLatitude = getLat()
            mCurLongitude = getLon()
            // Only when both strings are empty does the title fall back to the city name.
            if (TextUtils.isEmpty(mCurLatitude) && TextUtils.isEmpty(mCurLongitude)) {
                bind.tvTitle.text = CurrentCity.cityName
            } else {
                mMineLatng = LatLng(mCurLatitude.toDouble(), mCurLongitude.toDouble())
            }
            // CoordinateParser converts the strings into the doubles that drawMarker uses for the
            // location marker.
            mLocationLat = CoordinateParser.parse(mCurLatitude)
            mLocationLon = CoordinateParser.parse(mCurLongitude)
            if (!TextUtils.isEmpty(mCurLatitude) && !TextUtils.isEmpty(mCurLongitude)) {
                aMap?.animateCamera(
                    CameraUpdateFactory.changeLatLng(
                        LatLng(mCurLatitude.toDouble(), mCurLongitude.toDouble())
                    )
                )
                aMap?.moveCamera(CameraUpdateFactory.zoomTo(originalZoom))
            }
            // This is the first use of locationClient, so the lazy client is created here. Its
            // results are handled by the listener set in initView.
            locationClient.startLocation()
        }
    }
    /**
     * setLocationSource together with isMyLocationEnabled makes AMap call activate, which supplies
     * mListener. mZoom is refreshed after every camera change.
     */
    private fun initMapConfig() {
        aMap!!.apply {
            setLocationSource(this@TyphoonDetailActivity)
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isZoomControlsEnabled = false
            isMyLocationEnabled = true
            moveCamera(CameraUpdateFactory.zoomTo(originalZoom))
            setupLocationStyle()
            setOnCameraChangeListener(object : AMap.OnCameraChangeListener {
                override fun onCameraChange(cameraPosition: CameraPosition) {}
                override fun onCameraChangeFinish(cameraPosition: CameraPosition) {
                    mZoom = cameraPosition.zoom
                }
            })
        }
    }
    /**
     * Builds one LatLng list per group from its past points and starts a mover for it. Every mover
     * receives the full list so it can look up circle radii at the end of its move.
     */
    private  fun initMove(arrayList: ArrayList<TyphoonBean>) {
        arrayList.forEach { typhoonGroup ->
            val markPoint: MutableList<LatLng> = ArrayList()
            typhoonGroup.points.forEach { pointItem ->
                markPoint.add(LatLng(pointItem.lat.toDouble(), pointItem.lng.toDouble()))
            }
            markMove(markPoint,typhoonGroup,arrayList)
        }
    }


    /**
     * Shows the pause icon, stops and hides every mover, and cancels pending ticks. It sets isPlay
     * to true and mCount to 0, so the reload that callers start afterwards plays again from the
     * beginning.
     */
    private  fun resetTyphoonPath() {
        Glide.with(this@TyphoonDetailActivity)
            .load(R.drawable.icon_min_water_pause).into(bind.ivSeekbarStatus)
        smoothMoveMarkersList.forEach { smoothMoveMarker ->
            smoothMoveMarker.stopMove()
            smoothMoveMarker.marker?.setAlpha(0f)
        }
        mHandler.removeMessages(UPDATE_UI)
        isPlay = true
        mCount = 0
    }

     /**
      * Stops the movers but leaves them visible and keeps mCount, so startTyphoonPath can resume
      * from the same progress.
      */
     private  fun pauseTyphoonPath() {
        isPlay = false
        Glide.with(this@TyphoonDetailActivity).load(R.drawable.icon_min_water_play)
            .into(bind.ivSeekbarStatus)
        smoothMoveMarkersList.forEach { smoothMoveMarker ->
            smoothMoveMarker.stopMove()
        }
        mHandler.removeMessages(UPDATE_UI)
    }

    private fun startTyphoonPath() {
        isPlay = true
        Glide.with(this@TyphoonDetailActivity).load(R.drawable.icon_min_water_pause)
            .into(bind.ivSeekbarStatus)
        // When mCount is 0, playback has either finished or never started, so the data is
        // reloaded. The observer then restarts the ticks because isPlay is true. Otherwise the
        // ticks and movers are resumed. areaCode!! throws if no area code is set.
        if (mCount == 0) {
            mTyphoonViewModel.loadTyphoon(CurrentCity.areaCode!!, if (CurrentCity.isLocationCity) 1 else 0)
        } else {
            mHandler.sendEmptyMessageDelayed(UPDATE_UI, 1000)
            smoothMoveMarkersList.forEach { smoothMoveMarker ->
                smoothMoveMarker.startSmoothMove()

            }
        }
    }

    /**
     * Builds the arrival text from a time string split on a space, then "/" and ":". For a value
     * shaped like yyyy/MM/15 08:30:00 it shows 15日08:30到达. The text is cleared first because the
     * parts are appended.
     */
    private fun setArriveTime(publishTime: String?) {
        if (TextUtils.isEmpty(publishTime)) {
            bind.typhoonPublishTv.setText("到达时间:未知")
        } else {
            bind.typhoonPublishTv.setText("")
            val publishs = publishTime!!.split(" ")
            // The day part is used only when there is a space-separated time part and the date has
            // at least three slash-separated fields.
            if (publishs.size > 1 && !TextUtils.isEmpty(publishs[0])) {
                val times = publishs[0].split("/")
                if (times.size > 2 && !TextUtils.isEmpty(times[2])) {
                    bind.typhoonPublishTv.append("${times[2]}日")
                }
            }
            // The hour and minute are taken from the part after the space. The seconds, if
            // present, are dropped.
            if (publishs.size > 1 && !TextUtils.isEmpty(publishs[1])) {
                val dates = publishs[1].split(":")
                if (dates.size > 1) {
                    bind.typhoonPublishTv.append("${dates[0]}:${dates[1]}到达")
                }
            }
        }
    }
    private fun setDistanceMethod(latLng1: LatLng?, latLng2: LatLng?) {
        val distance = AMapUtils.calculateLineDistance(latLng1, latLng2)
        // calculateLineDistance gives metres. Dividing by 1000 and rounding gives whole
        // kilometres: 1234567 m becomes 1235.
        val distanceKm = Math.round(distance / 1000)
        Log.d("asmith", "$distanceKm")
        val checkSelfPermission = ContextCompat.checkSelfPermission(
            this@TyphoonDetailActivity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // The coarse-location permission, not the distance, decides which panel is shown. Without
        // it, the info view is hidden, the permission prompt view is shown and the title switches
        // to the unknown-area text.
        val distanceMethod = if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            bind.landscapeLine.visibility = View.GONE
            bind.typhoonInfoView.visibility = View.GONE
            bind.tvTitle.text = "未知区域"
            bind.typhoonNoPermissionView.visibility = View.VISIBLE
            "我的位置: —"
        } else {
            bind.landscapeLine.visibility = View.VISIBLE
            bind.typhoonInfoView.visibility = View.VISIBLE
            bind.typhoonNoPermissionView.visibility = View.GONE
           "我的位置:当前位置距离台风中心" + distanceKm + "公里"
        }
        // TextSpanHelper receives the text, the span range covering the leading label, and
        // mineLocation as the target view.
        val ssb = SpannableStringBuilder(distanceMethod)
        TextSpanHelper.setSpan(this@TyphoonDetailActivity,
            ssb, 0, "我的位置".length, bind.mineLocation)
    }
    /**
     * Replaces the default my-location icon with a view inflated from location_circle_layout, and
     * uses a 5 px accuracy circle stroke in the colours above.
     */
    private fun setupLocationStyle() {
        val myLocationStyle =
            MyLocationStyle()
        val locationView = layoutInflater.inflate(R.layout.location_circle_layout, null)
        val markerIcon = BitmapDescriptorFactory.fromView(locationView)
        myLocationStyle.myLocationIcon(markerIcon)
        myLocationStyle.strokeColor(STROKE_COLOR)
        myLocationStyle.strokeWidth(5.0f)
        myLocationStyle.radiusFillColor(FILL_COLOR)
        aMap!!.setMyLocationStyle(myLocationStyle)
    }
    /**
     * Called after a marker click with the clicked position. Forecast points are checked first,
     * then past points, matching by string contains. A past-point match runs last, so it
     * overwrites what a forecast match wrote. mine is null when either coordinate string is empty.
     */
    private fun updataLocationTyphoonInfo(mapCenterPoint: LatLng) {
        val lat = "${mapCenterPoint.latitude}"
        val lon = "${mapCenterPoint.longitude}"
        val mine = if (TextUtils.isEmpty(mCurLatitude) || TextUtils.isEmpty(mCurLongitude)) null else LatLng(mCurLatitude.toDouble(), mCurLongitude.toDouble())
        mTyphoonSingleList.forEach { typhoonGroup ->
            val dots = typhoonGroup.points
            // setDistanceMethod runs on every forecast iteration, before the match test.
            // mTyphoonLatng is always set by the marker click handler before this method is
            // called.
            for (point in typhoonGroup.forecast) {
                setDistanceMethod(mine,mTyphoonLatng!!)
                if (point.lat.contains(lat)
                    && point.lng.contains(lon)
                ) {
                    writeTyphoonInfo(typhoonGroup)
                    setArriveTime(point.time)
                    writeSingleTyphoonInfo(point)
                    break
                }
            }
            // Past points also fill in the wind direction, which the ForecastItem overload of
            // writeSingleTyphoonInfo does not touch.
            for (dot in dots) {
                if (dot.lat.contains(lat) && dot.lng.contains(lon)) {
                    writeTyphoonInfo(typhoonGroup)
                    setDistanceMethod(mine,mTyphoonLatng!!)
                    setArriveTime(dot.time)
                    writeSingleTyphoonInfo(dot)
                    break
                }
            }

        }
    }
    override fun initData(savedInstanceState: Bundle?) {
        initMap()
        drawMarker()
        initGeocoderSearch()
        val areaCode = CurrentCity.areaCode
        Log.e("jdoe", "CurrentCity  " +
                "${CurrentCity.cityName}  ${CurrentCity.longitude}  ${CurrentCity.latitude}")
        Log.e("jdoe", "mCurLongitude  $mCurLongitude")
        Log.e("jdoe", "mCurLatitude  $mCurLatitude")
        getLocationAddress(mCurLongitude, mCurLatitude)
        mTyphoonViewModel.loadTyphoon(areaCode, if (CurrentCity.isLocationCity) 1 else 0)
        mTyphoonViewModel.typhoonData.observe(this) {
            // The map is cleared before the null check, so a response without data leaves an empty
            // map.
            aMap?.clear()
            if (it.data == null) return@observe
            val dataList = it.data as ArrayList<TyphoonBean>
            mTyphoonSingleList.clear()
            smoothMoveMarkersList.clear()
                dataList.let { group ->
                    if(group.size > 0){
                        // The seek-bar day labels come from the first group's past points only.
                        val points = group[0].points
                        val listTimes = ArrayList<String>()
                        if (!points.isEmpty()) {
                            for (i in points.indices) {
                                val time = points[i].time
                                // The date part before the space is split on "/", and the third
                                // field is taken as the day.
                                val publishs = time.split(" ")
                                val strings = publishs[0].split("/")
                                var day = ""
                                if (!TextUtils.isEmpty(strings[2])) { //添加时间
                                    // A leading zero is dropped by keeping one character: "05"
                                    // becomes "5", while "15" stays "15".
                                    day = if (strings[2].startsWith("0")) {
                                        strings[2].substring(1, 2)
                                    } else {
                                        strings[2]
                                    }
                                }
                                // Distinct days are kept in the order they first appear. Days 5,
                                // 6, 6, 7 give 5, 6, 7.
                                if (!listTimes.contains(day)) {
                                    listTimes.add(day)
                                }
                            }
                            try {
                                // At most five labels are passed on. With seven distinct days,
                                // only the first five become 日 labels.
                                val times =
                                    if (!listTimes.isEmpty() && listTimes.size > 5) arrayOfNulls<String>(5) else arrayOfNulls<String>(
                                        listTimes.size
                                    )
                                for (i in times.indices) {
                                    times[i] = listTimes[i] + "日"
                                }
                                bind.minWaterSeekView.setTimes(times)
                            } catch (e: Exception) {
                            }
                        }
                }
            }

            mTyphoonSingleList.addAll(dataList)
            if (dataList.isNotEmpty()) {
                // The first group drives the header: distance, name, level, strength, direction
                // and landing time.
                val typhoonGroup = dataList[0]
                //解析后的台风中心点
                var typhoonTitleCenterRound: LatLng = LatLng(
                    typhoonGroup.location[0],
                    typhoonGroup.location[1]
                )
                if (!TextUtils.isEmpty(mCurLatitude) && !TextUtils.isEmpty(mCurLongitude)) {
                    setDistanceMethod(LatLng(mCurLatitude.toDouble(),mCurLongitude.toDouble()),typhoonTitleCenterRound)
                }else{
                    setDistanceMethod(null,typhoonTitleCenterRound)

                }
                // The overlays are drawn last. drawMarker re-adds the user's marker, which the
                // clear above removed.
                writeTyphoonInfo(typhoonGroup)
                setArriveTime(typhoonGroup.land_time)
                drawTyphoonPath(dataList)
                initMove(dataList)
                drawMarker()
            }
            // After a pause or a map click, isPlay is false, so a reload draws the data without
            // starting the ticks.
            if (isPlay) {
                mHandler.sendEmptyMessageDelayed(UPDATE_UI, 1000)
            }
        }


    }
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        bind.ivWaterDetailBack.setOnClickListener {
           finish()
        }
        // Without a network, the method returns here, so none of the listeners below are
        // registered, including the location listener.
        if (!NetworkChecker.isConnected(this@TyphoonDetailActivity)) {
            Toaster.show(getString(R.string.toast_string_tips_no_net))
            bind.tvTitle.text = "未知区域"
            return
        }
        bind.minWaterSeekView.seekBar.setPadding(30, 0, 30, 0)
        bind.minWaterSeekView.setOnTouchListener { v, event -> true }
        // Asks for permission and restarts location on success. The analytics event is sent
        // whether or not permission is granted.
        bind.ivLocation.setOnClickListener {
            PermissionHelper.requestPermission(this@TyphoonDetailActivity, null,
                object : PermissionCallback {
                    override fun onPermissionSuccess() {
                        locationClient.startLocation()
                    }
                })
            AnalyticsTracker.locate(CurrentCity.cityName)
        }
       // Toggles the bottom panel. The toggle view is 27 dp tall while collapsed and 23 dp while
       // expanded.
       bind.typhoonExpand.setOnClickListener {
            val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
            if (expand) {
                expand = false
                bind.typhoonBottomView.visibility = View.GONE
                bind.typhoonExpand.setImageResource(R.drawable.icon_brokenline)
                layoutParams.height = ScreenUtil.dp(27F)
                bind.typhoonExpand.layoutParams = layoutParams
                AnalyticsTracker.expand("收起")
            } else {
                expand = true
                bind.typhoonBottomView.visibility = View.VISIBLE
                bind.typhoonExpand.setImageResource(R.drawable.icon_straightline)
                layoutParams.height = ScreenUtil.dp(23F)
                bind.typhoonExpand.layoutParams = layoutParams
                AnalyticsTracker.expand("展开")
            }
           }
            bind.typhoonNoPermissionView.setOnClickListener { PermissionHelper.requestPermission(this@TyphoonDetailActivity,null,object :
                    PermissionCallback {
                    override fun onPermissionSuccess() {
                        locationClient.startLocation()
                    }
                }) }
                // Returning true tells AMap the click was handled. With no data loaded, the click
                // is consumed and nothing else happens.
                aMap?.setOnMarkerClickListener { marker ->
                    if (mTyphoonSingleList.isEmpty()) return@setOnMarkerClickListener true
                    val latLng = marker.position
                    // A marker whose coordinate string is contained in the user's latitude or
                    // longitude is taken as the user's own marker. With mLocationLat 22.5 and a
                    // marker latitude of 22.5, the else branch runs and the first group's location
                    // becomes the target.
                    if(!(mLocationLat.toString().contains("${latLng.latitude}") || mLocationLon.toString().contains("${latLng.longitude}"))){
                        mTyphoonLatng= LatLng(latLng.latitude,latLng.longitude)
                        val lat = "${latLng.latitude}"
                        val lon = "${latLng.longitude}"
                        // When a group's first past point matches the clicked marker, the seek-bar
                        // day labels are rebuilt from that group in the same way as in the data
                        // observer.
                        for (typhoonGroup in mTyphoonSingleList) {
                            // The first group with no points ends the scan, so later groups are
                            // not checked.
                            if (typhoonGroup.points.isEmpty()) {
                                break
                            }
                            if (typhoonGroup.points.size > 0) {
                                typhoonGroup.points[0]?.let { pointItem ->
                                    if (pointItem.lat.contains(lat) && pointItem.lng.contains(lon)) {
                                        val points = typhoonGroup.points
                                        val listTimes = ArrayList<String>()
                                        if (!points.isEmpty()) {
                                            for (i in points.indices) {
                                                val time = points[i].time
                                                val publishs = time.split(" ")
                                                val strings = publishs[0].split("/")
                                                var day = ""
                                                if (!TextUtils.isEmpty(strings[2])) { //添加时间
                                                    day = if (strings[2].startsWith("0")) {
                                                        strings[2].substring(1, 2)
                                                    } else {
                                                        strings[2]
                                                    }
                                                }
                                                if (!listTimes.contains(day)) {
                                                    listTimes.add(day)
                                                }
                                            }
                                            try {
                                                val times =
                                                    if (!listTimes.isEmpty() && listTimes.size > 5) arrayOfNulls<String>(5) else arrayOfNulls<String>(
                                                        listTimes.size
                                                    )
                                                for (i in times.indices) {
                                                    times[i] = listTimes[i] + "日"
                                                }
                                                bind.minWaterSeekView.setTimes(times)
                                            } catch (e: Exception) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }else{
                        mTyphoonLatng =
                            LatLng(mTyphoonSingleList[0].location[0],
                                mTyphoonSingleList[0].location[1])
                    }

                    // The info panel is refreshed for the clicked position in both branches, after
                    // mTyphoonLatng has been set.
                    updataLocationTyphoonInfo(latLng)
                    true
                }

                // Moves the user's point to the clicked place, but only as strings: mLocationLat
                // and mLocationLon stay unchanged, so the location marker does not move. The map
                // is then redrawn without movers, and playback is stopped with isRestart set.
                aMap?.setOnMapClickListener { latLng ->
                    if (latLng == null) return@setOnMapClickListener
                    showClickMarker = true
                    // These strings feed the reverse geocode below and later getLocationAddress
                    // calls from refresh.
                    mCurLongitude = "" + latLng.longitude
                    mCurLatitude = "" + latLng.latitude
                    if (null == mClickMarkerOption) {
                        mClickMarkerOption = MarkerOptions()
                        mClickMarkerOption!!.draggable(false)
                    }
                    mClickMarkerOption!!.position(latLng)
                    val cameraLocation = getCameraLocation(latLng)
                    val cameraUpdate = CameraUpdateFactory.changeLatLng(cameraLocation)
                    aMap!!.animateCamera(cameraUpdate)
                    // Clearing removes every overlay, including the movers. drawMarker,
                    // drawTyphoonPath and initLocationMark redraw a static picture.
                    aMap?.clear()
                    drawMarker()
                    getLocationAddress(mCurLongitude, mCurLatitude)
                    drawTyphoonPath(mTyphoonSingleList)
                    initLocationMark(mTyphoonSingleList)
                    if (mTyphoonLatng == null) {
                        // no typhoon loaded yet, so there is no center to measure to
                        if (mTyphoonSingleList.isNotEmpty()) {
                            setDistanceMethod(latLng,
                                LatLng(mTyphoonSingleList[0].location[0],mTyphoonSingleList[0].location[1]))
                        }
                    }else{
                        setDistanceMethod(latLng,mTyphoonLatng!!)
                    }
                    // Playback stops at 0 with the play icon shown. Because isRestart is true, the
                    // next tap on that icon reloads the data.
                    mHandler.removeMessages(UPDATE_UI)
                    isPlay = false
                    isRestart = true
                    mCount = 0
                    bind.minWaterSeekView.seekBar.setProgress(mCount)
                    Glide.with(this@TyphoonDetailActivity).load(R.drawable.icon_min_water_play).into(bind.ivSeekbarStatus)

                }
                bind.ivWaterDetailBack.setOnClickListener { finish() }
                // The reset happens before the reload, so the observer sees isPlay true and mCount
                // 0 and starts playback again.
                bind.ivRefresh.setOnClickListener {
                    resetTyphoonPath()
                    mTyphoonViewModel.loadTyphoon(CurrentCity.areaCode!!,if (CurrentCity.isLocationCity) 1 else 0)
                    getLocationAddress(mCurLongitude, mCurLatitude)
                    AnalyticsTracker.refresh(CurrentCity.cityName)
                }
                // The tap follows three states: playing pauses, a pending restart reloads from
                // scratch and clears the flag, and otherwise playback starts or resumes.
                bind.ivSeekbarStatus.setOnClickListener {
                    if(isPlay){
                        pauseTyphoonPath()
                        AnalyticsTracker.playback("暂停")
                    }else if(isRestart){
                        resetTyphoonPath()
                        mTyphoonViewModel.loadTyphoon(CurrentCity.areaCode!!,if (CurrentCity.isLocationCity) 1 else 0)
                        isRestart = false
                    }else{
                        startTyphoonPath()
                        AnalyticsTracker.playback("播放")
                    }
                }
                bind.plusIv.setOnClickListener {
                    changeCamera(CameraUpdateFactory.zoomIn())
                    AnalyticsTracker.zoomIn(CurrentCity.cityName)
                }
                bind.minusIv.setOnClickListener {
                    changeCamera(CameraUpdateFactory.zoomOut())
                    AnalyticsTracker.zoomOut(CurrentCity.cityName)
                }
        // A result is applied only when activate has supplied mListener, the result is non-null,
        // the map is alive and the fix succeeded. A failure is only logged.
        locationClient.setLocationListener { result ->
            if (mListener != null) {
                if (result != null) {
                    if (aMap != null) {
                        if (result.isSuccess) {
                            showClickMarker = false
                            // Location stops after the first successful fix, so each tap on the
                            // locate button yields a single update.
                            locationClient.stopLocation()
                            aMap!!.animateCamera(
                                CameraUpdateFactory.changeLatLng(
                                    getCameraLocation(LatLng(result.latitude,
                                        result.longitude))
                                )
                            )
                            aMap!!.moveCamera(CameraUpdateFactory.zoomTo(originalZoom))
                            mCurLongitude = "" + result.longitude
                            mCurLatitude = "" + result.latitude
                            // Unlike a map click, a fix updates both the strings and the doubles,
                            // so drawMarker moves the location marker to the fix.
                            mLocationLat = result.latitude
                            mLocationLon = result.longitude

                            getLocationAddress(mCurLongitude, mCurLatitude)
                            // the typhoon list may still be empty when the location arrives
                            if (mTyphoonSingleList.isNotEmpty()) {
                                setDistanceMethod(LatLng(result.latitude,result.longitude),
                                    LatLng(mTyphoonSingleList[0].location[0],
                                    mTyphoonSingleList[0].location[1]))
                            }
                            // The old location and click markers are removed. With showClickMarker
                            // now false, only the location marker is added back.
                            drawMarker()
                        } else {
                            Log.e("AmapErr", "定位失败," + result.errorMessage)
                        }
                    }
                }
            }
        }
            }

            /**
             * bind is assigned only in the setContentView override, so bind.map is reachable here
             * only once super.onCreate has run it. AMap's MapView needs its lifecycle calls
             * forwarded, here and in the overrides below.
             */
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                bind.map.onCreate(savedInstanceState)
            }

            /**
             * Cancelling every queued tick and stopping the movers keeps callbacks from reaching
             * the map after it is released. aMap set to null makes the null-checking draw helpers
             * return early.
             */
            override fun onDestroy() {
                super.onDestroy()
                bind.map.onDestroy()
                locationClient.onDestroy()
                mLocationMarkerOption = null
                mListener = null
                // Passing null removes every pending message and callback on this handler.
                mHandler.removeCallbacksAndMessages(null)
                smoothMoveMarkersList.forEach { it.stopMove() }
                aMap?.clear()
                aMap = null
            }

            override fun onPause() {
                super.onPause()
                bind.map.onPause()
                AnalyticsTracker.onPause()
            }

            override fun onResume() {
                super.onResume()
                bind.map.onResume()
                AnalyticsTracker.onResume()
            }

            override fun onSaveInstanceState(outState: Bundle) {
                super.onSaveInstanceState(outState)
                bind.map.onSaveInstanceState(outState)
            }

            /**
             * Location updates stop whenever the activity leaves the screen. The locate button or
             * initMap starts them again.
             */
            override fun onStop() {
                super.onStop()
                locationClient.stopLocation()
            }

            /**
             * The only place bind is assigned. Every other use of bind depends on this override
             * having run.
             */
            override fun setContentView() {
                bind = ActivityTyphoonDetailBinding.inflate(layoutInflater)
                setContentView(bind.root)
            }

            /**
             * Fills the level, strength and direction fields from a past point.
             */
            fun writeSingleTyphoonInfo(points: Points) {
                bind.mostTyphoonLevel.setText("${points.power}级")
                bind.typhoonStrong.setText(points.strong)
                bind.windDirection.setText(points.movedirection)
            }

            /**
             * The name, level and strength come from the group itself, while the wind direction
             * comes from its first past point.
             */
            fun writeTyphoonInfo(typhoonBean: TyphoonBean) {
                bind.locationAddressTv.text = typhoonBean.name
                bind.mostTyphoonLevel.text = "${typhoonBean.power}级"
                bind.typhoonStrong.text = typhoonBean.strong
                bind.windDirection.text = typhoonBean.points[0].movedirection

            }

            /**
             * The forecast version leaves the wind direction as it was, since only level and
             * strength are written.
             */
            fun writeSingleTyphoonInfo(points: ForecastItem) {
                bind.mostTyphoonLevel.text = "${points.power}级"
                bind.typhoonStrong.text = points.strong
            }

            /**
             * Created on first access, which is the startLocation call in initMap. onStop and
             * onDestroy act on the same instance.
             */
            private val locationClient: LocationClient by lazy {
                LocationClient.create(LocationClientListener(this@TyphoonDetailActivity))
            }
            /**
             * Applies the update at once, without animation. The zoom buttons use it for
             * single-step zoom in and out.
             */
            private fun changeCamera(update: CameraUpdate) {
                aMap!!.moveCamera(update)
            }

            private fun getCameraLocation(location: LatLng): LatLng {
                bind.map.height
                return location
            }

            /**
             * AMap calls this once the location layer is enabled. The listener is only stored and
             * checked for null before fixes are applied.
             */
            override fun activate(mListener: LocationSource.OnLocationChangedListener?) {
                this.mListener = mListener
            }

            override fun deactivate() {
            }
        }
