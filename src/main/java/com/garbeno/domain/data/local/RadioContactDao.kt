/*
 * Room access to the infoItem table, which RadiosLocalDataSource exposes as a channel's contacts.
 * Rows are found or deleted by owning radioId, and calls block the caller.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.InfoItem

@Dao
interface RadioContactDao {

    @Insert
    fun insert(vararg infoItems: InfoItem)

    @Query("DELETE FROM infoItem WHERE radioId = :radioId")
    fun deleteByRadioId(radioId: Long)

    @Query("SELECT * FROM infoItem WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): List<InfoItem>

    @Query("SELECT * FROM infoItem WHERE id = :id")
    fun findById(id: Long): InfoItem

    @Query("DELETE FROM infoItem")
    fun clear()
}
