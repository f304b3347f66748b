/*
 * Turns pages of Favorites rows into Wallpaper objects for Paging. LimitOffsetPagingSource runs
 * the query with a limit and offset, then hands each page's cursor to convertRows. convertRows
 * maps the columns by name into one Wallpaper per row.
 */
package app.favorites;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetPagingSource;

import com.vellavia.pritavel.data.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class FavoritesPagingSource extends LimitOffsetPagingSource<Wallpaper> {
    /**
     * tables lists the tables whose changes invalidate this source; RoomFavoritesDao passes only
     * Favorites.
     */
    public FavoritesPagingSource(RoomSQLiteQuery query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
    }

    @Override // androidx.room.paging.LimitOffsetPagingSource
    public final List<Wallpaper> convertRows(Cursor cursor) {
        // Column indices are looked up by name once per page, so column order in the SELECT does
        // not matter, and a missing column throws before any row is read.
        int primaryKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int categoryColumn = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        int sizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "size");
        int thumbUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "thumbURL");
        int imageUrlColumn = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
        int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int downloadsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
        int viewsColumn = CursorUtil.getColumnIndexOrThrow(cursor, "views");
        int favoriteIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "favoriteId");
        // Capacity is the cursor's row count, so the list never grows while it is filled; an empty
        // cursor gives an empty list.
        ArrayList<Wallpaper> wallpapers = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            int primaryKey = cursor.getInt(primaryKeyColumn);
            int id = cursor.getInt(idColumn);
            // Text columns become null when the stored value is NULL, and getString is called only
            // for non-null values.
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String category = cursor.isNull(categoryColumn) ? null : cursor.getString(categoryColumn);
            String size = cursor.isNull(sizeColumn) ? null : cursor.getString(sizeColumn);
            String thumbUrl = cursor.isNull(thumbUrlColumn) ? null : cursor.getString(thumbUrlColumn);
            String imageUrl = cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn);
            String date = cursor.isNull(dateColumn) ? null : cursor.getString(dateColumn);
            // downloads and views are read with getInt without the null check the text columns
            // get.
            int downloads = cursor.getInt(downloadsColumn);
            int views = cursor.getInt(viewsColumn);
            String favoriteId = cursor.isNull(favoriteIdColumn) ? null : cursor.getString(favoriteIdColumn);
            // Arguments follow the order primaryKey, id, name, category, size, thumbURL, imageURL,
            // date, downloads, views, favoriteId, which is the same order WallpaperInsertAdapter
            // binds them in.
            wallpapers.add(new Wallpaper(primaryKey, id, name, category, size, thumbUrl, imageUrl, date, downloads, views, favoriteId));
        }
        return wallpapers;
    }
}
