package app.core.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vellavia.pritavel.models.Wallpaper;

import java.util.ArrayList;
import java.util.List;

/** FavoriteDao over RoomDb, in the shape room-compiler generates. */
public final class FavoriteDaoImpl implements FavoriteDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Wallpaper> __insertionAdapterOfWallpaper;
    private final EntityDeletionOrUpdateAdapter<Wallpaper> __deletionAdapterOfWallpaper;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FavoriteDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWallpaper = new EntityInsertionAdapter<Wallpaper>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `FavoriteWallpapers` (`id`,`category`,`name`,`size`,`thumbnailUrl`,`downloads`,`imageUrl`,`views`,`favId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Wallpaper value) {
                stmt.bindLong(1, value.id);
                bindText(stmt, 2, value.category);
                bindText(stmt, 3, value.name);
                bindText(stmt, 4, value.size);
                bindText(stmt, 5, value.thumbnailUrl);
                stmt.bindLong(6, value.downloads);
                bindText(stmt, 7, value.imageUrl);
                stmt.bindLong(8, value.views);
                bindText(stmt, 9, value.favId);
            }
        };
        this.__deletionAdapterOfWallpaper = new EntityDeletionOrUpdateAdapter<Wallpaper>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `FavoriteWallpapers` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Wallpaper value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM FavoriteWallpapers";
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index);
        else stmt.bindString(index, value);
    }

    @Override
    public void insert(Wallpaper wallpaper) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWallpaper.insert(wallpaper);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Wallpaper wallpaper) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfWallpaper.handle(wallpaper);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public boolean exists(int id) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM FavoriteWallpapers WHERE id = ?)", 1);
        statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<Wallpaper> getAll() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM FavoriteWallpapers", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            final int iId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int iCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            final int iName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int iSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
            final int iThumbnailUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailUrl");
            final int iDownloads = CursorUtil.getColumnIndexOrThrow(cursor, "downloads");
            final int iImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int iViews = CursorUtil.getColumnIndexOrThrow(cursor, "views");
            final int iFavId = CursorUtil.getColumnIndexOrThrow(cursor, "favId");
            final ArrayList<Wallpaper> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Wallpaper item = new Wallpaper();
                item.id = cursor.getInt(iId);
                item.category = cursor.isNull(iCategory) ? null : cursor.getString(iCategory);
                item.name = cursor.isNull(iName) ? null : cursor.getString(iName);
                item.size = cursor.isNull(iSize) ? null : cursor.getString(iSize);
                item.thumbnailUrl = cursor.isNull(iThumbnailUrl) ? null : cursor.getString(iThumbnailUrl);
                item.downloads = cursor.getInt(iDownloads);
                item.imageUrl = cursor.isNull(iImageUrl) ? null : cursor.getString(iImageUrl);
                item.views = cursor.getInt(iViews);
                item.favId = cursor.isNull(iFavId) ? null : cursor.getString(iFavId);
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
