/*
 * Gives Room a shared statement that deletes every row of Favorites, which
 * RoomFavoritesDao.deleteAll acquires, runs and releases.
 */
package app.favorites;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteAllAdapter extends SharedSQLiteStatement {
    public DeleteAllAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM Favorites";
    }
}
