/*
 * Wraps the friend, harvest-exchange and cooperation endpoints as RxJava Observables. Each public
 * method gets a Retrofit proxy of MoneyService from getService, builds the address with buildUrl,
 * takes headers from HeaderProvider, packs its arguments into a query map with Params, and
 * composes RxUtil.schedulerHelper() onto the call. Every endpoint declared with a BaseResponse
 * envelope except exchangeItem is mapped through ResponseMapper, so callers get the payload type.
 * bindMaster and exchangeHarvest hand back the response object unmapped. This object declares no
 * fields of its own, and Retrofit sends no request until the returned Observable is subscribed.
 */
package app.zenvenor.api

import com.android.base.net.BaseResponse
import com.bravatro.wennuanxiaozhen.remote.model.VmApprentice
import com.bravatro.wennuanxiaozhen.remote.model.VmCooperRecord
import com.bravatro.wennuanxiaozhen.remote.model.VmDiscipleBean
import com.bravatro.wennuanxiaozhen.remote.model.VmProfitModel
import com.bravatro.wennuanxiaozhen.remote.model.VmResultString
import net.Params
import net.ResponseMapper
import io.reactivex.Observable
import header.HeaderProvider
import rx.RxUtil
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

object FriendService : BaseApi() {

    @JvmSuppressWildcards // Retrofit rejects the wildcard Kotlin writes for Map<String, Any>
    interface MoneyService {

        @GET
        fun postBindMaster(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<VmResultString>

        @GET
        fun fetchApprentices(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<VmApprentice>>

        @GET
        fun fetchDisciples(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<ArrayList<VmDiscipleBean>>>

        @GET
        fun exchangeItem(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<Any>>

        @GET
        fun fetchCooperationRecords(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<ArrayList<VmCooperRecord>>>

        @GET
        fun fetchCooperationData(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<VmProfitModel>>
    }

    /**
     * Sends masterId as a query parameter on a GET and returns the VmResultString body as
     * deserialized, with no ResponseMapper step.
     */
    fun bindMaster(masterId: String?): Observable<VmResultString> {
        val api = getService(MoneyService::class.java)
        val url = buildUrl("shua-zenvenor/friend/bound")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("masterId", masterId)
            .params()
        return api.postBindMaster(url, headers, params)
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Pages through apprentices with pageIndex, pageSize and status as query parameters. The
     * return type shows that ResponseMapper turns the BaseResponse<VmApprentice> envelope into the
     * bare VmApprentice payload.
     */
    fun getApprenticeList(pageIndex: Int, pageSize: Int, status: Int): Observable<VmApprentice> {
        val api = getService(MoneyService::class.java)
        val url = buildUrl("shua-zenvenor/friend/myPrenticeList")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("pageIndex", pageIndex)
            .put("pageSize", pageSize)
            .put("status", status)
            .params()
        return api.fetchApprentices(url, headers, params)
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Same paging pattern as getApprenticeList but without a status filter; the payload after
     * ResponseMapper is the ArrayList of VmDiscipleBean.
     */
    fun getDiscipleList(pageIndex: Int, pageSize: Int): Observable<ArrayList<VmDiscipleBean>> {
        val api = getService(MoneyService::class.java)
        val url = buildUrl("shua-zenvenor/friend/myDiscipleList")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("pageIndex", pageIndex)
            .put("pageSize", pageSize)
            .params()
        return api.fetchDisciples(url, headers, params)
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * The only call in this object that skips ResponseMapper on a BaseResponse result, so
     * subscribers receive the whole envelope rather than just its payload.
     */
    fun exchangeHarvest(id: Int): Observable<BaseResponse<Any>> {
        val api = getService(MoneyService::class.java)
        val url = buildUrl("shua-zenvenor/harvest/exchange")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("id", id)
            .params()
        return api.exchangeItem(url, headers, params)
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * The paging key here is index, unlike the pageIndex used by the other list calls in this
     * object, so callers must not assume the two are interchangeable on the server.
     */
    fun getCooperationRecords(index: Int, pageSize: Int): Observable<ArrayList<VmCooperRecord>> {
        val api = getService(MoneyService::class.java)
        val url = buildUrl("shua-zenvenor/cooperation/record")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("index", index)
            .put("pageSize", pageSize)
            .params()
        return api.fetchCooperationRecords(url, headers, params)
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Builds an empty parameter map through Params, so the request carries only the shared
     * headers; ResponseMapper unwraps the VmProfitModel payload.
     */
    fun getCooperationData(): Observable<VmProfitModel> {
        val api = getService(MoneyService::class.java)
        val url = buildUrl("shua-zenvenor/cooperation/data")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .params()
        return api.fetchCooperationData(url, headers, params)
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }


}
