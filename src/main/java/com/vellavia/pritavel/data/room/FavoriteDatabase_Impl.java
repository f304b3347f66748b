/*
 * Implements the favorites database on Room. createOpenHelper builds a version-1 delegate that
 * creates the Favorites table and the master hash table, checks the live table against an expected
 * column map, and passes the helper to the configured SQLite factory. favoriteDao() builds one
 * RoomFavoritesDao on first use and returns that same instance afterward, and the invalidation
 * tracker covers the Favorites table alone. No auto-migrations, auto-migration specs or type
 * converters are declared.
 */
package com.vellavia.pritavel.data.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.favorites.FavoritesDao;
import app.favorites.RoomFavoritesDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;


public final class FavoriteDatabase_Impl extends FavoriteDatabase {
    /**
     * Volatile so that the unlocked null check in favoriteDao() sees an instance fully published
     * by another thread's synchronized block.
     */
    public volatile RoomFavoritesDao favoriteDao;

    // Builds the open helper that creates, drops and validates the Favorites table.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate gets schema version 1. The two strings passed after it are the identity
        // hash, which is the same value written into room_master_table, and a second hash that
        // RoomOpenHelper also accepts when it compares the stored hash on open.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types and NOT NULL flags here must agree with the expected columns in
                // onValidateSchema(). Only date and favoriteId may be null, and primaryKey is assigned by
                // AUTOINCREMENT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `size` TEXT NOT NULL, `thumbURL` TEXT NOT NULL, `imageURL` TEXT NOT NULL, `date` TEXT, `downloads` INTEGER NOT NULL, `views` INTEGER NOT NULL, `favoriteId` TEXT)");
                // room_master_table keeps the identity hash, so a later open can tell whether the
                // file was built from this schema.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, so re-creating the tables
                // overwrites the stored hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b5f52a6af37e63f08afb0720eac37b9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only Favorites is dropped here, and room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `Favorites`");
                List<? extends RoomDatabase.Callback> callbacks = FavoriteDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    // The registered callbacks are only checked for null here.
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(FavoriteDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = FavoriteDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(FavoriteDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The stored field and internalInitInvalidationTracker() get this db before the registered callbacks are handed
                // the same db.
                FavoriteDatabase_Impl.this.mDatabase = db;
                FavoriteDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = FavoriteDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // Each callback gets onOpen in list order. An exception from one callback
                        // stops the remaining ones and propagates out of the open.
                        FavoriteDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops Room's FTS content-sync triggers before a migration runs. onPostMigrate is
                // empty, so nothing recreates them afterward.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected columns, presized for the 11 entries below. Every name, type and
                // nullability flag has to mirror the CREATE statement in createAllTables(), or validation fails
                // on every open.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(11);
                // The arguments are name, SQL type, NOT NULL flag, primary-key position (1 for
                // primaryKey, 0 for all other columns), default value (none) and the from-entity
                // marker.
                columns.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, 1));
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columns.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                columns.put("size", new TableInfo.Column("size", "TEXT", true, 0, null, 1));
                columns.put("thumbURL", new TableInfo.Column("thumbURL", "TEXT", true, 0, null, 1));
                columns.put("imageURL", new TableInfo.Column("imageURL", "TEXT", true, 0, null, 1));
                columns.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
                columns.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, 1));
                columns.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, 1));
                columns.put("favoriteId", new TableInfo.Column("favoriteId", "TEXT", false, 0, null, 1));
                // These empty sets mean the table is expected to have no foreign keys and no
                // indices.
                HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                HashSet<TableInfo.Index> indices = new HashSet<>(0);
                TableInfo expected = new TableInfo("Favorites", columns, foreignKeys, indices);
                // Reads the actual column, key and index layout of Favorites from the open
                // database so it can be compared field by field with expected.
                TableInfo found = TableInfo.read(db, "Favorites");
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message prints the expected and found layouts together, and RoomOpenHelper
                // fails the open with it.
                return new RoomOpenHelper.ValidationResult(false, "Favorites(com.vellavia.pritavel.data.model.Wallpaper).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "8b5f52a6af37e63f08afb0720eac37b9", "e2263945f1d79d543e41d78e93e1b267");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context ends with IllegalArgumentException here and never reaches the factory.
        // The name is passed on unchanged.
        if (context != null) {
            // The two false flags keep the file out of the no-backup directory and disallow data
            // loss during corruption recovery.
            return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so the specs map is ignored and an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap typeConverters = new HashMap();
        typeConverters.put(FavoritesDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public FavoritesDao favoriteDao() {
        RoomFavoritesDao roomFavoritesDao;
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        // Second check under the database's own monitor, so two threads racing on the first call
        // still end up sharing one RoomFavoritesDao.
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new RoomFavoritesDao(this);
            }
            // Copies the field into a local inside the lock, so the return does not read the
            // volatile field again.
            roomFavoritesDao = this.favoriteDao;
        }
        return roomFavoritesDao;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps: Favorites is the only tracked table, and no view
        // depends on it.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Favorites");
    }

    @Override
    public void clearAllTables() {
        // false tells Room the schema has no foreign keys, so rows are cleared without switching
        // foreign-key enforcement off and on.
        super.performClear(false, "Favorites");
    }
}
