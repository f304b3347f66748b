package app.favorites;

import androidx.room.RoomDatabase;

import n1.v_2;

public final class DeleteByFavoriteIdAdapter extends v_2 {
    public DeleteByFavoriteIdAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // n1.v_2
    public final String c() {
        // Matches on favoriteId. A NULL argument matches no row under SQL comparison.
        return "delete from Favorites where favoriteId = (?)";
    }
}
