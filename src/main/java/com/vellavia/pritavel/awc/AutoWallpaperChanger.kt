/*
 * A WorkManager job that picks a wallpaper, loads it through Coil's image loader, scales it to the
 * screen and sets it. A preference chooses the source: a random remote wallpaper from the saved
 * category, or a random saved favorite. With no favorites it turns the auto-change preference off,
 * cancels the app's scheduled work and fails. A failed image load asks WorkManager to retry, and
 * applyWallpaper reads which screen to set from another preference.
 */
package com.vellavia.pritavel.awc

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import api.WallpaperApi
import app.common.fitToScreen
import app.common.putValue
import androidx.core.graphics.drawable.toBitmap
import androidx.work.WorkManager
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.ext.getAppPrefs
import app.ext.getScreenSize
import app.favorites.FavoritesDao
import retrofit2.HttpException
import java.io.IOException

class AutoWallpaperChanger(
    context: Context,
    workerParameters: WorkerParameters,
    api: WallpaperApi,
    dao: FavoritesDao
) : CoroutineWorker(context, workerParameters) {

    @JvmField
    val appContext: Context = context

    @JvmField
    val wallpaperApi: WallpaperApi = api

    @JvmField
    val wallpaperDao: FavoritesDao = dao

    override suspend fun doWork(): Result {
        // Favorites are the default source, so this branch runs only when the preference has been
        // set to false.
        if (!appContext.getAppPrefs().getBoolean("favorite_wallpaper_source", true)) {
            val category = appContext.getAppPrefs().getString("category", "All")!!
            // Network and HTTP errors are caught here and leave wallpaper null, so the request
            // below is built with a null URL rather than the worker throwing.
            val wallpaper = try {
                wallpaperApi.getRandomWallpaperByCategory(category)
            } catch (e: IOException) {
                null
            } catch (e: HttpException) {
                null
            }
            val builder = ImageRequest.Builder(appContext)
            builder.data(wallpaper?.fullImageUrl)
            // Keeps the decoded bitmap out of hardware memory so toBitmap can read its pixels and
            // hand them to WallpaperManager.
            builder.allowHardware(false)
            val imageRequest = builder.build()
            val imgResult = imageRequest.context.imageLoader.execute(imageRequest)
            // ImageResult has only these two subtypes, so no else branch is needed.
            return when (imgResult) {
                is ErrorResult -> Result.retry()
                is SuccessResult -> {
                    val bitmap = imgResult.drawable.toBitmap().fitToScreen(appContext.getScreenSize())
                    applyWallpaper(bitmap)
                    return Result.success()
                }
            }
        }

        if (wallpaperDao.count() == 0) {
            // With no favorites a retry cannot succeed, so the feature is switched off.
            // cancelAllWork below stops every job this app has queued with WorkManager, not only
            // this one.
            appContext.getAppPrefs().putValue("auto_change_wallpaper", false, true)
            // Cancel the scheduled work.
            WorkManager.getInstance(appContext).cancelAllWork()
            return Result.failure()
        }

        // Reached only on the favorites path, with at least one saved row.
        val wallpaper = wallpaperDao.getRandom()

        val builder = ImageRequest.Builder(appContext)
        builder.data(wallpaper.fullImageUrl)
        builder.allowHardware(false)
        val imageRequest = builder.build()

        val imgResult = imageRequest.context.imageLoader.execute(imageRequest)
        return when (imgResult) {
            is ErrorResult -> Result.retry()
            is SuccessResult -> {
                val bitmap = imgResult.drawable.toBitmap().fitToScreen(appContext.getScreenSize())
                applyWallpaper(bitmap)
                return Result.success()
            }
        }
    }

    @Throws(IOException::class)
    fun applyWallpaper(wallpaperImage: Bitmap) {
        // A missing preference reads as 0, the home screen. Any value other than 0 or 1 sets both
        // screens.
        val which = appContext.getAppPrefs().getInt("apply_on", 0)
        val wallpaperManager = WallpaperManager.getInstance(appContext)
        when (which) {
            // home screen
            0 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The null crop hint uses the whole bitmap, and true allows the wallpaper to
                    // be backed up. FLAG_SYSTEM limits the change to the home screen.
                    wallpaperManager.setBitmap(wallpaperImage, null, true, WallpaperManager.FLAG_SYSTEM)
                } else {
                    wallpaperManager.setBitmap(wallpaperImage)
                }
            }
            // lock screen
            1 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    wallpaperManager.setBitmap(wallpaperImage, null, true, WallpaperManager.FLAG_LOCK)
                } else {
                    // Before API 24 there are no screen flags, so the lock-screen choice can only
                    // set the system wallpaper.
                    wallpaperManager.setBitmap(wallpaperImage)
                }
            }
            // both screens
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Two calls are made, one for each flag, so both screens get the same bitmap.
                    wallpaperManager.setBitmap(wallpaperImage, null, true, WallpaperManager.FLAG_SYSTEM)
                    wallpaperManager.setBitmap(wallpaperImage, null, true, WallpaperManager.FLAG_LOCK)
                }
                // Before API 24 there are no screen flags; this sets the one system wallpaper.
                else wallpaperManager.setBitmap(wallpaperImage)
            }
        }
    }

}
