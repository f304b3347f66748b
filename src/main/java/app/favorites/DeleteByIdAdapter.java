package app.favorites;

import androidx.room.RoomDatabase;

import n1.v_2;

public final class DeleteByIdAdapter extends v_2 {
    public DeleteByIdAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // n1.v_2
    public final String c() {
        // Deletes every row with this id, not primaryKey. No match deletes nothing.
        return "delete from Favorites where id = (?)";
    }
}
