package com.vellavia.pritavel.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.s.f_2;

import app.core.data.local.FavoriteDao;
import app.core.data.local.FavoriteDaoImpl;

import b.q.a.b_2;
import b.q.a.c_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * This implementation creates, validates and opens the FavoriteWallpapers table.
 */
public final class RoomDb_Impl extends RoomDb {

    private volatile FavoriteDao _favoriteDao;

    @Override
    protected c_2 g(DatabaseConfiguration config) {
        // 31 is the schema version. Any column change must update the version, the CREATE
        // statement, the validation map and both hashes together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(31) {
            @Override
            public void a(b_2 _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteWallpapers` (`id` INTEGER NOT NULL, `category` TEXT, `name` TEXT, `size` TEXT, `thumbnailUrl` TEXT, `downloads` INTEGER NOT NULL, `imageUrl` TEXT, `views` INTEGER NOT NULL, `favId` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity hash must equal the first hash passed after the delegate, or the
                // stored database is rejected as a different schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '780960ce89f6cb88bfd84d0718608fa1')");
            }

            @Override
            public void b(b_2 _db) {
                // Dropping the only table here discards every saved favourite.
                _db.execSQL("DROP TABLE IF EXISTS `FavoriteWallpapers`");
                if (RoomDb_Impl.this.g != null) {
                    for (int _i = 0, _size = RoomDb_Impl.this.g.size(); _i < _size; _i++) {
                        RoomDb_Impl.this.g.get(_i).b(_db);
                    }
                }
            }

            @Override
            protected void c(b_2 _db) {
                if (RoomDb_Impl.this.g != null) {
                    for (int _i = 0, _size = RoomDb_Impl.this.g.size(); _i < _size; _i++) {
                        RoomDb_Impl.this.g.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(b_2 _db) {
                // The open database is assigned to a before n(_db) and the callbacks in g run.
                RoomDb_Impl.this.a = _db;
                RoomDb_Impl.this.n(_db);
                if (RoomDb_Impl.this.g != null) {
                    for (int _i = 0, _size = RoomDb_Impl.this.g.size(); _i < _size; _i++) {
                        RoomDb_Impl.this.g.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void e(b_2 _db) {
            }

            @Override
            public void f(b_2 _db) {
                androidx.room.s.c_2.a(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(b_2 _db) {
                // The capacity of 9 matches the nine columns in the CREATE statement.
                final HashMap<String, f_2.a_2> _columnsFavoriteWallpapers = new HashMap<String, f_2.a_2>(9);
                // Only id has 1 in the fourth argument, matching PRIMARY KEY(`id`). The true flags
                // on id, downloads and views match their INTEGER NOT NULL columns.
                _columnsFavoriteWallpapers.put("id", new f_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsFavoriteWallpapers.put("category", new f_2.a_2("category", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("name", new f_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("size", new f_2.a_2("size", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("thumbnailUrl", new f_2.a_2("thumbnailUrl", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("downloads", new f_2.a_2("downloads", "INTEGER", true, 0, null, 1));
                _columnsFavoriteWallpapers.put("imageUrl", new f_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
                _columnsFavoriteWallpapers.put("views", new f_2.a_2("views", "INTEGER", true, 0, null, 1));
                _columnsFavoriteWallpapers.put("favId", new f_2.a_2("favId", "TEXT", false, 0, null, 1));
                final HashSet<f_2.b_2> _foreignKeysFavoriteWallpapers = new HashSet<f_2.b_2>(0);
                final HashSet<f_2.d_2> _indicesFavoriteWallpapers = new HashSet<f_2.d_2>(0);
                final f_2 _infoFavoriteWallpapers = new f_2("FavoriteWallpapers", _columnsFavoriteWallpapers, _foreignKeysFavoriteWallpapers, _indicesFavoriteWallpapers);
                final f_2 _existingFavoriteWallpapers = f_2.a(_db, "FavoriteWallpapers");
                // Any difference in columns, foreign keys or indices from the file on disk fails
                // validation. The failure message shows the expected and found layouts.
                if (!_infoFavoriteWallpapers.equals(_existingFavoriteWallpapers)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavoriteWallpapers(com.vellavia.pritavel.models.Image).\n"
                            + " Expected:\n" + _infoFavoriteWallpapers + "\n"
                            + " Found:\n" + _existingFavoriteWallpapers);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "780960ce89f6cb88bfd84d0718608fa1", "1c6ab71d486a6732da98cf36c0aed189");
        final c_2.b_2.a_2 _sqliteConfigBuilder = c_2.b_2.a(config.b);
        _sqliteConfigBuilder.c(config.c);
        _sqliteConfigBuilder.b(_openCallback);
        final c_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
        final c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker f() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only the FavoriteWallpapers table is tracked for changes. No shadow tables or views are
        // involved.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteWallpapers");
    }

    @Override
    public FavoriteDao favoriteDao() {
        // Double-checked locking on a volatile field creates exactly one FavoriteDaoImpl, even
        // under concurrent calls.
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
