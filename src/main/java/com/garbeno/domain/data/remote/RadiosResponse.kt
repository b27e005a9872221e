package com.garbeno.domain.data.remote

import com.garbeno.domain.data.remote.model.Radio

/**
 * The channels of an application, as the backend and the data file give them.
 */
class RadiosResponse(val radios: List<Radio> = emptyList())
