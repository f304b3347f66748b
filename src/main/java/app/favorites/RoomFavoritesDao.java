/*
 * Implements the favorites DAO over one RoomDatabase. The constructor builds one insert adapter
 * and three delete adapters on that database. Each suspend method wraps its SQL in a Callable
 * passed to CoroutinesRoom.execute, which resumes the given Continuation with the Callable's
 * result. Query methods acquire a RoomSQLiteQuery before scheduling and release it together with
 * the cursor after reading. Delete methods borrow a shared statement from their adapter and hand
 * it back afterwards. Results come back as Integer, Boolean, Wallpaper or Unit, and a read that
 * finds no row gives null.
 */
package app.favorites;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;

import com.vellavia.pritavel.data.model.Wallpaper;

import kotlin.Unit;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads run through CoroutinesRoom.execute outside a transaction with a fresh CancellationSignal
 * per call; writes run through it inside one.
 * Every write calls beginTransaction() before its work and endTransaction() in finally, and reaches
 * setTransactionSuccessful() only if the work did
 * not throw.
 */
public final class RoomFavoritesDao implements FavoritesDao {
    /**
     * Used by every method and passed to each paging source, which runs its queries and watches
     * the Favorites table through it.
     */
    public final RoomDatabase database;
    /**
     * Runs INSERT OR REPLACE for a bound Wallpaper; only insert uses it.
     */
    public final WallpaperInsertAdapter insertAdapter;
    /**
     * Each delete adapter lends out a reusable statement, and the delete methods return it to the
     * same adapter in their finally block.
     */
    public final DeleteByIdAdapter deleteByIdAdapter;
    public final DeleteAllAdapter deleteAllAdapter;
    /**
     * Takes a single string parameter; deleteByFavoriteId chooses bindString or bindNull for it.
     */
    public final DeleteByFavoriteIdAdapter deleteByFavoriteIdAdapter;

    /**
     * All adapters are created once, here, from the same database, so their statements are reused
     * across calls instead of being built per call.
     */
    public RoomFavoritesDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new WallpaperInsertAdapter(roomDatabase);
        this.deleteByIdAdapter = new DeleteByIdAdapter(roomDatabase);
        this.deleteAllAdapter = new DeleteAllAdapter(roomDatabase);
        this.deleteByFavoriteIdAdapter = new DeleteByFavoriteIdAdapter(roomDatabase);
    }

    @Override // app.favorites.FavoritesDao
    public Object count(Continuation<? super Integer> continuation) {
        // Acquired with zero bind arguments before scheduling, and released in the Callable's
        // finally together with the cursor.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Favorites", 0);
        // false runs the read without a transaction. The CancellationSignal lets the running query
        // be cancelled along with the coroutine.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public final Integer call() throws Exception {
                Integer count = null;
                Cursor cursor = RoomFavoritesDao.this.database.query(query);
                try {
                    // COUNT(*) yields one row, so moveToFirst succeeds in practice; if it did not,
                    // the result would stay null.
                    if (cursor.moveToFirst()) {
                        // Column 0 holds the count: three favorites give Integer 3, and an empty
                        // table gives 0 rather than null.
                        count = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                    }
                    return count;
                } finally {
                    // The cursor is closed before the query is released, on a normal return as
                    // well as on an exception.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                // The statement is taken from the adapter before beginTransaction() and handed back through release
                // after endTransaction(), on success or failure.
                SupportSQLiteStatement statement = RoomFavoritesDao.this.deleteAllAdapter.acquire();
                RoomFavoritesDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Skipped when executeUpdateDelete() throws; endTransaction() still runs in finally.
                    RoomFavoritesDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoomFavoritesDao.this.database.endTransaction();
                    RoomFavoritesDao.this.deleteAllAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object deleteByFavoriteId(final String favoriteId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                SupportSQLiteStatement statement = RoomFavoritesDao.this.deleteByFavoriteIdAdapter.acquire();
                // A null favoriteId is bound with bindNull instead of bindString. Under SQL comparison, favoriteId
                // = NULL matches no row, so nothing is deleted.
                if (favoriteId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, favoriteId);
                }
                // Binding happens before beginTransaction(), so the transaction covers only the
                // execute and its commit.
                RoomFavoritesDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    RoomFavoritesDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoomFavoritesDao.this.database.endTransaction();
                    RoomFavoritesDao.this.deleteByFavoriteIdAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object deleteById(final int id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                SupportSQLiteStatement statement = RoomFavoritesDao.this.deleteByIdAdapter.acquire();
                // Fills the single ? in the adapter's query, with the int widened to long; id 42
                // deletes rows whose id column equals 42.
                statement.bindLong(1, id);
                RoomFavoritesDao.this.database.beginTransaction();
                try {
                    // The count of affected rows is discarded, so deleting an id that is not
                    // present still completes with Unit.
                    statement.executeUpdateDelete();
                    RoomFavoritesDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoomFavoritesDao.this.database.endTransaction();
                    RoomFavoritesDao.this.deleteByIdAdapter.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object getRandom(Continuation<? super Wallpaper> continuation) {
        // Selects every column of one row picked through RANDOM(); an empty table gives no row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Favorites ORDER BY RANDOM() LIMIT 1", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Wallpaper>() {
            @Override // java.util.concurrent.Callable
            public final Wallpaper call() throws Exception {
                Wallpaper wallpaper;
                Cursor cursor = RoomFavoritesDao.this.database.query(query);
                try {
                    // Indices are resolved before moveToFirst, so a missing column throws even
                    // when the table is empty.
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
                    // With no row, the method resumes with null rather than throwing.
                    if (cursor.moveToFirst()) {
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
                        // Maps the row exactly as FavoritesPagingSource.convertRows does, with
                        // favoriteId read inline as the last argument.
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
    public Object insert(final Wallpaper wallpaper, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public final Unit call() throws Exception {
                // Unlike the deletes, no statement is fetched or returned here; only the adapter's
                // insert runs between beginTransaction() and endTransaction().
                RoomFavoritesDao.this.database.beginTransaction();
                try {
                    // The adapter acquires, binds and releases its own statement. Because of
                    // INSERT OR REPLACE, a row that conflicts on a unique key such as primaryKey
                    // is replaced rather than raising a conflict error.
                    RoomFavoritesDao.this.insertAdapter.insert(wallpaper);
                    RoomFavoritesDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RoomFavoritesDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // app.favorites.FavoritesDao
    public Object isFavorite(final int id, Continuation<? super Boolean> continuation) {
        // EXISTS yields one row holding 1 when any Favorites row has this id, and 0 otherwise.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM Favorites WHERE id = ?)", 1);
        // Bound once before scheduling; the Callable only reads the query, so the value is fixed
        // for this call.
        query.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            public final Boolean call() throws Exception {
                Boolean exists;
                Integer value;
                Cursor cursor = RoomFavoritesDao.this.database.query(query);
                try {
                    if (cursor.moveToFirst()) {
                        if (cursor.isNull(0)) {
                            value = null;
                        } else {
                            value = Integer.valueOf(cursor.getInt(0));
                        }
                        if (value != null) {
                            // Any nonzero value maps to true: an id found in Favorites gives 1 and
                            // Boolean.TRUE, and an unknown id gives 0 and Boolean.FALSE.
                            exists = Boolean.valueOf(value.intValue() != 0);
                        } else {
                            exists = null;
                        }
                    } else {
                        // Reached only when the cursor has no row; since EXISTS always returns one
                        // non-NULL row, callers normally get true or false.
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
        // A new query and source are built on each call, because a paging source cannot be reused
        // once invalidated. Rows with the highest primaryKey come first, and only the Favorites
        // table is watched.
        return new FavoritesPagingSource(RoomSQLiteQuery.acquire("SELECT * FROM Favorites ORDER BY primaryKey DESC", 0), this.database, "Favorites");
    }
}
