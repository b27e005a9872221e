package com.garbeno.domain.data.remote.dacast

/**
 * The access token appended to a content's HLS address.
 */
class ServiceResponse(val token: String? = null)
