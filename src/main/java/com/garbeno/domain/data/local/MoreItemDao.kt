/*
 * Room access to the moreItem table, keyed by row id or by owning radioId. These non-suspend calls
 * block the calling thread.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.MoreItem

@Dao
interface MoreItemDao {

    @Insert
    fun insert(vararg moreItems: MoreItem)

    @Query("DELETE FROM moreItem WHERE radioId = :radioId")
    fun deleteByRadioId(radioId: Long)

    @Query("SELECT * FROM moreItem WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): List<MoreItem>

    @Query("SELECT * FROM moreItem WHERE id = :id")
    fun findById(id: Long): MoreItem

    @Query("DELETE FROM moreItem")
    fun clear()
}
