/*
 * Room access to the streamItem table, which RadiosLocalDataSource exposes as a channel's
 * streamingLinks. Rows are keyed by owning radioId, and calls block the caller.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.StreamItem

@Dao
interface StreamingLinkDao {

    @Insert
    fun insert(vararg streamItems: StreamItem)

    @Query("SELECT * FROM streamItem WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): List<StreamItem>

    @Query("DELETE FROM streamItem WHERE radioId = :radioId")
    fun deleteByRadioId(radioId: Long)

    @Query("SELECT * FROM streamItem WHERE id = :id")
    fun findById(id: Long): StreamItem

    @Query("DELETE FROM streamItem")
    fun clear()
}
