/*
 * Room database type whose single DAO accessor, favoriteDao, serves the favorites table.
 */
package com.vellavia.pritavel.utils;

import androidx.room.RoomDatabase;

import app.core.data.local.FavoriteDao;

public abstract class RoomDb extends RoomDatabase {

    public abstract FavoriteDao favoriteDao();
}
