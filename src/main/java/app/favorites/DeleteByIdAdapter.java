/*
 * Gives Room a shared statement that deletes Favorites rows whose id equals parameter 1, which
 * RoomFavoritesDao.deleteById binds as a long before executing.
 */
package app.favorites;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

public final class DeleteByIdAdapter extends SharedSQLiteStatement {
    public DeleteByIdAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "delete from Favorites where id = (?)";
    }
}
