// Stand-in for the ad SDK's loader: answers each request on the main thread with one ad built
// from it; a request whose position id is not positive fails with a message.
package com.meltezo.adsdkgroup.loader

import adlistener.AdLoadListener
import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.model.AdEntity
import com.meltezo.adsdkgroup.model.CAdData
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import com.meltezo.adsdkgroup.model.video.CAdVideoData

internal fun postMain(delayMs: Long = 0, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, delayMs)
}

object SdkAdLoader {
    /** What the ads answered are like; a non-null [error] makes every request fail with it. */
    class Answer(val adType: Int = 1002, val renderType: Int = 1, val imageUrl: String? = null, val error: String? = null)

    /** Test knob: the kind of ad the next requests get. */
    @JvmField var answer = Answer()

    /** The last ad handed out. */
    @JvmField var lastAd: CAdData<*>? = null

    fun loadAd(activity: Activity?, config: BaseAdRequestConfig, listener: AdLoadListener<CAdData<*>>) =
        answer(config.requestPosId, config.adPage, listener) { a, e -> CAdData(a.adType, a.renderType, config.adPage, a.imageUrl, e) }

    fun loadVideo(activity: Activity?, config: BaseAdRequestConfig, listener: AdLoadListener<CAdVideoData<*>>) =
        answer(config.requestPosId, config.adPage, listener) { a, e -> CAdVideoData(a.adType, a.renderType, config.adPage, a.imageUrl, e) }

    fun loadSplash(activity: Activity?, posId: Int, goldPosition: Boolean, adPage: String?, position: Int,
                   listener: AdLoadListener<CAdSplashData<*>>) =
        answer(posId, adPage, listener) { a, e -> CAdSplashData(a.adType, a.renderType, adPage, a.imageUrl, e) }

    private fun <T : CAdData<*>> answer(posId: Int, page: String?, listener: AdLoadListener<T>, build: (Answer, AdEntity) -> T) {
        val a = answer
        postMain {
            val error = a.error ?: if (posId <= 0) "no ad for position id $posId ($page)" else null
            if (error != null) {
                listener.onAdFail(error)
            } else {
                val entity = if (a.adType == 1055) AdEntity.AdExt("ad.app.p$posId") else AdEntity()
                listener.onAdLoad(build(a, entity).also { lastAd = it })
            }
        }
    }
}
