package com.garbeno.domain.data.remote

/**
 * The backend's answer to a post: code 200 when it was taken.
 */
class BaseResponse(val code: Int = 0, val message: String? = null)
