package app.core.data.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.vellavia.pritavel.models.Wallpaper;

import java.util.List;

/** The favourites of the older app version, in RoomDb's FavoriteWallpapers table. */
@Dao
public interface FavoriteDao {
    @Query("SELECT * FROM FavoriteWallpapers")
    List<Wallpaper> getAll();

    @Query("SELECT EXISTS(SELECT 1 FROM FavoriteWallpapers WHERE id = :id)")
    boolean exists(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Wallpaper wallpaper);

    @Delete
    void delete(Wallpaper wallpaper);

    @Query("DELETE FROM FavoriteWallpapers")
    void deleteAll();
}
