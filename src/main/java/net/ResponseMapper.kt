package net

import com.android.base.net.BaseResponse
import com.android.base.net.exception.ApiException
import io.reactivex.functions.Function

/** Unwraps the envelope: data when code is 0, else an ApiException with the server's code and message. */
class ResponseMapper<T> : Function<BaseResponse<T>, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(response: BaseResponse<T>): T {
        if (response.code != 0) throw ApiException(response.code, response.message)
        return response.data as T
    }
}
