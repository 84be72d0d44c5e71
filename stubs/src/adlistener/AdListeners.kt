// Stand-in for the ad SDK's listener interfaces (only the members the app implements).
package adlistener

import android.view.View

interface AdLoadListener<T> {
    fun onAdLoad(cAdData: T)
    fun onAdFail(error: String?)
}

interface AdEventListener {
    fun onAdShow()
    fun onADStatusChanged()
    fun onAdClick(view: View?)
    fun onRenderFail()
    fun onAdClose()
}

interface DownloadListener {
    fun onDownLoadStart(url: String?, fileName: String?)
    fun onDownloading(hasDownloadedBytes: Long, totalBytes: Long)
    fun onDownloadFinished()
    fun onDownloadFailed()
    fun onInstalled()
    fun onDownloadPaused()
    fun onIdle()
}

interface DislikeListener {
    fun onSelected(position: Int, value: String?)
    fun onCancel()
}

interface RewardAdListener {
    fun onAdShow()
    fun onAdClick(view: View?)
    fun onAdClose()
    fun onVideoComplete()
    fun onAdReward()
    fun onReward()
    fun onDownLoading(currentBytes: Long, totalBytes: Long)
    fun onDownloadStart()
    fun onDownloadFinished()
    fun onInstalled()
    fun onExtraReward()
}

interface SplashAdListener {
    fun onAdShow()
    fun onAdClicked()
    fun onAdSkip()
    fun onAdTimeOver()
    fun onError(error: String?)
}
