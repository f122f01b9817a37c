/*
 * Finds the device's current city with the Baidu location SDK and reports the matching name from a
 * local city database. startLocation stores the callback and context, then creates, configures and
 * starts a LocationClient. Each fix goes to processLocation, which parses the city, stops the
 * client once a name is found, looks it up through queryCity and passes the stored city's name to
 * the callback. stopLocation stops the client and closes the shared database handle.
 */
package com.calrizo.taltatra.utils

import android.annotation.SuppressLint
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.calrizo.taltatra.contants.Constants
import com.calrizo.taltatra.context.relationship.AdvanceSearchUtil
import com.calrizo.taltatra.dto.SearchCity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException

class BaiLocationHelp {
    private var context: Context? = null
    private var callBack: ((String) -> Unit)? = null

    private var locationClient: LocationClient? = null
    private var database: SQLiteDatabase? = null

    /**
     * Copies city.db through AdvanceSearchUtil on every call; a copy failure is only printed, and
     * the query still runs.
     */
    private fun queryCity(locatedCity: String): SearchCity? {
        try {
            AdvanceSearchUtil.copyDatabase(context, "city.db")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Opened on the first lookup and reused by later lookups until stopLocation closes it.
        if (database == null) {
            database = SQLiteDatabase.openOrCreateDatabase(Constants.LocalCityDb.DATABASE_DIR + "city.db", null)
        }
        //开始查询，根据定位出的城市，查询本地数据库
        return AdvanceSearchUtil.queryCity(database, "mycity", locatedCity)
    }

    /**
     * 解析定位信息中的城市信息
     */
    private fun parseCity(location: BDLocation): String {
        // Only GPS and network fixes supply a city; any other fix type yields an empty string,
        // which processLocation filters out.
        var city = if (location.locType == BDLocation.TypeGpsLocation
                || location.locType == BDLocation.TypeNetWorkLocation) {
            location.city
        } else {
            ""
        }

        // Drops one trailing 市, so "北京市" becomes "北京"; a null city ends up as an empty string
        // below.
        if (city != null && !TextUtils.isEmpty(city) && "市" == city[city.length - 1].toString()) {
            city = city.substring(0, city.length - 1)
        }
        return if (!TextUtils.isEmpty(city)) city!! else ""
    }


    /**
     * 配置定位
     */
    private fun configureOption() {
        val option = LocationClientOption()
        // 设置定位模式：高精度模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setCoorType("gcj02")        // 坐标系

        // Asks for a fix every 1000 ms, so the listener keeps firing until a city is found or
        // stopLocation runs.
        option.setScanSpan(1000)  // 设置定位时间间隔

        option.setIsNeedAddress(true)      // 需要地址信息

        // Requires locationClient to exist already; startLocation creates it before calling this.
        locationClient!!.locOption = option
    }

    /**
     * 处理定位
     */
    @SuppressLint("CheckResult")
    private fun processLocation(location: BDLocation) {
        Observable.just(location)
                .filter { true }
                .map { location -> parseCity(location) }//解析城市
                .filter { it ->
                    val found = !TextUtils.isEmpty(it)
                    // Stops further updates once a non-empty city is parsed; empty results leave
                    // the client running.
                    if (found) {
                        locationClient!!.stop()
                    }
                    found
                }
                .map { this.queryCity(it) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ currentCity ->
                    if (currentCity != null) {
                        callBack?.invoke(currentCity.name)
                    }
                }, { it.printStackTrace() })

    }

    /**
     * 开始定位
     */
    fun startLocation(context: Context, callBack: (String) -> Unit) {
        this.callBack = callBack
        this.context = context
        // The client gets the application context, while the given context is kept for copying the
        // database.
        locationClient = LocationClient(context.applicationContext)
        // 设置定位监听
        locationClient!!.registerLocationListener { location -> processLocation(location) }
        configureOption()
        locationClient!!.start()
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        locationClient?.stop()
        database?.close()
        database = null
    }
}
