/*
 * Runs FavoritesDao against a Room database built the way the app builds it. It covers inserting,
 * counting, lookups by wallpaper id, random picks, the three deletes, and the paging source's
 * order and next key.
 */
package com.vellavia.pritavel.data.room

import androidx.paging.PagingSource
import androidx.room.Room
import app.favorites.FavoritesDao
import com.vellavia.pritavel.data.model.Wallpaper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FavoriteDatabaseTest {
    private lateinit var database: FavoriteDatabase
    private lateinit var dao: FavoritesDao

    /**
     * Derives every field from id, so a row read back can be matched to its insert; for id 3 the
     * counts are 30 and 300.
     */
    private fun wallpaper(id: Int, favoriteId: String?) =
        Wallpaper(0, id, "Wallpaper $id", "Samsung", "1080x1920", "thumb/$id.png", "full/$id.png", "2024-01-0$id", id * 10, id * 100, favoriteId)

    @Before
    fun open() {
        // Built the way AppComponent builds the store
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), FavoriteDatabase::class.java, "FavoritesDB")
            .fallbackToDestructiveMigration().build()
        // Each test gets a fresh dao from the database opened just above.
        dao = database.favoriteDao()
    }

    @After
    fun close() = database.close()

    @Test
    fun insertCountFindAndDelete() = runBlocking {
        assertNull(dao.getRandom())
        dao.insert(wallpaper(1, "fav-1"))
        dao.insert(wallpaper(2, "fav-2"))
        dao.insert(wallpaper(3, null))
        assertEquals(3, dao.count())
        // isFavorite is keyed by wallpaper id, not by favoriteId.
        assertTrue(dao.isFavorite(2))
        assertFalse(dao.isFavorite(4))
        val random = dao.getRandom()!!
        assertTrue(random.id in 1..3)
        // A name that matches the id shows the whole row was read back, not only its key.
        assertEquals("Wallpaper ${random.id}", random.name)

        dao.deleteById(1)
        assertFalse(dao.isFavorite(1))
        dao.deleteByFavoriteId("fav-2")
        assertFalse(dao.isFavorite(2))
        // a null favoriteId matches no row
        dao.deleteByFavoriteId(null)
        // Only the row inserted with a null favoriteId is left.
        assertEquals(1, dao.count())
        dao.deleteAll()
        assertEquals(0, dao.count())
    }

    @Test
    fun pagingSourceLoadsNewestFirst() = runBlocking {
        for (id in 1..5) dao.insert(wallpaper(id, "fav-$id"))
        val page = dao.loadPagingSource().load(PagingSource.LoadParams.Refresh(null, 3, false)) as PagingSource.LoadResult.Page
        // Rows come back in reverse of insertion and id order: of ids 1 to 5, the first page of 3
        // is 5, 4, 3.
        assertEquals(listOf(5, 4, 3), page.data.map { it.id })
        assertEquals(listOf("fav-5", "fav-4", "fav-3"), page.data.map { it.favoriteId })
        // The next key is the number loaded so far, 3.
        assertEquals(3, page.nextKey)
    }
}
