/*
 * Defines the one Room database that holds channels and all their child rows: stream items, info
 * items, message configs, email fields, more items and app views. It exposes one DAO per table. A
 * caller builds it once through create, then reaches every table through these DAO properties,
 * which Room implements.
 */
package com.garbeno.domain.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garbeno.domain.ContactTypeConverter
import com.garbeno.domain.DestinationConverter
import model.AppView
import model.Channel
import model.EmailField
import model.InfoItem
import model.MessageConfig
import model.MoreItem
import model.StreamItem

@Database(
    entities = [
        Channel::class,
        StreamItem::class,
        InfoItem::class,
        MessageConfig::class,
        EmailField::class,
        MoreItem::class,
        AppView::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Lets Room persist the enum-typed fields as strings: StreamItem's by name, info item types and
 * destinations by key.
 */
@TypeConverters(DbConverters::class, ContactTypeConverter::class, DestinationConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val radioDao: RadioDao
    abstract val contactsDao: RadioContactDao
    abstract val streamingLinkDao: StreamingLinkDao
    abstract val messageConfigDao: MessageConfigDao
    abstract val emailFieldDao: EmailFieldDao
    abstract val moreItemDao: MoreItemDao
    abstract val appViewDao: AppViewDao

    companion object {
        @JvmStatic
        fun create(context: Context): AppDatabase {
            // Uses the application context so the database never keeps a shorter-lived context
            // alive. If the schema version changes with no migration, destructive fallback drops
            // and recreates the tables, and stored data is lost.
            return Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "app_database.db"
            ).fallbackToDestructiveMigration()
                .build()
        }
    }
}
