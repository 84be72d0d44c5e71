/*
 * Requests and shows a rewarded video ad for one page and position, and tells a close callback
 * once the user has earned the reward. create fills the fields and setBackCallback optionally adds
 * a failure handler. showRewardVideo then enforces a three-second gap between shows before
 * requestVideoAd builds the config and calls SdkAdLoader.loadVideo. Depending on renderType, the
 * SDK either shows the ad with a listener that tracks rewardGranted, or an AdFragment is opened.
 * The last close time lives in the companion, so the gap is shared by every controller.
 */
package app.ad.view

import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.zenvenor.api.VideoAdRepository
import com.android.base.controller.BaseActivity
import com.android.base.controller.BaseFragment
import com.meltezo.adsdkgroup.config.BaseAdRequestConfig
import com.meltezo.adsdkgroup.loader.SdkAdLoader
import com.meltezo.adsdkgroup.model.AdEntity
import com.meltezo.adsdkgroup.model.video.CAdVideoData
import com.bravatro.wennuanxiaozhen.controller.other.AdFragment
import com.bravatro.wennuanxiaozhen.remote.model.VmResultString
import d4.AdAvailability
import f4.ApiObserver
import h0.Action
import h0.ResultCallback
import adlistener.AdLoadListener
import adlistener.RewardAdListener
import adcallback.AdCloseCallback
import appconfig.PkgModifyManager
import util.ThreadHelper
import y.ToastUtil

class RewardVideoController {
    private var position = 0
    /**
     * Receives the SDK failure message; when null, failures are only logged.
     */
    private var backCallback: ResultCallback<String>? = null

    private var fragment: BaseFragment? = null
    private var adPage: String? = null
    private var requestPosId = 0

    // 提示语
    private var tipMessage: String? = null
    private var adCallback: ResultCallback<CAdVideoData<*>>? = null
    private var finishListener: AdCloseCallback? = null
    private var retryCallback: Action? = null

    companion object {
        /**
         * fragment is required, the callbacks may be null, and tipMessage falls back to the
         * default prompt.
         */
        fun create(
                fragment: BaseFragment,
                adPage: String?,
                position: Int,
                finishListener: AdCloseCallback?,
                requestPosId: Int,
                tipMessage: String? = "观看完视频可获得奖励…"
        ): RewardVideoController {
            val controller = RewardVideoController()
            controller.fragment = fragment
            controller.adPage = adPage
            controller.position = position
            controller.finishListener = finishListener
            controller.tipMessage = tipMessage
            controller.requestPosId = requestPosId
            return controller
        }

        /**
         * One value shared by all controllers; 0 means no close has been recorded yet.
         */
        private var lastShowTime: Long = 0L

        fun recordShowTime(time: Long) {
            lastShowTime = time
        }
    }

    fun setBackCallback(backCallback: ResultCallback<String>?): RewardVideoController {
        this.backCallback = backCallback
        return this
    }

    fun showRewardVideo(): RewardVideoController? {
        // When ads are disabled, nothing is loaded and no toast is shown.
        if (AdAvailability.isAdDisabled()) {
            return this
        }
        val currentTime = System.currentTimeMillis()
        // Blocks a show within 3000 ms of the last recorded close; the remaining seconds use
        // integer division, e.g. 1200 ms elapsed gives 3 - 1 = 2.
        if (lastShowTime != 0L && currentTime - lastShowTime <= 3 * 1000) {
            ToastUtil.show("不能频繁观看视频，请于${(3 - ((currentTime - lastShowTime) / 1000))}秒后重试")
            retryCallback?.run()
            return this
        }
        ToastUtil.show(tipMessage)
        return requestVideoAd(null)
    }

    // view 暂时没有使用
    fun requestVideoAd(viewGroup: ViewGroup?): RewardVideoController? {
        // Without a fragment there is no host activity, so null is returned and nothing is
        // requested.
        if (fragment == null) {
            return null
        }
        val config = BaseAdRequestConfig.Builder()
                .setRequestPosId(requestPosId)
                .setGoldPostion(false)
                .setAdPage(adPage)
                .setPosition(position)
                .build()
        SdkAdLoader.loadVideo(fragment?.hostActivity(), config, object : AdLoadListener<CAdVideoData<*>> {
            override fun onAdFail(msg: String?) {
                Log.e("AdVideo", "==onAdFail")
                if (backCallback != null) {
                    ThreadHelper.runOnUiThread { backCallback?.back(msg) }
                }
            }

            override fun onAdLoad(cAdData: CAdVideoData<*>) {
                // adCallback, when set, gets the loaded ad on the UI thread.
                if (adCallback != null) {
                    // 加载视频广告回调
                    ThreadHelper.runOnUiThread { adCallback?.back(cAdData) }
                }
                Log.e("AdVideo", "===== adType" + cAdData.adType)
                // renderType 1 lets the SDK show the ad on the host activity; 2 opens AdFragment
                // inside this fragment; any other value shows nothing.
                if (cAdData.renderType == 1) {
                    cAdData.showAd(fragment?.hostActivity())
                    cAdData.setRewardAdListener(object : RewardAdListener {

                        override fun onAdShow() {
                            // Each show starts unrewarded, so a flag left from an earlier show
                            // cannot count.
                            rewardGranted = false
                        }

                        override fun onAdClick(view: View?) {}

                        override fun onAdClose() {
                            Log.e("AdVideo", "==onAdClose")
                            // A close counts only if a completion or reward callback set
                            // rewardGranted and a finishListener exists; only then is the time
                            // recorded for the gap check.
                            if (finishListener != null && rewardGranted) {
                                finishListener?.onClose()
                                recordShowTime(System.currentTimeMillis())
                            }
                        }

                        override fun onVideoComplete() {
                            // 播放视频完成。一般算是完成广告
                            rewardGranted = true
                        }

                        override fun onAdReward() {
                            rewardGranted = true
                        }

                        override fun onReward() {
                            rewardGranted = true
                        }

                        override fun onDownLoading(currentBytes: Long, totalBytes: Long) {
                            Log.e("AdVideo", "==onDownLoading")
                        }

                        override fun onDownloadStart() {
                            Log.e("AdVideo", "==onDownloadStart")
                            // Only adType 1055 reports downloads, and its adEntity must be an
                            // AdEntity.AdExt or the cast throws.
                            if (cAdData.adType == 1055) {
                                val adExt = cAdData.adEntity as AdEntity.AdExt
                                reportAppDownload(adExt)
                            }
                        }

                        override fun onDownloadFinished() {
                            Log.e("AdVideo", "==onDownloadFinished")
                        }

                        override fun onInstalled() {
                            Log.e("AdVideo", "==onInstalled")
                        }

                        override fun onExtraReward() {
                            Log.e("AdVideo", "==onExtraReward")
                        }
                    })
                } else if (cAdData.renderType == 2) {
                    fragment?.open(AdFragment.newInstance(cAdData, object : AdCloseCallback {
                        override fun onClose() {
                            // Here any close of the fragment counts as finished, with no reward
                            // check.
                            if (finishListener != null) {
                                finishListener?.onClose()
                                recordShowTime(System.currentTimeMillis())
                            }
                        }

                    }))
                }
            }
        })
        return this
    }

    //是否已经领取了奖励
    @Volatile
    private var rewardGranted: Boolean = false

    // 上报APP下载
    private fun reportAppDownload(adExt: AdEntity.AdExt) {
        // Sends INNER_VIDEO, the value of PkgModifyManager.appEngName() and the advertised app's
        // package; the result is ignored, and the fragment's disposables are handed to
        // ApiObserver.
        val pkgName = PkgModifyManager.appEngName()
        VideoAdRepository.reportVideoAd("INNER_VIDEO", pkgName, adExt.appPkgName)
                .subscribe(object : ApiObserver<VmResultString>(fragment?.disposables) {
                    override fun onSuccess(result: VmResultString?) {}
                })
    }
}
