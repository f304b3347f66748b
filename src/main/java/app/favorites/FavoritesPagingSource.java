package app.favorites;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.paging.a_2;

import com.vellavia.pritavel.data.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

import n1.t_2;

import q1.b_2;

/**
 * Paging source over a query on Favorites; f turns one page's cursor into Wallpaper objects.
 */
public final class FavoritesPagingSource extends a_2<Wallpaper> {
    public FavoritesPagingSource(t_2 query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
    }

    @Override // androidx.room.paging.a_2
    public final List<Wallpaper> f(Cursor cursor) {
        int primaryKeyColumn = b_2.a(cursor, "primaryKey");
        int idColumn = b_2.a(cursor, "id");
        int nameColumn = b_2.a(cursor, "name");
        int categoryColumn = b_2.a(cursor, "category");
        int sizeColumn = b_2.a(cursor, "size");
        int thumbUrlColumn = b_2.a(cursor, "thumbURL");
        int imageUrlColumn = b_2.a(cursor, "imageURL");
        int dateColumn = b_2.a(cursor, "date");
        int downloadsColumn = b_2.a(cursor, "downloads");
        int viewsColumn = b_2.a(cursor, "views");
        int favoriteIdColumn = b_2.a(cursor, "favoriteId");
        // Sized from getCount so the list never grows while rows are read. An empty cursor gives
        // an empty list.
        ArrayList<Wallpaper> wallpapers = new ArrayList<>(cursor.getCount());
        // Reads from the cursor's current position onward. A cursor already moved past some rows
        // would skip them.
        while (cursor.moveToNext()) {
            // Int columns are read without null checks. Text columns map NULL to null.
            int primaryKey = cursor.getInt(primaryKeyColumn);
            int id = cursor.getInt(idColumn);
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String category = cursor.isNull(categoryColumn) ? null : cursor.getString(categoryColumn);
            String size = cursor.isNull(sizeColumn) ? null : cursor.getString(sizeColumn);
            String thumbUrl = cursor.isNull(thumbUrlColumn) ? null : cursor.getString(thumbUrlColumn);
            String imageUrl = cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn);
            String date = cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn);
            int downloads = cursor.getInt(downloadsColumn);
            int views = cursor.getInt(viewsColumn);
            String favoriteId = cursor.isNull(favoriteIdColumn) ? null : cursor.getString(favoriteIdColumn);
            wallpapers.add(new Wallpaper(primaryKey, id, name, category, size, thumbUrl, imageUrl, date, downloads, views, favoriteId));
        }
        return wallpapers;
    }
}
