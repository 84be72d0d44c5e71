/*
 * Retrofit calls for the home page: loading its data, and two claims that share one POST method
 * and differ only by path. Each call builds the full URL from the current API host, sends the
 * shared headers and a Params query, unwraps the response envelope through ResponseMapper and
 * applies the RxUtil scheduler transformer. Callers therefore receive only the data object.
 */
package api

import app.zenvenor.api.BaseApi
import com.android.base.net.BaseResponse
import com.bravatro.wennuanxiaozhen.game.model.HomeData
import com.bravatro.wennuanxiaozhen.remote.model.VmResultInt
import header.HeaderProvider
import io.reactivex.Observable
import net.Params
import net.ResponseMapper
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import rx.RxUtil

object HomeApi : BaseApi() {

    /**
     * Keeps the Map parameters free of wildcard types in their Java signatures, which Retrofit
     * rejects for parameters.
     */
    @JvmSuppressWildcards
    interface HomeService {
        @GET
        fun fetchHome(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<HomeData>>

        /** Both claims: the url picks the bank or a bubble. */
        @POST
        fun claim(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmResultInt>>
    }

    /**
     * A getter, so each call asks BaseApi for the service again and picks up a changed API host.
     */
    private val api get() = getService(HomeService::class.java)

    fun fetchHome(): Observable<HomeData> =
        api.fetchHome(buildUrl("shua-zenvenor/home/index"), HeaderProvider.headers(), Params.instance().params())
            .map(ResponseMapper()).compose(RxUtil.schedulerHelper())

    /** Moves the bank's gold (as counted here) into the balance; result is the gold moved. */
    fun claimGold(curGold: Int): Observable<VmResultInt> =
        api.claim(buildUrl("shua-zenvenor/home/claimGold"), HeaderProvider.headers(), Params.instance().put("curGold", curGold).params())
            .map(ResponseMapper()).compose(RxUtil.schedulerHelper())

    /** Collects a ripe bubble; result is its gold. */
    fun claimBubble(bubbleId: Int): Observable<VmResultInt> =
        api.claim(buildUrl("shua-zenvenor/home/claimBubble"), HeaderProvider.headers(), Params.instance().put("bubbleId", bubbleId).params())
            .map(ResponseMapper()).compose(RxUtil.schedulerHelper())
}
