/*
 * Concrete Room database for RoomDb, holding one table, FavoriteWallpapers. createOpenHelper wraps
 * a RoomOpenHelper delegate that creates, drops, validates and opens the schema and forwards each
 * event to the registered callbacks. Its identity hash lets Room tell whether an existing file
 * matches this schema. createInvalidationTracker watches FavoriteWallpapers so observers learn of
 * changes, and favoriteDao lazily builds one FavoriteDaoImpl per database instance.
 */
package com.vellavia.pritavel.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.core.data.local.FavoriteDao;
import app.core.data.local.FavoriteDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class RoomDb_Impl extends RoomDb {

    /**
     * volatile, so a DAO published by one thread under the lock is seen fully built by other
     * threads that read it without the lock.
     */
    private volatile FavoriteDao _favoriteDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 31 is the schema version of the delegate. Room compares it with the stored version to
        // decide whether a migration is needed.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(31) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is the primary key, downloads and views are NOT NULL integers, and the text
                // columns may hold null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteWallpapers` (`id` INTEGER NOT NULL, `category` TEXT, `name` TEXT, `size` TEXT, `thumbnailUrl` TEXT, `downloads` INTEGER NOT NULL, `imageUrl` TEXT, `views` INTEGER NOT NULL, `favId` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row holding the identity hash, which
                // later opens compare with the expected hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '780960ce89f6cb88bfd84d0718608fa1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Runs on a destructive migration. After the drop, each registered callback gets
                // onDestructiveMigration in list order.
                _db.execSQL("DROP TABLE IF EXISTS `FavoriteWallpapers`");
                if (RoomDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = RoomDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        RoomDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs after the tables are first created. A null callback list means none were
                // registered, so nothing is notified.
                if (RoomDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = RoomDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        RoomDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open database is assigned to mDatabase before internalInitInvalidationTracker(_db) and
                // the callbacks in mCallbacks run.
                RoomDb_Impl.this.mDatabase = _db;
                RoomDb_Impl.this.internalInitInvalidationTracker(_db);
                if (RoomDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = RoomDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        RoomDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS content-sync triggers before migration SQL runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected schema: each Column gives the name, SQL type, not-null flag,
                // primary-key position (1 for id, 0 for the rest) and no default value.
                final HashMap<String, TableInfo.Column> _columnsFavoriteWallpapers = new HashMap<String, TableInfo.Column>(9);
                _columnsFavoriteWallpapers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavoriteWallpapers.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, 1));
                _columnsFavoriteWallpapers.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("views", new TableInfo.Column("views", "INTEGER", true, 0, null, 1));
                _columnsFavoriteWallpapers.put("favId", new TableInfo.Column("favId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteWallpapers = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavoriteWallpapers = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavoriteWallpapers = new TableInfo("FavoriteWallpapers", _columnsFavoriteWallpapers, _foreignKeysFavoriteWallpapers, _indicesFavoriteWallpapers);
                // TableInfo.read inspects the table as it is on disk. Any difference in columns,
                // foreign keys or indices fails validation, and the open then fails with a message
                // showing both versions.
                final TableInfo _existingFavoriteWallpapers = TableInfo.read(_db, "FavoriteWallpapers");
                if (!_infoFavoriteWallpapers.equals(_existingFavoriteWallpapers)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavoriteWallpapers(com.vellavia.pritavel.models.Image).\n"
                            + " Expected:\n" + _infoFavoriteWallpapers + "\n"
                            + " Found:\n" + _existingFavoriteWallpapers);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "780960ce89f6cb88bfd84d0718608fa1", "1c6ab71d486a6732da98cf36c0aed189");
        // The SQLite helper gets the configured file name and the Room callback above, then the
        // configured factory creates it.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfigBuilder.name(config.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so FavoriteWallpapers is the only table
        // tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteWallpapers");
    }

    @Override
    public FavoriteDao favoriteDao() {
        // Double-checked locking: the fast path skips synchronizing once the DAO exists, and the
        // second null check under the lock stops two threads from each building one.
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                if(_favoriteDao == null) {
                    _favoriteDao = new FavoriteDaoImpl(this);
                }
                return _favoriteDao;
            }
        }
    }
}
