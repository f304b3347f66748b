package app.favorites;

import androidx.room.RoomDatabase;

import n1.v_2;

public final class DeleteAllAdapter extends v_2 {
    public DeleteAllAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // n1.v_2
    public final String c() {
        // Unconditional: empties the whole Favorites table.
        return "DELETE FROM Favorites";
    }
}
