/*
 * Room access to the messageConfig table, keyed by radioId. Unlike the other child DAOs,
 * findByRadioId returns one config rather than a list, and none of these calls suspend.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.MessageConfig

@Dao
interface MessageConfigDao {
    @Insert
    fun insert(vararg configs: MessageConfig)

    @Query("DELETE FROM messageConfig WHERE radioId = :radioId")
    fun deleteByRadioId(radioId: Long)

    @Query("SELECT * FROM messageConfig WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): MessageConfig

    @Query("SELECT * FROM messageConfig WHERE id = :id")
    fun findById(id: Long): MessageConfig

    @Query("DELETE FROM messageConfig")
    fun clear()
}
