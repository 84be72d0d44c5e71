/*
 * Fetches lucky-wheel data from the current API host with the shared headers and an empty Params
 * query. The envelope is unwrapped by ResponseMapper and scheduled through RxUtil, so a subscriber
 * receives the prize list, the winning index and the spins left as one object.
 */
package app.zenvenor.api

import com.android.base.net.BaseResponse
import com.bravatro.wennuanxiaozhen.remote.model.VmWheelData
import header.HeaderProvider
import io.reactivex.Observable
import net.Params
import net.ResponseMapper
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url
import rx.RxUtil

object WheelService : BaseApi() {

    /**
     * Suppresses wildcards so Retrofit accepts the Map parameter types.
     */
    @JvmSuppressWildcards
    interface LuckyService {
        @GET
        fun getWheelData(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmWheelData>>
    }

    /** Spins the lucky wheel once: the prizes, the one won and the spins left. */
    fun getWheelData(): Observable<VmWheelData> =
        getService(LuckyService::class.java)
            .getWheelData(buildUrl("shua-zenvenor/wheel/data"), HeaderProvider.headers(), Params.instance().params())
            .map(ResponseMapper()).compose(RxUtil.schedulerHelper())
}
