/*
 * Gives Room a shared statement that deletes Favorites rows whose favoriteId equals its one
 * parameter, which RoomFavoritesDao.deleteByFavoriteId binds with bindString or bindNull.
 */
package app.favorites;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteByFavoriteIdAdapter extends SharedSQLiteStatement {
    public DeleteByFavoriteIdAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from Favorites where favoriteId = (?)";
    }
}
