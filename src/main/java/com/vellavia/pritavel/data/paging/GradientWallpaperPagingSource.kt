/*
 * Pages through one user's gradient wallpapers from UserApi. Keys are item offsets that step by
 * 30, starting at 0. Each load fetches the list at that offset and wraps it in a Page. Network and
 * HTTP failures become LoadResult.Error.
 */
package com.vellavia.pritavel.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.UserApi
import com.vellavia.pritavel.data.model.GradientWallpaper
import java.io.IOException
import retrofit2.HttpException

class GradientWallpaperPagingSource(
    private val api: UserApi,
    private val userId: String
) : PagingSource<Int, GradientWallpaper.Gradient>() {

    /**
     * The method recovers the anchor page's own offset. With prevKey 30 it returns 60. For the
     * first page, prevKey is null and nextKey is 30, so it returns 0.
     */
    override fun getRefreshKey(state: PagingState<Int, GradientWallpaper.Gradient>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        return page?.prevKey?.plus(30) ?: page?.nextKey?.minus(30)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GradientWallpaper.Gradient> {
        return try {
            val position = params.key ?: 0
            val response = api.getGradients(userId, position).gradients
            val prevKey = if (position == 0) null else position - 30
            // An empty list ends paging. Any non-empty list, even a short one, requests offset
            // position + 30.
            val nextKey = if (response.isEmpty()) null else position + 30
            LoadResult.Page(response, prevKey, nextKey)
        } catch (ex: IOException) {
            LoadResult.Error(ex)
        } catch (ex: HttpException) {
            LoadResult.Error(ex)
        }
    }

}
