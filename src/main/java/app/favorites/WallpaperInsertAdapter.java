package app.favorites;

import androidx.room.RoomDatabase;

import com.vellavia.pritavel.data.model.Wallpaper;

import n1.i_2;

import r1.f_2;

public final class WallpaperInsertAdapter extends i_2<Wallpaper> {
    public WallpaperInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // n1.v_2
    public final String c() {
        // nullif(?, 0) stores NULL for a primaryKey of 0; any other key is written as given. OR
        // REPLACE replaces a row whose key or unique value clashes instead of failing.
        return "INSERT OR REPLACE INTO `Favorites` (`primaryKey`,`id`,`name`,`category`,`size`,`thumbURL`,`imageURL`,`date`,`downloads`,`views`,`favoriteId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // n1.i_2
    public final void e(f_2 statement, Wallpaper wallpaper) {
        statement.d0(1, wallpaper.primaryKey);
        statement.d0(2, wallpaper.getId());
        if (wallpaper.getName() == null) {
            statement.G(3);
        } else {
            statement.u(3, wallpaper.getName());
        }
        if (wallpaper.getCategory() == null) {
            statement.G(4);
        } else {
            statement.u(4, wallpaper.getCategory());
        }
        if (wallpaper.getSize() == null) {
            statement.G(5);
        } else {
            statement.u(5, wallpaper.getSize());
        }
        if (wallpaper.getThumbUrl() == null) {
            statement.G(6);
        } else {
            statement.u(6, wallpaper.getThumbUrl());
        }
        if (wallpaper.getImageUrl() == null) {
            statement.G(7);
        } else {
            statement.u(7, wallpaper.getImageUrl());
        }
        if (wallpaper.getDate() == null) {
            statement.G(8);
        } else {
            statement.u(8, wallpaper.getDate());
        }
        statement.d0(9, wallpaper.getDownloads());
        statement.d0(10, wallpaper.getViews());
        if (wallpaper.getFavoriteId() == null) {
            statement.G(11);
        } else {
            statement.u(11, wallpaper.getFavoriteId());
        }
    }
}
