/*
 * Implements RadiosDataSource on the Room database by treating a channel as a radio row plus rows
 * in six child tables. Reads load the radio rows first, then fill each channel's mutable detail
 * properties from the child DAOs. Writes insert the radio rows before their children. Every
 * operation runs inside one Room transaction, so a read sees one consistent state and a write that
 * throws is rolled back.
 */
package com.garbeno.domain.data.local

import androidx.room.withTransaction
import com.garbeno.domain.data.RadiosDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import model.Channel

class RadiosLocalDataSource internal constructor(
    private val db: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : RadiosDataSource {

    /**
     * Overwrites this channel's detail properties in place. Email fields are attached to the
     * message config and looked up by the config's own id, not the radio id.
     */
    private fun Channel.getAndApplyRadioDetails() {
        this.contacts = db.contactsDao.findByRadioId(this.id)
        this.streamingLinks = db.streamingLinkDao.findByRadioId(this.id)
        this.messageConfig = db.messageConfigDao.findByRadioId(this.id)?.apply {
            this.emailFields = db.emailFieldDao.findByEmailConfig(this.id)
        }
        this.moreItems = db.moreItemDao.findByRadioId(this.id)
        this.appViews = db.appViewDao.findByRadioId(this.id)
    }

    override suspend fun findAll(): Result<List<Channel>> =
        db.withTransaction {
            try {
                // Sorting by name happens in memory; for example, radios named B and A come back
                // as A, B.
                val radios = db.radioDao.findAll().sortedBy { it.name }
                radios.forEach { it.getAndApplyRadioDetails() }
                Result.success(radios)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    override suspend fun findById(radioId: Long): Result<Channel> =
        db.withTransaction {
            try {
                val radio = db.radioDao.findById(radioId)
                if (radio != null) {
                    radio.getAndApplyRadioDetails()
                    Result.success(radio)
                } else {
                    Result.failure(Exception("Error finding radio with id: $radioId"))
                }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    override suspend fun clear() {
        db.withTransaction {
            db.radioDao.clear()
            db.contactsDao.clear()
            db.streamingLinkDao.clear()
            db.messageConfigDao.clear()
            db.emailFieldDao.clear()
            db.moreItemDao.clear()
            db.appViewDao.clear()
        }
    }

    override suspend fun delete(radioId: Long) {
        db.withTransaction {
            db.radioDao.deleteById(radioId)
        }
    }

    override suspend fun insert(vararg radios: Channel) =
        db.withTransaction {
            // Radio rows go in first, then each radio's children. An exception from any insert,
            // such as a duplicate primary key under Room's default abort strategy, rolls back the
            // whole batch.
            db.radioDao.insert(*radios)
            radios.forEach { radio ->
                db.contactsDao.insert(*radio.contacts.toTypedArray())
                db.streamingLinkDao.insert(*radio.streamingLinks.toTypedArray())
                db.appViewDao.insert(*radio.appViews.toTypedArray())
                db.moreItemDao.insert(*radio.moreItems.toTypedArray())

                radio.messageConfig?.let { messageConfig ->
                    db.messageConfigDao.insert(messageConfig)
                    db.emailFieldDao.insert(*messageConfig.emailFields.toTypedArray())
                }
            }
        }
}
