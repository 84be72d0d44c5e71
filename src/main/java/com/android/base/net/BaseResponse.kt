package com.android.base.net

/** The server's envelope: code 0 means success. */
class BaseResponse<T>(val code: Int = 0, val message: String? = null, val data: T? = null)
