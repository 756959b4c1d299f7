/*
 * Gathers unrelated ad, device-id, statistics, parsing and crypto helpers in one singleton. The ad
 * entry points first check AuditUtil.isAdEnabled for the option and, when it is off, run the
 * caller's callback at once instead of loading an ad. getOaid gets the application through
 * reflection, caches the reflected method in ReflectionCache, and refreshes the cache held by
 * MeizuOaidHelper in place. The two record methods build a small JSON string and pass it to a
 * recorder. The one piece of mutable state, recorder, is reused only by recordResponse.
 */
package reward

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.JsonReader
import android.util.JsonToken

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import callback.Callback
import com.amap.api.col._3nsl.RewardVideoHelper
import com.amap.api.col._3nsl.o8
import com.amap.api.col._3nsl.qe
import com.amap.api.col._3nsl.re
import com.amap.api.maps.model.LatLng
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.bumptech.glide.repackaged.com.google.common.collect.CipherIv
import com.elvadex.satellitemapfree.data.net.StationsRes
import com.elvadex.satellitemapfree.util.AutoRewardCallback
import com.elvadex.satellitemapfree.util.RewardAdCallback
import com.elvadex.satellitemapfree.util.RewardVideoCallback
import com.welsalia.common.topon.AutoRewardEventListener
import com.welsalia.common.topon.AutoRewardLoadListener
import com.welsalia.common.util.AuditUtil
import com.welsalia.topon.module.reward.AutoRewardQueue
import com.welsalia.topon.module.reward.AutoRewardShow
import com.welsalia.topon.module.reward.AutoRewardTimeout
import com.welsalia.topon.module.reward.AutoShowLifecycleObserver

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import logging.ErrorLogger
import meizu.MeizuOaidHelper
import model.ScalePair
import oaid.OaidGetter

import org.json.JSONException
import org.json.JSONObject

import parser.JsonValueParser
import reflect.ReflectionCache

object AdHelper : OaidGetter, Callback, JsonValueParser {

    /**
     * Output keeps the input's size and order, so index i of the result belongs to station i of
     * the list.
     */
    fun toLatLngList(list: MutableList<StationsRes>): ArrayList<LatLng?> {
        val latLngList = ArrayList<LatLng?>()
        list.forEach {
            val lng_lat = it.lng_lat
            val latLng: LatLng? = if ("" == lng_lat || null == lng_lat) {
                null
            } else {
                // lng_lat is "longitude;latitude": "116.4;39.9" gives LatLng(39.9, 116.4). A
                // non-empty value with no ';' or a non-numeric part throws.
                val lngLat = lng_lat.split(";")
                LatLng(lngLat[1].toDouble(), lngLat[0].toDouble())
            }
            latLngList.add(latLng)
        }
        return latLngList
    }


    fun showRewardVideo(
        fragment: Fragment,
        adOption: String,
    ) {
        // The callback's body is empty, so nothing runs on reward; use showRewardVideoWithOptions
        // to act on success.
        RewardVideoHelper.show(
            fragment.requireActivity(), "YOUR_REWARD_PLACEMENT_ID", adOption,
            RewardAdCallback {}
        )
    }

    fun showAutoRewardVideo(fragment: Fragment, adOption: String, successAction: () -> Unit) {
        val activity = fragment.requireActivity()

        // Every outcome below goes through this one wrapper, so the caller's action is reached
        // only through it.
        val safeSuccessAction = AutoRewardCallback(adOption, successAction)

        // When the option check fails, the callback runs without showing an ad.
        if (!AuditUtil.isAdEnabled(adOption)) {
            safeSuccessAction.invoke(true)
            return
        }

        // Shared with the event listener, which can record in it whether a reward was earned.
        val rewardedRef = Ref.BooleanRef()
        val rewardAdLoadListener =
            AutoRewardLoadListener(null, safeSuccessAction)

        val rewardAdListener = AutoRewardEventListener(null, rewardedRef, safeSuccessAction)

        // A ready ad is shown at once in the activity's lifecycle scope.
        if (ATRewardVideoAutoAd.isAdReady("YOUR_AUTO_REWARD_PLACEMENT_ID")) {
            activity.lifecycleScope.launch(
                block = AutoRewardShow(
                    activity,
                    "YOUR_AUTO_REWARD_PLACEMENT_ID",
                    rewardAdListener
                )
            )
        } else {
            // Not ready yet: queue the show request and start the 10 s timeout.
            val showRequest = AutoRewardQueue.ShowRequest(
                activity,
                "YOUR_AUTO_REWARD_PLACEMENT_ID",
                AutoRewardQueue.ShowAction(rewardAdListener)
            )
            AutoRewardQueue.requests.add(showRequest)


            activity.lifecycleScope.launch(
                block = AutoRewardTimeout(
                    10000L,
                    rewardAdLoadListener,
                    activity
                )
            )

            // The observer is tied to this activity, so its work follows that activity's
            // lifecycle.
            activity.lifecycle.addObserver(AutoShowLifecycleObserver(activity))
        }

    }

    /**
     * Shows the interstitial, then runs the callback when it closes; with the option's ad off, runs
     * it at once. A failed load is tried again up to maxLoads loads in all, then the callback runs.
     */
    fun showInterAd(activity: FragmentActivity, adOption: String, callback: Callback, maxLoads: Int) {
        if (!AuditUtil.isAdEnabled(adOption)) {
            callback.onCallback()
            return
        }
        val interstitial = ATInterstitial(activity, "YOUR_INTER_PLACEMENT_ID")
        // Counts the load already started; with maxLoads 3 a load fails at 1, 2 and 3, and the
        // third fail (3 < 3 is false) runs the callback, so there are three loads in all. maxLoads
        // of 0 or 1 gives one load.
        var loads = 1
        interstitial.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                interstitial.show(activity)
            }

            override fun onInterstitialAdLoadFail(error: AdError) {
                if (loads++ < maxLoads) interstitial.load() else callback.onCallback()
            }

            override fun onInterstitialAdClose() {
                callback.onCallback()
            }
        })
        interstitial.load()
    }

    /**
     * AdHelper is itself a Callback whose onCallback does nothing.
     */
    override fun onCallback() {
    }

    override fun getOaid(context: Context): String? {
        val currentApplication: Context? = try {
            // The reflected method is looked up once and cached for later calls.
            if (ReflectionCache.currentApplicationMethod == null) {
                val method = Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                ReflectionCache.currentApplicationMethod = method
                method.isAccessible = true
            }
            ReflectionCache.currentApplicationMethod!!.invoke(null) as Context?
        } catch (e: Exception) {
            null
        }
        // Support is checked against the application from reflection, while the query below uses
        // the caller's applicationContext.
        if (currentApplication == null || !MeizuOaidHelper.getInstance().isSupported(currentApplication, false)) {
            return null
        }
        val helper = MeizuOaidHelper.getInstance()
        val applicationContext = context.applicationContext
        val cache = helper.oaidCache
        var oaid: String? = null
        // With no cache the result is null; a cache whose expireTime is still in the future
        // returns its value without a query.
        if (cache != null) {
            if (cache.expireTime > System.currentTimeMillis()) {
                oaid = cache.value
            } else if (helper.isSupported(applicationContext, true)) {
                val uri: Uri =
                    Uri.parse("content://com.meizu.flyme.openidsdk/")
                var cursor: Cursor? = null
                try {
                    cursor = applicationContext.contentResolver
                        .query(uri, null, null, arrayOf(cache.queryKey), null)
                    if (cursor != null) {
                        val result = MeizuOaidHelper.parseResult(cursor)
                        oaid = result.value
                        // The cache is updated in place, so later calls reuse this value until the
                        // new expireTime passes.
                        cache.value = oaid
                        cache.expireTime = result.expireTime
                        // A result code other than 1000 makes the helper refresh its support state
                        // and check it again.
                        if (result.code != 1000) {
                            helper.refreshSupport(applicationContext)
                            if (!helper.isSupported(applicationContext, false)) {
                                helper.isSupported(applicationContext, true)
                            }
                        }
                    } else if (helper.isSupported(applicationContext, false)) {
                        helper.isSupported(applicationContext, true)
                    }
                } catch (th: Exception) {
                } finally {
                    cursor?.close()
                }
            }
        }
        return oaid
    }

    fun getSystemProperty(propName: String): String? {
        var value: String? = ""
        try {
            val systemProperties = Class.forName("android.os.SystemProperties")
            // Reads through the hidden android.os.SystemProperties.get with an empty default; a
            // missing property or a reflection failure gives an empty string.
            value = systemProperties.getMethod("get", String::class.java, String::class.java)
                .invoke(systemProperties, propName, "") as String?
        } catch (ex: Exception) {
        }
        return value
    }

    /**
     * Created on first use by recordResponse and then kept; recordRequest does not use it.
     */
    var recorder: qe? = null


    fun buildResponseStatJson(reqPath: String?, timeSpent: Long, success: Boolean): String? {
        try {
            // ("/a", 120, true) gives {"RequestPath":"/a","ResponseTime":120,"Success":true}; a
            // null reqPath is written as the text null.
            return "{\"RequestPath\":\"$reqPath\",\"ResponseTime\":$timeSpent,\"Success\":$success}"
        } catch (th: Throwable) {
            o8.g(
                th,
                "StatisticsUtil",
                "generateNetWorkResponseStatisticsEntity"
            )
            return null
        }
    }

    fun buildRequestStatJson(reqPath: String?, isCache: Boolean): String? {
        try {
            var reqPath = reqPath
            var parmString = ""
            // Splits at the first '?': "/v1/x?a=1" gives path "/v1/x" and parameters "a=1";
            // "/v1/x?" gives empty parameters. A '?' at index 0 is not split, and a null reqPath
            // throws here and ends in the catch, returning null.
            val spl = reqPath!!.indexOf("?")
            val len = reqPath.length
            if (spl > 0) {
                val index = spl + 1
                parmString = if (index < len) {
                    reqPath.substring(index)
                } else {
                    ""
                }
                reqPath = reqPath.substring(0, spl)
            }
            return "{\"RequestPath\":\"$reqPath\",\"RequestParm\":\"$parmString\",\"IsCacheRequest\":$isCache}"
        } catch (th: Throwable) {
            o8.g(
                th,
                "StatisticsUtil",
                "generateNetWorkResponseStatisticsEntity"
            )
            return null
        }
    }

    fun mergeJson(first: JSONObject?, second: JSONObject?): JSONObject {
        val target = JSONObject()
        try {
            // first is copied before second, so on a duplicate key the value from second wins.
            // Null inputs are skipped, and two nulls give an empty object.
            for (json in arrayOf(first, second)) {
                if (json != null) {
                    val keys: Iterator<String> = json.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = json[key]
                        target.put(key, value)
                    }
                }
            }
        } catch (e: JSONException) {
            // On an error the partly filled object is still returned.
            ErrorLogger.logError(e)
        }
        return target
    }

    fun recordResponse(context: Context, reqpath: String, timespent: Long, succ: Boolean) {
        try {
            val data = buildResponseStatJson(reqpath, timespent, succ)
            // Nothing is recorded when the JSON could not be built.
            if (data != null && data.isNotEmpty()) {
                // Reuse one recorder across calls
                if (recorder == null) {
                    recorder = qe(context, "sea", "9.7.2", "O002")
                }
                recorder?.a(data)
                re.c(recorder, context)
            }
        } catch (th: Throwable) {
            o8.g(
                th,
                "StatisticsUtil",
                "recordResponseAction"
            )
        }
    }

    fun recordRequest(context: Context, reqpath: String, isCache: Boolean) {
        try {
            val data = buildRequestStatJson(reqpath, isCache)
            if (data != null && data.isNotEmpty()) {
                // A new recorder is made on each call, unlike recordResponse.
                val recorder = qe(context, "sea", "9.7.2", "O006")
                recorder.a(data)
                re.c(recorder, context)
            }
        } catch (th: Throwable) {
            o8.g(
                th,
                "StatisticsUtil",
                "recordResponseAction"
            )
        }
    }


    /**
     * Accepts either a bare pair of numbers or an array whose first two numbers are read; any
     * further values at that level are skipped.
     */
    override fun parseRatio(
        reader: JsonReader,
        mapViewWidth: Float,
    ): Any? {
        var hasArrayStart = false
        if (reader.peek() === JsonToken.BEGIN_ARRAY) {
            hasArrayStart = true
            reader.beginArray()
        }
        val x = reader.nextDouble().toFloat()
        val y = reader.nextDouble().toFloat()
        while (reader.hasNext()) {
            reader.skipValue()
        }

        if (hasArrayStart) {
            reader.endArray()
        }
        // Both values are percentages of the map view width, y included: [50, 25] with width 800
        // gives (400, 200).
        return ScalePair(x / 100 * mapViewWidth, y / 100 * mapViewWidth)
    }

    /**
     * Key bytes come straight from seed.toByteArray(); a key the cipher rejects, a bad IV, bad
     * padding or any other failure returns null rather than throwing.
     */
    fun decrypt3DES(seed: String, cleartext: ByteArray?, iv: String?): ByteArray? {
        var cleartext = cleartext
        try {
            val keySpec = SecretKeySpec(seed.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                keySpec,
                IvParameterSpec(CipherIv.bytes(cipher, iv))
            )
            cleartext = cipher.doFinal(cleartext)
        } catch (e: Exception) {
            cleartext = null
        }
        return cleartext
    }

    /**
     * Same key, IV and mode handling as decrypt3DES, in encrypt mode; a failure returns null.
     */
    fun encrypt3DES(seed: String, cleartext: ByteArray?, iv: String?): ByteArray? {
        var cleartext = cleartext
        try {
            val keySpec = SecretKeySpec(seed.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                keySpec,
                IvParameterSpec(CipherIv.bytes(cipher, iv))
            )
            cleartext = cipher.doFinal(cleartext)
        } catch (e: Exception) {
            cleartext = null
        }
        return cleartext
    }

    /**
     * adid and successAction have defaults, so callers can pass only the activity and option;
     * successAction is wrapped in RewardVideoCallback.
     */
    fun showRewardVideoWithOptions(
        activity: FragmentActivity,
        adOption: String,
        successAction: () -> Unit = {},
        adid: String = "YOUR_REWARD_PLACEMENT_ID",
    ) {
        RewardVideoHelper.show(
            activity,
            adid,
            adOption,
            RewardVideoCallback(successAction)
        )
    }
}
