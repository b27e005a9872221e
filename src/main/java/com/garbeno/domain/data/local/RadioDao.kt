/*
 * Room access to the radio table; unlike the child DAOs, every method here suspends. findById
 * yields null for a missing id, and deleteById returns the number of rows deleted.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.Channel

@Dao
abstract class RadioDao {
    @Insert
    abstract suspend fun insert(vararg channels: Channel)

    /**
     * This query has no ORDER BY, so RadiosLocalDataSource sorts the results by name itself.
     */
    @Query("SELECT * FROM radio")
    abstract suspend fun findAll(): List<Channel>

    @Query("SELECT * FROM radio WHERE id = :id")
    abstract suspend fun findById(id: Long): Channel?

    @Query("DELETE FROM radio WHERE id = :id")
    abstract suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM radio")
    abstract suspend fun clear()
}
