/*
 * Room database type exposing one abstract accessor for the favorites DAO.
 */
package com.vellavia.pritavel.data.room;

import androidx.room.RoomDatabase;

import app.favorites.FavoritesDao;

public abstract class FavoriteDatabase extends RoomDatabase {
    public abstract FavoritesDao favoriteDao();
}
