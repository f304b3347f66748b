/*
 * Pages model entries for one fixed category from WallpaperApi. Keys are offsets in steps of 30,
 * with a null key meaning 0. An empty result stops forward loading, and IO and HTTP errors are
 * returned as LoadResult.Error.
 */
package com.vellavia.pritavel.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.WallpaperApi
import com.vellavia.pritavel.ui.model.Model
import java.io.IOException
import retrofit2.HttpException

class ModelPagingSource(
    private val api: WallpaperApi,
    private val category: String
) : PagingSource<Int, Model>() {

    /**
     * A page with nextKey 90 and no prevKey is not possible past offset 0. For example, prevKey 30
     * gives 60, and the first page (prevKey null) gives nextKey − 30 = 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Model>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        return page?.prevKey?.plus(30) ?: page?.nextKey?.minus(30)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Model> {
        return try {
            val position = params.key ?: 0
            val models = api.getModelWallpapers(category, position)
            val prevKey = if (position == 0) null else position - 30
            // getModelWallpapers returns the list itself, so its emptiness directly decides
            // whether a next offset exists.
            val nextKey =  if (models.isEmpty()) null else position + 30
            LoadResult.Page(models, prevKey, nextKey)
        } catch (ex: IOException) {
            LoadResult.Error(ex)
        } catch (ex: HttpException) {
            LoadResult.Error(ex)
        }
    }

}
