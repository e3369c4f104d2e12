/*
 * Maps weather codes to drawable icons and fetches a city's weather with a ten-minute cache stored
 * through SPUtils. getWeather reads a per-city timestamp and JSON body and answers from them when
 * they are fresh. Otherwise it requests daily weather through HttpMethod and writes both keys back
 * on success before invoking the callback.
 */
package com.dorrezo.project.cooperative.system.utils

import android.content.Context

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.application.MyApplication
import com.dorrezo.project.cooperative.system.bean.WeatherResultBean
import com.dorrezo.project.cooperative.system.http.HttpMethod

import io.reactivex.observers.DisposableObserver

object WeatherCacheUtils {
    /**
     * 获取天气图标
     * @param weatherCode 天气代码
     * @return 响应图标资源
     */
    fun getWeatherIcon(weatherCode: String?): Int {
        // A null code gets the same fallback icon as code "9" and any code not listed below.
        if (null == weatherCode) {
            return R.drawable.tq_ying
        }
        when (weatherCode) {
            "0", "1", "2", "3" -> //晴
                return R.drawable.tq_qing
            "4", "5", "6", "7", "8" -> //云
                return R.drawable.tq_yun
            "9" -> //阴
                return R.drawable.tq_ying
            "10", "11", "12", "13", "14", "15", "16", "17", "18", "19" -> //雨
                return R.drawable.tq_yu
            "20", "21", "22", "23", "24", "25" -> //雪
                return R.drawable.tq_xue
            "26", "27", "28", "29" -> //沙尘
                return R.drawable.tq_shachen
            "30" -> //雾
                return R.drawable.tq_wu
            "31" -> //雾
                return R.drawable.tq_wu
            "32", "33" ->
                return R.drawable.tq_qing
            "34", "35", "36", "38" ->
                return R.drawable.tq_qing
            "37" ->
                return R.drawable.tq_xue
        }
        return R.drawable.tq_ying
    }
    /**
     * 网络请求天气
     */
    fun getWeather(city: String, callback: (WeatherResultBean) -> Unit){
        // There are two keys per city: one holds the time of the last request and the other holds
        // the response as JSON. Both must exist for the cache to be used.
        val cloybSteamKey = "TQ2_$city"
        val cloybSteamDataKey = "TQ2_DATA_$city"
        // This time is taken before the request and stored on success, so the cache age counts
        // from when the request started.
        val finalTime = System.currentTimeMillis()
        if (SPUtils.getInstance().contains(cloybSteamKey) && SPUtils.getInstance().contains(cloybSteamDataKey)){//如果包含对应的key
            val lastTime = SPUtils.getInstance().getLong(cloybSteamKey, 0)
            val weatherResultBean = GsonUtils.fromJson(SPUtils.getInstance().getString(cloybSteamDataKey), WeatherResultBean::class.java)
            // The limit is 10 * 60 * 1000 = 600000 ms. A timestamp 599999 ms old is served from
            // cache and the callback runs before getWeather returns. A timestamp 600000 ms old, or
            // JSON that parses to null, falls through to the network.
            if (finalTime - lastTime < 10 * 60 * 1000 && weatherResultBean!=null){//未超过10分钟且有缓存则直接使用，否则重新获取
                callback(weatherResultBean)
                return
            }
        }
        val cloybWeatherUrl = "https://api.seniverse.com/v3/weather/daily.json?key=YOUR_SENIVERSE_KEY&location=$city"
        HttpMethod.getInstance()
            .toSubscribe(
                HttpMethod.getInstance().appService.getWeather(cloybWeatherUrl),
                object : DisposableObserver<WeatherResultBean>() {
                    override fun onNext(weatherResultBean: WeatherResultBean) {
                        SPUtils.getInstance().put(cloybSteamKey, finalTime)
                        SPUtils.getInstance().put(cloybSteamDataKey, GsonUtils.toJson(weatherResultBean))
                        callback(weatherResultBean)
                    }

                    // On failure only a toast is shown. The callback is not invoked and the cached
                    // keys stay as they were.
                    override fun onError(e: Throwable) {
                        ToastUtil.toast(MyApplication.getInstance() as Context?, "未获取到天气信息")
                    }

                    override fun onComplete() {}
                }
            )
    }
}
