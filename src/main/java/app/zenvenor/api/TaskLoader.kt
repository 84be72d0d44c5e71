/*
 * Wraps task and reward endpoints in RxJava Observables. Each public method gets a TaskService
 * proxy from getService, adds HeaderProvider headers and a Params query map, and composes
 * RxUtil.schedulerHelper(). Addresses come three ways: buildUrl or buildAlternateUrl results
 * passed through @Url, literal root-relative paths passed through @Url, and fixed paths written in
 * the @GET annotation. Only getTaskList unwraps a BaseResponse with ResponseMapper; every other
 * method returns the deserialized body as is. The @POST calls also put their arguments in the
 * query string through @QueryMap rather than in a request body.
 */
package app.zenvenor.api

import com.android.base.net.BaseResponse
import com.bravatro.wennuanxiaozhen.game.model.TaskList
import com.bravatro.wennuanxiaozhen.remote.model.VmDailyTask
import com.bravatro.wennuanxiaozhen.remote.model.VmResultInt
import com.bravatro.wennuanxiaozhen.remote.model.VmResultString
import net.Params
import net.ResponseMapper
import io.reactivex.Observable
import header.HeaderProvider
import rx.RxUtil
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

object TaskLoader : BaseApi() {

    @JvmSuppressWildcards // Retrofit rejects the wildcard Kotlin writes for Map<String, Any>
    interface TaskService {

        @POST
        fun postDailyReward(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<VmResultString>

        @GET("/shua-zenvenor/task/common/finish")
        fun postCommonFinish(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<VmResultString>

        @POST
        fun postDailyFinish(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<VmDailyTask>

        @POST
        fun postAdVideo(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<VmResultString>

        @GET
        fun getReceiveCommon(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<VmResultInt>

        @GET
        fun fetchTaskList(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<BaseResponse<TaskList>>


        @GET("/shua-zenvenor/task/business/finish")
        fun postBusinessFinish(
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<VmResultString>

        /**
         * 领取限时宝箱
         */
        @GET
        fun getLimitBox(
            @Url url: String,
            @HeaderMap headers: Map<String, Any>,
            @QueryMap params: Map<String, Any>
        ): Observable<Int>

    }


    /**
     * The only address in this object built with buildAlternateUrl rather than buildUrl. No query
     * parameters are sent, and ResponseMapper unwraps the BaseResponse<TaskList> envelope.
     */
    fun getTaskList(): Observable<TaskList> {
        val api = getService(TaskService::class.java)
        val url = buildAlternateUrl("shua-zenvenor/task/common/list")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .params()
        return api.fetchTaskList(url, headers, params)
            .map(ResponseMapper())
            .compose(RxUtil.schedulerHelper())
    }

    fun shareTask(taskId: Int): Observable<VmResultString> {
        val api = getService(TaskService::class.java)
        val url = buildUrl("shua-zenvenor/task/common/share")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("taskId", taskId)
            .params()
        return api.postAdVideo(url, headers, params)
            .compose(RxUtil.schedulerHelper())
    }

    fun finishDailyTask(taskId: String?): Observable<VmDailyTask> {
        val api = getService(TaskService::class.java)
        // A literal path with a leading slash instead of buildUrl, so Retrofit resolves it against
        // the host of its base URL and discards any path the base URL has. taskId is a nullable
        // String here, while every other task call takes an Int.
        val url = "/shua-zenvenor/task/finish/dailyV2"
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("taskId", taskId)
            .params()
        return api.postDailyFinish(url, headers, params)
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Both taskId and the nullable type go into the query string of a POST to task/common/adVideo.
     */
    fun watchAdVideo(taskId: Int, type: String?): Observable<VmResultString> {
        val api = getService(TaskService::class.java)
        val url = buildUrl("shua-zenvenor/task/common/adVideo")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("taskId", taskId)
            .put("type", type)
            .params()
        return api.postAdVideo(url, headers, params)
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * Has no url step because postBusinessFinish fixes its path, task/business/finish, in the
     * annotation. completeTask takes the same taskId and type but goes to task/common/finish, so
     * the endpoint is the only difference between the two.
     */
    fun finishTaskByType(taskId: Int, type: String?): Observable<VmResultString> {
        val api = getService(TaskService::class.java)
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("taskId", taskId)
            .put("type", type)
            .params()
        return api.postBusinessFinish(headers, params)
            .compose(RxUtil.schedulerHelper())
    }

    /**
     * 领取宝箱
     */
    fun getLimitBoxReward(taskId: Int): Observable<Int> {
        val api = getService(TaskService::class.java)
        // The endpoint's body is read as a bare Int with no envelope, which is why no
        // ResponseMapper step follows.
        val url = buildUrl("shua-zenvenor/receive/limit/box")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("taskId", taskId)
            .params()
        return api.getLimitBox(url, headers, params)
            .compose(RxUtil.schedulerHelper())
    }

    fun receiveDailyReward(taskId: Int): Observable<VmResultString> {
        val api = getService(TaskService::class.java)
        // Like finishDailyTask, this uses a literal root-relative path that bypasses buildUrl and
        // is resolved against the base URL's host.
        val url = "/shua-zenvenor/task/daily/getReward"
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("taskId", taskId)
            .params()
        return api.postDailyReward(url, headers, params)
            .compose(RxUtil.schedulerHelper())
    }

    fun receiveTaskReward(taskId: Int): Observable<VmResultInt> {
        val api = getService(TaskService::class.java)
        // A GET whose result is read as VmResultInt, unlike receiveDailyReward, which POSTs and
        // returns VmResultString.
        val url = buildUrl("shua-zenvenor/task/receive/common")
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("taskId", taskId)
            .params()
        return api.getReceiveCommon(url, headers, params)
            .compose(RxUtil.schedulerHelper())
    }

    fun completeTask(taskId: Int, type: String?): Observable<VmResultString> {
        val api = getService(TaskService::class.java)
        // No url is built because postCommonFinish carries its fixed path in the @GET annotation;
        // taskId and type travel as query parameters.
        val headers = HeaderProvider.headers()
        val params = Params.instance()
            .put("taskId", taskId)
            .put("type", type)
            .params()
        return api.postCommonFinish(headers, params)
            .compose(RxUtil.schedulerHelper())
    }


}
