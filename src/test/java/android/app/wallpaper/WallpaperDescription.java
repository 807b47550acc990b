// Stand-in for an Android 16 class that Robolectric's WallpaperManager shadow names in its methods and
// the SDK 35 runtime lacks: without it the shadow cannot load. Nothing uses it.
package android.app.wallpaper;

/**
 * Has no members, as only the class itself must resolve for the shadow to load.
 */
public final class WallpaperDescription {
}
