/*
 * Loads wallpaper pages from a remote API for the Paging library, keyed by item offset. load
 * chooses the API call by pageType and wraps failures as error results, while getRefreshKey
 * recovers the offset of the page nearest the anchor. query and modelId are read at each load.
 */
package com.vellavia.pritavel.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.WallpaperApi
import com.vellavia.pritavel.data.model.Wallpaper
import java.io.IOException
import retrofit2.HttpException

class WallpaperPagingSource(private val api: WallpaperApi,private val pageType: PAGE): PagingSource<Int,Wallpaper>() {
    var modelId: Int? = null
    var query: String? = null
    constructor(api: WallpaperApi, page: PAGE,query:String?) : this(api, page) {
        this.query = query
    }
    override fun getRefreshKey(state: PagingState<Int, Wallpaper>): Int? {
        val anchor = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchor)
        // Recovers the anchor page's own key: prevKey 30 gives 60, and on the first page prevKey
        // is null, so nextKey 30 minus 30 gives 0.
        return anchorPage?.prevKey?.plus(30)
            ?: anchorPage?.nextKey?.minus(30)
    }
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Wallpaper> {
        return try {
            // Keys are item offsets that advance in steps of 30
            val page = params.key ?: 0
            val response = when(pageType){
                PAGE.LATEST ->  api.getLatestWallpapers(page)
                // POPULAR and SEARCH need query set, and MODEL needs modelId set, before
                // loading. Otherwise the NullPointerException escapes both catches.
                PAGE.POPULAR -> api.getPopularWallpapers(page,query!!)
                // RANDOM ignores the offset, so each page is a new random request.
                PAGE.RANDOM -> api.getRandomWallpapers()
                PAGE.FEATURED -> api.getFeaturedWallpapers(page)
                PAGE.SEARCH -> api.searchWallpapers(query!!,page)
                PAGE.MODEL -> api.getModelWallpapers(modelId!!,page).getWallpapers()
            }
            // An empty response stops forward paging, and offset 0 has no previous page.
            val nextKey = if (response.isEmpty()) null else page + 30
            val prevKey = if(page==0) null else page- 30
            LoadResult.Page(data = response,prevKey = prevKey,nextKey = nextKey)
        } catch (e: IOException) {
            LoadResult.Error(e)
        }
        catch (e:HttpException){
            LoadResult.Error(e)
        }
    }
    enum class PAGE{
        LATEST,POPULAR,RANDOM,FEATURED,SEARCH,MODEL
    }
}
