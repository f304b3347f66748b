/*
 * Saves bitmaps to shared storage and wraps the wallpaper, category and model endpoints in suspend
 * calls and paging flows. Saving is launched on applicationScope with the IO dispatcher and
 * reports back through callbacks. It writes through MediaStore from Android 10 and directly into a
 * public folder before that. The suspend calls print IO and HTTP failures, and most of them turn
 * the result into a TaggedValue. Each paging method returns a Pager flow whose factory builds a
 * new paging source over one of the two injected WallpaperApi instances, with noCacheApi used only
 * for the random endpoints.
 */
package com.vellavia.pritavel.data.repo

import android.content.ContentValues
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import api.WallpaperApi
import com.vellavia.pritavel.App
import com.vellavia.pritavel.data.model.Category
import com.vellavia.pritavel.data.model.Wallpaper
import com.vellavia.pritavel.data.paging.CategoryWallpaperPagingSource
import com.vellavia.pritavel.data.paging.ModelPagingSource
import com.vellavia.pritavel.data.paging.WallpaperPagingSource
import com.vellavia.pritavel.ui.model.Model
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import app.constants.TaggedValue
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

class WallpaperRepository constructor(
    private val api: WallpaperApi,
    private val noCacheApi: WallpaperApi,
    private val applicationScope: CoroutineScope
) {
    /**
     * Returns the launched Job at once. onSaved and onError are invoked on an IO thread, so
     * callers that touch the UI must switch threads themselves. Both formats compress at quality
     * 100, which the lossless PNG encoder ignores.
     */
    fun saveWallpaper(
        bitmap: Bitmap,
        isPngMode: Boolean = false,
        onSaved: (Uri) -> Unit,
        onError: () -> Unit = { }
    ) = applicationScope.launch(Dispatchers.IO) {
        // A random UUID name such as "<uuid>.png" means each save makes a new file and never
        // overwrites an earlier one.
        val name = UUID.randomUUID().toString() + if (isPngMode) ".png" else ".jpg"
        val compressFormat =
            if (isPngMode) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // Android 10+ saves through MediaStore, older versions write into the public Pictures directory
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, if (isPngMode) "image/png" else "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, pritavelDirectory)
            }
            val resolver = App.context.contentResolver
            // The MediaStore row is created first with its display name, MIME type and the
            // "Pictures/PritaVel" relative path, and the image bytes are written into it
            // afterward.
            val imageUri =
                resolver.insert(MediaStore.Images.Media.getContentUri("external_primary"), contentValues)
            if (imageUri != null) {
                // Only a failure to open the stream is caught here. An exception thrown inside
                // onSuccess, for example from compress or update, is not turned into onError.
                runCatching {
                    resolver.openOutputStream(imageUri)
                }.onSuccess {
                    it?.use { stream -> bitmap.compress(compressFormat, 100, stream) }
                    // The same values are applied again once the bytes are written, and only then
                    // is the content URI passed to onSaved.
                    resolver.update(imageUri, contentValues, null, null)
                    onSaved(imageUri)
                }.onFailure {
                    onError()
                }
            }
        } else {
            val directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            // mkdir creates a single level, so Pictures must exist before the PritaVel folder under
            // it.
            if (!directory.exists()) directory.mkdir()
            // getExternalStoragePublicDirectory takes the two-level "Pictures/PritaVel" path and
            // resolves it under the shared storage root.
            val subDir = Environment.getExternalStoragePublicDirectory(pritavelDirectory)
            if (!subDir.exists()) subDir.mkdir()
            // Without the storage permission the folder cannot be made; nothing is written.
            if (!subDir.isDirectory) { onError(); return@launch }
            val file = File(subDir, name)
            val outputStream: OutputStream = FileOutputStream(file)
            outputStream.use { bitmap.compress(compressFormat, 100, it) }
            // The scan makes the new file visible to media queries. Its completion callback is
            // empty, so onSaved runs without waiting for the scan to finish.
            MediaScannerConnection.scanFile(
                App.context,
                arrayOf(file.absolutePath),
                null,
                { _, _ -> }
            )
            // Before Android 10 the caller receives a file URI built from the path, not a content
            // URI.
            val imageUri = Uri.parse("file://$file")
            onSaved(imageUri)
        }
    }

    fun shareWallpaper(bitmap: Bitmap, onSuccess: (Uri) -> Unit) {
        // Sharing reuses the save path with the JPEG default and the empty onError, so a failed
        // save gives the caller no callback at all.
        saveWallpaper(bitmap, onSaved = { uri -> onSuccess(uri) })
    }

    /**
     * On IOException or HttpException the trace is printed and the try expression yields Unit. The
     * caller therefore gets either the API's value or Unit, and any other exception propagates.
     */
    suspend fun updateStatistic(id: String, type: String): Any? {
        return try {
            api.updateStatistic(id, type)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: HttpException) {
            e.printStackTrace()
        }
    }

    /**
     * An answer is Success. An IO or HTTP failure becomes Failure with the exception's message,
     * which may be null.
     */
    suspend fun getCategories(): TaggedValue<List<Category>> {
        return try {
            TaggedValue.Success(api.getCategories())
        } catch (e: IOException) {
            e.printStackTrace()
            TaggedValue.Failure(e.localizedMessage)
        } catch (e: HttpException) {
            e.printStackTrace()
            TaggedValue.Failure(e.localizedMessage)
        }
    }

    suspend fun getRandomWallpaperByCategory(category: String): TaggedValue<Wallpaper> {
        return try {
            // Maps results to Success and Failure the same way getCategories does, but through
            // noCacheApi.
            TaggedValue.Success(noCacheApi.getRandomWallpaperByCategory(category))
        } catch (e: IOException) {
            e.printStackTrace()
            TaggedValue.Failure(e.localizedMessage)
        } catch (e: HttpException) {
            e.printStackTrace()
            TaggedValue.Failure(e.localizedMessage)
        }
    }

    /**
     * pageSize 1 gives Paging a default initial load of 3 items and a prefetch distance of 1.
     * maxSize 200 lets it drop pages once more than 200 items are held. The lambda builds a new
     * source on every invalidation, because a PagingSource cannot be reused, and every paging
     * method below repeats this config.
     */
    fun getPopularWallpapers(query: String?): Flow<PagingData<Wallpaper>> = Pager(PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200)) {
        WallpaperPagingSource(api, WallpaperPagingSource.PAGE.POPULAR, query)
    }.flow

    fun getSearchedWallpapers(query: String): Flow<PagingData<Wallpaper>> = Pager(PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200)) {
        WallpaperPagingSource(api, WallpaperPagingSource.PAGE.SEARCH, query)
    }.flow

    fun getFeaturedWallpapers(): Flow<PagingData<Wallpaper>> = Pager(PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200)) {
        WallpaperPagingSource(
            api,
            WallpaperPagingSource.PAGE.FEATURED
        )
    }.flow

    fun getLatestWallpapers(): Flow<PagingData<Wallpaper>> = Pager(PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200)) {
        WallpaperPagingSource(api, WallpaperPagingSource.PAGE.LATEST)
    }.flow

    fun getRandomWallpapers(): Flow<PagingData<Wallpaper>> = Pager(PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200)) {
        WallpaperPagingSource(
            noCacheApi,
            WallpaperPagingSource.PAGE.RANDOM
        )
    }.flow

    fun getCategoryWallpapers(category: String, type: String): Flow<PagingData<Wallpaper>> = Pager(PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200)) {
        // The source gets its filters after construction: the category string goes to manufacturer
        // and type goes to order.
        CategoryWallpaperPagingSource(api).apply {
            manufacturer = category
            order = type
        }
    }.flow

    fun getModelsByCategory(category: String): Flow<PagingData<Model>> = Pager(PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200)) {
        ModelPagingSource(api, category)
    }.flow

    fun getModelWallpapers(modelId: Int): Flow<PagingData<Wallpaper>> =
        Pager(PagingConfig(pageSize = 1, enablePlaceholders = false, maxSize = 200)) {
            // The source pages through the wallpapers of this one model.
            WallpaperPagingSource(api, WallpaperPagingSource.PAGE.MODEL).apply {
                this.modelId = modelId
            }
        }.flow

    companion object {
        /**
         * Gives "Pictures/PritaVel", used as the MediaStore RELATIVE_PATH and as the public
         * directory before Android 10.
         */
        private val pritavelDirectory = "" + Environment.DIRECTORY_PICTURES + File.separator + "PritaVel"
    }
}
