package app.favorites;

import androidx.paging.PagingSource;

import com.vellavia.pritavel.data.model.Wallpaper;

import ia.d_2;

import ma.c_2;

/**
 * Favorites data access. Each Object-returning method completes through the continuation
 * parameter.
 */
public interface FavoritesDao {
    Object count(c_2<? super Integer> continuation);

    Object deleteAll(c_2<? super d_2> continuation);

    Object deleteByFavoriteId(String favoriteId, c_2<? super d_2> continuation);

    Object deleteById(int id, c_2<? super d_2> continuation);

    Object getRandom(c_2<? super Wallpaper> continuation);

    Object insert(Wallpaper wallpaper, c_2<? super d_2> continuation);

    /**
     * Matches on id, not primaryKey.
     */
    Object isFavorite(int id, c_2<? super Boolean> continuation);

    PagingSource<Integer, Wallpaper> loadPagingSource();
}
