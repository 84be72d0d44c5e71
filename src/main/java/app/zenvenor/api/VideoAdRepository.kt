/*
 * Reports a video-ad app download to the server. The request sends the ad type, this app's name
 * and the ad's package as query parameters, with the shared headers, on the current API host. The
 * response envelope is unwrapped by ResponseMapper and scheduled by RxUtil, so callers receive
 * only the string result.
 */
package app.zenvenor.api

import com.android.base.net.BaseResponse
import com.bravatro.wennuanxiaozhen.remote.model.VmResultString
import header.HeaderProvider
import io.reactivex.Observable
import net.Params
import net.ResponseMapper
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import rx.RxUtil

object VideoAdRepository : BaseApi() {

    @JvmSuppressWildcards
    interface VideoAdService {
        @POST
        fun reportVideoAd(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmResultString>>
    }

    /** Reports an app download from a video ad: the ad type, this app's name and the ad's package. */
    fun reportVideoAd(type: String?, pkg: String?, adPkg: String?): Observable<VmResultString> {
        // A null value is passed to put as it is; only Params decides what it sends.
        val params = Params.instance().put("type", type).put("pkg", pkg).put("adPkg", adPkg).params()
        // The service is fetched from BaseApi on each report, so it follows host changes.
        return getService(VideoAdService::class.java)
            .reportVideoAd(buildUrl("shua-zenvenor/ad/video/report"), HeaderProvider.headers(), params)
            .map(ResponseMapper()).compose(RxUtil.schedulerHelper())
    }
}
