package android.app.wallpaper;

/** Stand-in for an API 36 class that Robolectric's ShadowWallpaperManager names in its signatures. */
public final class WallpaperDescription {
}
