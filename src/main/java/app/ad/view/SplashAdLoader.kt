/*
 * Requests a splash ad through SdkAdLoader.loadSplash and draws it into the given container.
 * Factory.create stores the activity, page, position, container, posId and a SplashCallback, and
 * load() then sends the request. On success the data is stored, the success callback runs, a
 * SplashAdListener turns SDK events into SplashCallback calls, and renderSplash draws the ad. On
 * failure only the fail callback runs.
 */
package app.ad.view

import android.app.Activity
import android.view.ViewGroup
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.splash.CAdSplashData
import h0.ResultCallback
import adlistener.AdLoadListener
import adlistener.SplashAdListener
import splash.SplashCallback

class SplashAdLoader {
  private var activity: Activity? = null
  private var adPage: String? = null
  private var position: Int = 0
  private var container: ViewGroup? = null
  private var posId: Int = 0

  private var successCallback: ResultCallback<CAdSplashData<*>>? = null
  private var failCallback: ResultCallback<String>? = null

  private var splashCallback: SplashCallback? = null

  private var splashData: CAdSplashData<*>? = null

  fun setSuccessCallback(successCallback: ResultCallback<CAdSplashData<*>>?): SplashAdLoader {
    this.successCallback = successCallback
    return this
  }

  fun setFailCallback(failCallback: ResultCallback<String>?): SplashAdLoader {
    this.failCallback = failCallback
    return this
  }

  /**
   * Unlike AdImageLoader, the callbacks run directly on the listener's thread with no UI-thread
   * post and no check for a destroyed activity.
   */
  fun load(): SplashAdLoader {
    SdkAdLoader.loadSplash(
      activity,
      posId,
      false,
      adPage,
      position,
      object : AdLoadListener<CAdSplashData<*>> {
        override fun onAdLoad(cAdSplashData: CAdSplashData<*>) {
          splashData = cAdSplashData
          successCallback?.back(cAdSplashData)
          // The listener is attached before renderSplash is called.
          cAdSplashData.setSplashAdListener(object : SplashAdListener {
            override fun onAdShow() {

            }

            override fun onAdClicked() {
              splashCallback?.onClick()
            }

            override fun onAdSkip() {
              splashCallback?.onSkip()
            }

            // Skip, time-out and error all end in onSkip, so the caller treats them the same way;
            // impressions are ignored.
            override fun onAdTimeOver() {
              splashCallback?.onSkip()
            }

            override fun onError(error: String?) {
              splashCallback?.onSkip()
            }
          })
          cAdSplashData.renderSplash(activity, container)
        }

        override fun onAdFail(error: String?) {
          failCallback?.back(error)
        }

      }
    )
    return this
  }

  /**
   * Only this factory sets the activity, container and SplashCallback, so a loader built any other
   * way sends a request with a null activity.
   */
  companion object Factory {
    fun create(
      activity: Activity,
      adPage: String?,
      position: Int,
      container: ViewGroup?,
      posId: Int,
      splashCallback: SplashCallback?
    ): SplashAdLoader {
      return SplashAdLoader().also {
        it.activity = activity
        it.adPage = adPage
        it.position = position
        it.container = container
        it.posId = posId
        it.splashCallback = splashCallback
      }
    }
  }
}
