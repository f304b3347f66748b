/*
 * Declares suspend-style access to the favorites table. Each Object-returning method takes a
 * Continuation that is resumed with its result, while loadPagingSource returns a paging source
 * directly.
 */
package app.favorites;

import androidx.paging.PagingSource;

import com.vellavia.pritavel.data.model.Wallpaper;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FavoritesDao {
    Object count(Continuation<? super Integer> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteByFavoriteId(String favoriteId, Continuation<? super Unit> continuation);

    Object deleteById(int id, Continuation<? super Unit> continuation);

    Object getRandom(Continuation<? super Wallpaper> continuation);

    Object insert(Wallpaper wallpaper, Continuation<? super Unit> continuation);

    Object isFavorite(int id, Continuation<? super Boolean> continuation);

    /**
     * Not suspending; RoomFavoritesDao builds a new source on each call, ordered by primaryKey
     * descending.
     */
    PagingSource<Integer, Wallpaper> loadPagingSource();
}
