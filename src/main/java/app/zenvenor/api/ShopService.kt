/*
 * Exposes one shop call. It gets a ProductService proxy, sends id and video as query parameters on
 * a GET to the address from buildUrl with HeaderProvider headers, unwraps the BaseResponse with
 * ResponseMapper and composes RxUtil.schedulerHelper().
 */
package app.zenvenor.api

import com.android.base.net.BaseResponse
import net.Params
import net.ResponseMapper
import io.reactivex.Observable
import header.HeaderProvider
import rx.RxUtil
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

object ShopService : BaseApi() {

    @JvmSuppressWildcards // Retrofit rejects the wildcard Kotlin writes for Map<String, Any>
    interface ProductService {

        @GET
        fun postProduce(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Any>>

    }

    /**
     * The video flag is sent as a Boolean query value. Because the payload type is Any,
     * subscribers get nothing typed to read from a successful result.
     */
    fun produceItem(id: Int, video: Boolean): Observable<Any> {
        val api = getService(ProductService::class.java)
        val url = buildUrl("shua-zenvenor/shop/produce")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("id", id)
            .put("video", video)
            .params()
        return api.postProduce(url, headers, params)
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }


}
