/*
 * Room access to the emailField table. Its rows hang off a message config through configId, not
 * off a radio, so RadiosLocalDataSource fetches them after the config. Calls block the calling
 * thread.
 */
package com.garbeno.domain.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import model.EmailField

@Dao
interface EmailFieldDao {

    @Insert
    fun insert(vararg emailFields: EmailField)

    @Query("DELETE FROM emailField WHERE configId = :configId")
    fun deleteByConfigId(configId: Long)

    @Query("SELECT * FROM emailField WHERE configId = :messageConfigId")
    fun findByEmailConfig(messageConfigId: Long): List<EmailField>

    @Query("SELECT * FROM emailField WHERE id = :id")
    fun findById(id: Long): EmailField

    @Query("DELETE FROM emailField")
    fun clear()
}
