/*
 * Room access to the appview table, keyed by row id or by owning radioId. These methods are not
 * suspend, so each runs on the calling thread.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.AppView

@Dao
interface AppViewDao {

    @Insert
    fun insert(vararg appViews: AppView)

    @Query("DELETE FROM appview WHERE radioId = :radioId")
    fun deleteByRadioId(radioId: Long)

    @Query("SELECT * FROM appview WHERE id = :id")
    fun findById(id: Long): AppView

    @Query("SELECT * FROM appview WHERE radioId = :radioId")
    fun findByRadioId(radioId: Long): List<AppView>

    @Query("DELETE FROM appview")
    fun clear()
}
