/*
 * Supplies and binds Room's INSERT OR REPLACE statement that writes one Wallpaper into Favorites.
 * createQuery gives the SQL with eleven placeholders, and bind fills them in column order, writing
 * SQL NULL for each null text field. RoomFavoritesDao.insert runs it inside its transaction.
 */
package app.favorites;

import androidx.room.RoomDatabase;

import com.vellavia.pritavel.data.model.Wallpaper;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class WallpaperInsertAdapter extends EntityInsertionAdapter<Wallpaper> {
    public WallpaperInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // nullif(?, 0) stores a primaryKey of 0 as NULL. Any other value, such as 5, is written as
        // given and, under OR REPLACE, overwrites a row that conflicts with it.
        return "INSERT OR REPLACE INTO `Favorites` (`primaryKey`,`id`,`name`,`category`,`size`,`thumbURL`,`imageURL`,`date`,`downloads`,`views`,`favoriteId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Wallpaper wallpaper) {
        // Index numbers match the column list in createQuery one to one; changing the order on
        // only one side would put values in the wrong columns.
        statement.bindLong(1, wallpaper.primaryKey);
        statement.bindLong(2, wallpaper.getId());
        // Each nullable text field goes through bindNull when it is null, since bindString does
        // not accept null.
        if (wallpaper.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, wallpaper.getName());
        }
        if (wallpaper.getCategory() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, wallpaper.getCategory());
        }
        if (wallpaper.getSize() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, wallpaper.getSize());
        }
        if (wallpaper.getThumbUrl() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, wallpaper.getThumbUrl());
        }
        if (wallpaper.getImageUrl() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, wallpaper.getImageUrl());
        }
        if (wallpaper.getDate() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, wallpaper.getDate());
        }
        // downloads and views are bound as longs, with no null branch.
        statement.bindLong(9, wallpaper.getDownloads());
        statement.bindLong(10, wallpaper.getViews());
        if (wallpaper.getFavoriteId() == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, wallpaper.getFavoriteId());
        }
    }
}
