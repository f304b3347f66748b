package response;

/**
 * Every favourite wallpaper of a user, each with its favourite id.
 */
public final class UserFavorites extends WallpaperList {
}
