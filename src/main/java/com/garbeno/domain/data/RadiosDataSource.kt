/*
 * Declares the suspendable channel storage contract: lookups return Result, while clear, delete
 * and insert return nothing.
 */
package com.garbeno.domain.data

import model.Channel

interface RadiosDataSource {
    suspend fun findAll(): Result<List<Channel>>
    suspend fun findById(radioId: Long): Result<Channel>
    suspend fun clear()
    suspend fun delete(radioId: Long)
    suspend fun insert(vararg radios: Channel)
}
