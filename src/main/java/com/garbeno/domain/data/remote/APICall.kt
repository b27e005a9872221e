/*
 * Callback contract for list requests. Success carries the call, the raw response and the items
 * taken from it.
 */
package com.garbeno.domain.data.remote

import retrofit2.Call
import retrofit2.Response

/**
 * The answer to a backend call that returns a list of I inside a T.
 */
interface APICall<T, I> {
    fun onSuccess(call: Call<T>, response: Response<T>, list: List<I>)

    fun onFailure(call: Call<T>, throwable: Throwable)
}
