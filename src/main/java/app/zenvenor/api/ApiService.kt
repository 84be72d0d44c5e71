/*
 * Retrofit calls for app-wide data: account info, version check, remote config and login. Every
 * call builds its URL from the current API host, sends the shared headers, maps the response
 * envelope through ResponseMapper and applies the RxUtil schedulers. The three reads send a query
 * with no values of their own. Login is the only POST, and it carries the auth code as its single
 * parameter.
 */
package app.zenvenor.api

import com.android.base.net.BaseResponse
import com.bravatro.wennuanxiaozhen.game.model.VmAccountInfo
import com.bravatro.wennuanxiaozhen.remote.model.VmCheckVersion
import com.bravatro.wennuanxiaozhen.remote.model.VmConf
import com.bravatro.wennuanxiaozhen.remote.model.VmUser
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

object ApiService : BaseApi() {

    /**
     * Suppresses wildcards so the Map parameter types stay acceptable to Retrofit.
     */
    @JvmSuppressWildcards
    interface AppService {
        @GET
        fun accountInfo(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmAccountInfo>>

        @GET
        fun checkVersion(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmCheckVersion>>

        @GET
        fun config(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmConf>>

        @POST
        fun login(@Url url: String, @HeaderMap headers: Map<String, Any>, @QueryMap params: Map<String, Any>): Observable<BaseResponse<VmUser>>
    }

    /**
     * A getter, so the service is fetched per call and follows a changed host.
     */
    private val api get() = getService(AppService::class.java)
    /**
     * Also a getter, so Params.instance() is called afresh for each request.
     */
    private val none get() = Params.instance().params()

    fun accountInfo(): Observable<VmAccountInfo> =
        api.accountInfo(buildUrl("shua-zenvenor/user/info"), HeaderProvider.headers(), none)
            .map(ResponseMapper()).compose(RxUtil.schedulerHelper())

    fun checkVersion(): Observable<VmCheckVersion> =
        api.checkVersion(buildUrl("shua-zenvenor/app/version"), HeaderProvider.headers(), none)
            .map(ResponseMapper()).compose(RxUtil.schedulerHelper())

    fun config(): Observable<VmConf> =
        api.config(buildUrl("shua-zenvenor/app/config"), HeaderProvider.headers(), none)
            .map(ResponseMapper()).compose(RxUtil.schedulerHelper())

    /** Signs in with the WeChat auth code. */
    fun login(code: String): Observable<VmUser> =
        api.login(buildUrl("shua-zenvenor/user/login"), HeaderProvider.headers(), Params.instance().put("code", code).params())
            .map(ResponseMapper()).compose(RxUtil.schedulerHelper())
}
