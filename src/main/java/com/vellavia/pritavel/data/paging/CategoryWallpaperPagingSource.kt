package com.vellavia.pritavel.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import api.UserApi
import api.WallpaperApi
import com.vellavia.pritavel.data.model.Wallpaper
import java.io.IOException
import retrofit2.HttpException

class CategoryWallpaperPagingSource(
    val service: Any,
) : PagingSource<Int, Wallpaper>() {

    /**
     * manufacturer and order reach only WallpaperApi, and userId only UserApi; each is read at
     * every load.
     */
    var manufacturer: String = "Samsung"
    var order : String = "Recent"
    var userId : String = ""

    override fun getRefreshKey(state: PagingState<Int, Wallpaper>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)
        // Keys are item offsets in steps of 30, so prevKey 30 or nextKey 90 both recover key 60.
        return page?.prevKey?.plus(30) ?: page?.nextKey?.minus(30)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Wallpaper> {
        return try {
            val position = params.key ?: 0
            // Any other service is cast to UserApi, whose list is the user's downloads; a
            // ClassCastException is not caught below and escapes load.
            val result = when (service) {
                is WallpaperApi -> service.getWallpapers(manufacturer, order, position).wallpapers
                else -> (service as UserApi).getDownloads(userId, position).wallpapers
            }
            val prevKey = if (position == 0) null else position - 30
            // Only an empty page ends paging; a short page still asks for the next offset.
            val nextKey =  if (result.isEmpty()) null else position + 30
            LoadResult.Page(result, prevKey, nextKey)
        } catch (ex: IOException) {
            LoadResult.Error(ex)
        } catch (ex: HttpException) {
            LoadResult.Error(ex)
        }
    }

}
