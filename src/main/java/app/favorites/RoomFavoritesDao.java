package app.favorites;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.a_2;

import com.vellavia.pritavel.data.model.Wallpaper;

import ia.d_2;

import java.util.concurrent.Callable;

import ma.c_2;

import n1.t_2;

import q1.b_2;

import r1.f_2;

/**
 * Reads run through a_2.a with a fresh CancellationSignal per call; writes run through a_2.b.
 * Every write calls c() before its work and k() in finally, and reaches o() only if the work did
 * not throw.
 */
public final class RoomFavoritesDao implements FavoritesDao {
    public final RoomDatabase database;
    public final WallpaperInsertAdapter insertAdapter;
    public final DeleteByIdAdapter deleteByIdAdapter;
    public final DeleteAllAdapter deleteAllAdapter;
    public final DeleteByFavoriteIdAdapter deleteByFavoriteIdAdapter;

    public RoomFavoritesDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new WallpaperInsertAdapter(roomDatabase);
        this.deleteByIdAdapter = new DeleteByIdAdapter(roomDatabase);
        this.deleteAllAdapter = new DeleteAllAdapter(roomDatabase);
        this.deleteByFavoriteIdAdapter = new DeleteByFavoriteIdAdapter(roomDatabase);
    }

    @Override // app.favorites.FavoritesDao
    public Object count(c_2<? super Integer> continuation) {
        // No bound arguments, hence 0.
        final t_2 query = t_2.g("SELECT COUNT(*) FROM Favorites", 0);
        return a_2.a(this.database, new CancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public final Integer call() throws Exception {
                Integer count = null;
                Cursor cursor = RoomFavoritesDao.this.database.n(query);
                try {
                    // COUNT(*) always yields one non-null row, so this normally returns a number.
                    // Null comes back only if the row is missing or NULL.
                    if (cursor.moveToFirst()) {
                        count = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    }
                    return count;
                } finally {
                    // Cursor and query are freed even when reading throws. The query is built per
                    // call, so releasing it does not affect later calls.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object deleteAll(c_2<? super d_2> continuation) {
        return a_2.b(this.database, new Callable<d_2>() {
            @Override // java.util.concurrent.Callable
            public final d_2 call() throws Exception {
                // The statement is taken from the adapter before c() and handed back through d
                // after k(), on success or failure.
                f_2 statement = RoomFavoritesDao.this.deleteAllAdapter.a();
                RoomFavoritesDao.this.database.c();
                try {
                    statement.B();
                    // Skipped when B() throws; k() still runs in finally.
                    RoomFavoritesDao.this.database.o();
                    return d_2.a;
                } finally {
                    RoomFavoritesDao.this.database.k();
                    RoomFavoritesDao.this.deleteAllAdapter.d(statement);
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object deleteByFavoriteId(final String favoriteId, c_2<? super d_2> continuation) {
        return a_2.b(this.database, new Callable<d_2>() {
            @Override // java.util.concurrent.Callable
            public final d_2 call() throws Exception {
                f_2 statement = RoomFavoritesDao.this.deleteByFavoriteIdAdapter.a();
                // A null favoriteId is bound with G instead of u. Under SQL comparison, favoriteId
                // = NULL matches no row, so nothing is deleted.
                if (favoriteId == null) {
                    statement.G(1);
                } else {
                    statement.u(1, favoriteId);
                }
                RoomFavoritesDao.this.database.c();
                try {
                    statement.B();
                    RoomFavoritesDao.this.database.o();
                    return d_2.a;
                } finally {
                    RoomFavoritesDao.this.database.k();
                    RoomFavoritesDao.this.deleteByFavoriteIdAdapter.d(statement);
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object deleteById(final int id, c_2<? super d_2> continuation) {
        return a_2.b(this.database, new Callable<d_2>() {
            @Override // java.util.concurrent.Callable
            public final d_2 call() throws Exception {
                f_2 statement = RoomFavoritesDao.this.deleteByIdAdapter.a();
                // Fills the single placeholder in the adapter's SQL.
                statement.d0(1, id);
                RoomFavoritesDao.this.database.c();
                try {
                    statement.B();
                    RoomFavoritesDao.this.database.o();
                    return d_2.a;
                } finally {
                    RoomFavoritesDao.this.database.k();
                    RoomFavoritesDao.this.deleteByIdAdapter.d(statement);
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object getRandom(c_2<? super Wallpaper> continuation) {
        // SQLite evaluates RANDOM() for every row before taking one, so the cost grows with table
        // size.
        final t_2 query = t_2.g("SELECT * FROM Favorites ORDER BY RANDOM() LIMIT 1", 0);
        return a_2.a(this.database, new CancellationSignal(), new Callable<Wallpaper>() {
            @Override // java.util.concurrent.Callable
            public final Wallpaper call() throws Exception {
                Wallpaper wallpaper;
                Cursor cursor = RoomFavoritesDao.this.database.n(query);
                try {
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
                    // An empty table yields no row, and the result is null.
                    if (cursor.moveToFirst()) {
                        // primaryKey, id, downloads and views are read without null checks. Text
                        // columns map NULL to null.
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
                        wallpaper = new Wallpaper(primaryKey, id, name, category, size, thumbUrl, imageUrl, date, downloads, views, cursor.isNull(favoriteIdColumn) ? null : cursor.getString(favoriteIdColumn));
                    } else {
                        wallpaper = null;
                    }
                    return wallpaper;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object insert(final Wallpaper wallpaper, c_2<? super d_2> continuation) {
        return a_2.b(this.database, new Callable<d_2>() {
            @Override // java.util.concurrent.Callable
            public final d_2 call() throws Exception {
                // Unlike the deletes, no statement is fetched or returned here; only the adapter's
                // f runs between c() and k().
                RoomFavoritesDao.this.database.c();
                try {
                    RoomFavoritesDao.this.insertAdapter.f(wallpaper);
                    RoomFavoritesDao.this.database.o();
                    return d_2.a;
                } finally {
                    RoomFavoritesDao.this.database.k();
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object isFavorite(final int id, c_2<? super Boolean> continuation) {
        // EXISTS always gives one row holding 1 or 0, mapped to true or false. The null branches
        // apply only to a missing or NULL value.
        final t_2 query = t_2.g("SELECT EXISTS(SELECT * FROM Favorites WHERE id = ?)", 1);
        // Bound on the calling thread before the callable runs. The query is per call, so calls
        // cannot share bindings.
        query.d0(1, id);
        return a_2.a(this.database, new CancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public final Boolean call() throws Exception {
                Boolean exists;
                Integer value;
                Cursor cursor = RoomFavoritesDao.this.database.n(query);
                try {
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = Integer.valueOf(cursor.getInt(0));
                        }
                        if (value != null) {
                            exists = Boolean.valueOf(value.intValue() != 0);
                        } else {
                            exists = null;
                        }
                    } else {
                        exists = null;
                    }
                    return exists;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public PagingSource<Integer, Wallpaper> loadPagingSource() {
        // Newest first: rows come in descending primaryKey order.
        return new FavoritesPagingSource(t_2.g("SELECT * FROM Favorites ORDER BY primaryKey DESC", 0), this.database, "Favorites");
    }
}
