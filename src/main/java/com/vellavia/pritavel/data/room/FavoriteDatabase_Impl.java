package com.vellavia.pritavel.data.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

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

import n1.m_2;

/**
 * Concrete FavoriteDatabase. It creates the Favorites table, checks its shape on open and hands
 * out one shared FavoritesDao.
 */
public final class FavoriteDatabase_Impl extends FavoriteDatabase {
    /**
     * Volatile so the unlocked read in favoriteDao() sees a DAO that another thread has fully
     * built.
     */
    public volatile RoomFavoritesDao favoriteDao;

    // Builds the open helper that creates, drops and validates the Favorites table.
    @Override
    public r1.c_2 e(DatabaseConfiguration configuration) {
        // The delegate is built with version 1. The first hash passed after the delegate is the
        // same literal that the create step writes into room_master_table, so the two change
        // together.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(r1.b_2 db) {
                s1.a_2 database = (s1.a_2) db;
                // Column types and NOT NULL flags here must agree with the expected columns in
                // g(). Only date and favoriteId may be null, and primaryKey is assigned by
                // AUTOINCREMENT.
                database.s("CREATE TABLE IF NOT EXISTS `Favorites` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `size` TEXT NOT NULL, `thumbURL` TEXT NOT NULL, `imageURL` TEXT NOT NULL, `date` TEXT, `downloads` INTEGER NOT NULL, `views` INTEGER NOT NULL, `favoriteId` TEXT)");
                database.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                database.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b5f52a6af37e63f08afb0720eac37b9')");
            }

            @Override
            public void b(r1.b_2 db) {
                ((s1.a_2) db).s("DROP TABLE IF EXISTS `Favorites`");
                List<RoomDatabase.Callback> list = FavoriteDatabase_Impl.this.g;
                if (list != null) {
                    // The registered callbacks are only checked for null here.
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(FavoriteDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void c() {
                List<RoomDatabase.Callback> list = FavoriteDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(FavoriteDatabase_Impl.this.g.get(i));
                    }
                }
            }

            @Override
            public void d(r1.b_2 db) {
                // The stored field and l() get this db before the registered callbacks are handed
                // the same db.
                FavoriteDatabase_Impl.this.a = db;
                FavoriteDatabase_Impl.this.l(db);
                List<RoomDatabase.Callback> list = FavoriteDatabase_Impl.this.g;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        FavoriteDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void f(r1.b_2 db) {
                q1.c_2.a(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult g(r1.b_2 db) {
                // The expected columns, presized for the 11 entries below. Every name, type and
                // nullability flag has to mirror the CREATE statement in a(), or validation fails
                // on every open.
                HashMap<String, q1.d_2.a_2> hashMap = new HashMap<>(11);
                hashMap.put("primaryKey", new q1.d_2.a_2("primaryKey", "INTEGER", true, 1, null, 1));
                hashMap.put("id", new q1.d_2.a_2("id", "INTEGER", true, 0, null, 1));
                hashMap.put("name", new q1.d_2.a_2("name", "TEXT", true, 0, null, 1));
                hashMap.put("category", new q1.d_2.a_2("category", "TEXT", true, 0, null, 1));
                hashMap.put("size", new q1.d_2.a_2("size", "TEXT", true, 0, null, 1));
                hashMap.put("thumbURL", new q1.d_2.a_2("thumbURL", "TEXT", true, 0, null, 1));
                hashMap.put("imageURL", new q1.d_2.a_2("imageURL", "TEXT", true, 0, null, 1));
                hashMap.put("date", new q1.d_2.a_2("date", "TEXT", false, 0, null, 1));
                hashMap.put("downloads", new q1.d_2.a_2("downloads", "INTEGER", true, 0, null, 1));
                hashMap.put("views", new q1.d_2.a_2("views", "INTEGER", true, 0, null, 1));
                hashMap.put("favoriteId", new q1.d_2.a_2("favoriteId", "TEXT", false, 0, null, 1));
                HashSet<q1.d_2.b_2> hashSet = new HashSet<>(0);
                HashSet<q1.d_2.d_3> hashSet2 = new HashSet<>(0);
                q1.d_2 expected = new q1.d_2("Favorites", hashMap, hashSet, hashSet2);
                q1.d_2 found = q1.d_2.a(db, "Favorites");
                // Any difference from the table found on disk returns false, and the message
                // carries both descriptions for diagnosis.
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "Favorites(com.vellavia.pritavel.data.model.Wallpaper).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "8b5f52a6af37e63f08afb0720eac37b9", "e2263945f1d79d543e41d78e93e1b267");
        // Only the context is checked here. A null context throws before any open helper is built.
        Context context = configuration.b;
        String name = configuration.c;
        if (context != null) {
            return configuration.a.a(new r1.c_2.b_2(context, name, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public List f() {
        return Arrays.asList(new o1.b_2[0]);
    }

    @Override
    public Set<Class<? extends o1.a_2>> g() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        hashMap.put(FavoritesDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public FavoritesDao favoriteDao() {
        RoomFavoritesDao roomFavoritesDao;
        // Double-checked locking. The fast path skips the lock once the DAO exists, and the
        // re-check inside the lock keeps two threads from each creating one. At most one
        // RoomFavoritesDao exists per database instance.
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new RoomFavoritesDao(this);
            }
            roomFavoritesDao = this.favoriteDao;
        }
        return roomFavoritesDao;
    }

    @Override
    public m_2 d() {
        return new m_2(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "Favorites");
    }
}
