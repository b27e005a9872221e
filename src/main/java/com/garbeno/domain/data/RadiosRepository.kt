/*
 * Declares the channel store that callers use: the data source operations plus a refresh flag on
 * lookups, loading from an AssetManager, a reset and refreshAll.
 */
package com.garbeno.domain.data

import android.content.res.AssetManager
import model.Channel

interface RadiosRepository {
    suspend fun findAll(refresh: Boolean = false): Result<List<Channel>>
    suspend fun findById(id: Long, refresh: Boolean = false): Result<Channel>
    suspend fun clear()
    suspend fun delete(id: Long)
    suspend fun insert(vararg channels: Channel)

    suspend fun loadFromAssets(assets: AssetManager): Result<List<Channel>>
    fun reset()

    suspend fun refreshAll(): Result<List<Channel>>
}
