/*
 * Requests one ad through SdkAdLoader, passes the result to optional callbacks and draws it into a
 * container held by the loader. Factory.create fills the private fields, the two setters add
 * callbacks, and load() sends the request. On success, renderAd either draws the ad full screen or
 * uses a binder chosen by render type, then registers clicks and attaches event, download and
 * dislike listeners. The loaded data is kept in mCadData, so resumeAd and destroyAd reach it only
 * after an ad has been rendered.
 */
package app.ad.view

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.android.base.controller.BaseFragment
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.CAdData
import com.bravatro.wennuanxiaozhen.R
import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import d4.AdAvailability
import h0.Action
import h0.ResultCallback
import adrender.AdBinderRegistry
import adlistener.AdEventListener
import adlistener.AdLoadListener
import adlistener.DislikeListener
import adlistener.DownloadListener
import util.ThreadHelper
import util.ViewVisibilityUtils
import z3.AdConfig
import adlayout.AdLayout

/**
 * Loads one ad into the given container. The width, height and position go unchanged into the
 * request config.
 */
class AdImageLoader {
  private var fragment: BaseFragment? = null
  private var adPage: String? = null
  private var position: Int = 0
  private var container: ViewGroup? = null
  private var posId: Int = 0
  private var adWidth: Int = 0
  private var adHeight: Int = 0

  private var successCallback: ResultCallback<CAdData<*>>? = null
  private var failCallback: ResultCallback<String>? = null
  /**
   * Set only in renderAd once a container exists; resumeAd and destroyAd act on it.
   */
  private var mCadData: CAdData<*>? = null

  private var dislikeListener: DislikeListener? = null

  fun setSuccessCallback(successCallback: ResultCallback<CAdData<*>>?): AdImageLoader {
    this.successCallback = successCallback
    return this
  }

  fun setFailCallback(failCallback: ResultCallback<String>?): AdImageLoader {
    this.failCallback = failCallback
    return this
  }

  /**
   * The same instance is always returned, so calls can be chained; loadNext is not read here.
   */
  @JvmOverloads
  fun load(loadNext: Boolean = true): AdImageLoader? {
    // When AdAvailability.isAdDisabled() returns true, no request is made and this same instance is
    // returned.
    if (AdAvailability.isAdDisabled()) return this
    val config = BaseAdRequestConfig.Builder()
      .setRequestPosId(posId)
      .setGoldPostion(false)
      .setAdPage(adPage)
      .setAdWidth(adWidth)
      .setAdHeight(adHeight)
      .setPosition(position)
      .build()
    SdkAdLoader.loadAd(
      fragment?.activity,
      config,
      object : AdLoadListener<CAdData<*>> {
        override fun onAdLoad(cAdData: CAdData<*>) {
          // Once the fragment's activity is destroyed, the result is dropped: no callback runs and
          // nothing is rendered.
          if (fragment?.activity?.isDestroyed == true) return
          if (successCallback != null) {
            // The success callback is posted to the UI thread, while renderAd runs right away on
            // the listener's own thread, so the callback may run after rendering has started.
            ThreadHelper.runOnUiThread { successCallback?.back(cAdData) }
          }
          renderAd(cAdData)
        }

        override fun onAdFail(error: String?) {
          Log.e("AdImage", "===onFail")
          // Failures only log and notify; the container is left as it was.
          if (failCallback != null) {
            ThreadHelper.runOnUiThread { failCallback?.back(error) }
          }
        }
      }
    )
    return this
  }

  private fun renderAd(data: CAdData<*>) {
    // With no container, nothing is stored or rendered, so mCadData stays null.
    val adContainer = container ?: return
    mCadData = data
    val clickViewList = mutableListOf<View>()
    // The container itself is the only clickable view, and the same list is passed as both list
    // arguments of registerClickView.
    clickViewList.add(adContainer)

    // Ad types 1061, 1062, 1066 and 1069 always draw full screen, whatever their render type.
    when (data.adType) {
      1061,
      1062,
      1066,
      1069 ->
        //全屏展示
        data.renderScreen(fragment?.activity)
      else -> when (data.renderType) {
        1 -> {
          renderLayout(data)
        }
        2 -> {
          renderLayout(data)
        }
        3 -> {
          renderLayout(data)
        }
        4 -> {
          data.renderScreen(fragment?.activity)
        }
        else -> {
        }
      }
    }
    data.registerClickView(
      fragment?.activity,
      container,
      clickViewList,
      clickViewList
    )
    //为广告设置广告操作监听器
    data.setAdEventListener(AdImageEventListener())

    //设置下载器监听器
    data.setDownLoadListener(AdDownloadListener())

    //对广告设置dislike选择监听器
    data.setDislikeListener(object : DislikeListener {
      override fun onSelected(position: Int, value: String?) {
        Log.d("adSdkDemo", "adSdkDemo **** dislike: $value")

        // A dislike hides the whole container before the choice is passed to the optional outer
        // listener.
        container?.visibility = View.GONE

        dislikeListener?.onSelected(position, value)
      }

      override fun onCancel() {

      }
    })
  }

  /**
   * Any NullPointerException raised while binding is caught and printed, so a missing view leaves
   * the ad unbound instead of crashing.
   */
  private fun renderLayout(data: CAdData<*>?) {
    try {
      val tvTitle = container?.findViewById<View>(R.id.ad_title)
      val adRoot = container?.findViewById<ViewGroup>(R.id.ad_root)
      data?.let {
        val binder = AdBinderRegistry.findBinder(data.renderType)
        binder?.let {
          // The padding and margins are applied inside the binder's onBind callback, not straight
          // away.
          binder.setOnBind {
            // Feed slots get 5dp padding; every other slot gets 10dp.
            if (posId == AdConfig.feedPosId()) {
              val layout = AdLayout()
              val dp5 = ViewVisibilityUtils.dp(5)
              when (data.adType) {
                1011,
                1021,
                1002 -> {
                  container?.setPadding(dp5, dp5, dp5, dp5)
                  // Example: with multiAdDistance 6 the title's last margin is 16 - 6 = 10; a
                  // distance above 16 makes it negative.
                  val margin = 16 - VmConf.rememberedNN().multiAdDistance
                  ViewVisibilityUtils.setMargin(tvTitle, 0, 15, 0, margin)
                  adRoot?.setBackgroundColor(Color.WHITE)
                  layout.attach(container)
                }
                else -> {
                  container?.setPadding(dp5, dp5, dp5, dp5)
                  layout.attach(container)
                }
              }
              layout.finish()
            } else {
              val dp = ViewVisibilityUtils.dp(10)
              container?.setPadding(dp, dp, dp, dp)
            }
          }
          binder.setRenderCallback(NoOpRenderCallback)
          binder.bind(data, fragment, adRoot)
        }
      }
    } catch (e: NullPointerException) {
      e.printStackTrace()
    }

  }

  fun resumeAd() {
    mCadData?.let {
      // Resume and destroy are skipped when the data has no adEntity.
      if (it.adEntity != null) {
        it.resume()
      }
    }
  }

  fun destroyAd() {
    mCadData?.let {
      if (it.adEntity != null) {
        it.destroy()
      }
    }
  }

  /**
   * Passed to every binder so that finishing a render does nothing more.
   */
  object NoOpRenderCallback : Action {
    override fun run() {

    }
  }

  /**
   * Only logs the download lifecycle; progress and idle events are ignored.
   */
  class AdDownloadListener : DownloadListener {
    override fun onDownLoadStart(url: String?, fileName: String?) {
      Log.d("adSdkDemo", "adSdkDemo **** download: 开始下载")
    }

    override fun onDownloading(hasDownloadedBytes: Long, totalBytes: Long) {
    }

    override fun onDownloadFinished() {
      Log.d("adSdkDemo", "adSdkDemo **** download: 下载完成")
    }

    override fun onDownloadFailed() {
      Log.d("adSdkDemo", "adSdkDemo **** download: 下载失败")
    }

    override fun onInstalled() {
      Log.d("adSdkDemo", "adSdkDemo **** download: 安装完成")
    }

    override fun onDownloadPaused() {
      Log.d("adSdkDemo", "adSdkDemo **** download: 下载暂停")
    }

    override fun onIdle() {
    }
  }

  /**
   * Logs impressions with a timestamp, clicks and render failures; status changes and close are
   * ignored.
   */
  class AdImageEventListener : AdEventListener {
    override fun onAdShow() {
      Log.d("adSdkDemo", "adSdkDemo **** event: 广告曝光" + System.currentTimeMillis())
    }

    override fun onADStatusChanged() {
    }

    override fun onAdClick(view: View?) {
      Log.d("adSdkDemo", "adSdkDemo **** event: 广告点击")
    }

    override fun onRenderFail() {
      Log.d("adSdkDemo", "adSdkDemo **** event: 广告渲染失败")
    }

    override fun onAdClose() {
    }
  }

  /**
   * The fields are private and have no setters apart from the two callbacks, so create is where
   * the fragment, container and size get set.
   */
  companion object Factory {
    fun create(
      fragment: BaseFragment,
      adPage: String?,
      position: Int,
      container: ViewGroup?,
      posId: Int,
      adWidth: Int,
      adHeight: Int
    ): AdImageLoader {
      return AdImageLoader().also {
        it.fragment = fragment
        it.adPage = adPage
        it.position = position
        it.container = container
        it.posId = posId
        it.adWidth = adWidth
        it.adHeight = adHeight
      }
    }
  }
}
