/*
 * Loads bitmaps into image views: a cache hit shows at once, a miss shows the placeholder and
 * fetches on a two-thread pool, then posts the bitmap to the main thread. pending maps each view
 * to its latest task, so a newer load for the same view cancels and outranks an older one.
 */
package util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.widget.ImageView
import java.io.IOException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Downloads images on background threads into the cache and shows each in its view, unless the view
 * was given another image meanwhile.
 */
class ImageDownloader(private val cache: ImageCache) {
    private val executor = Executors.newFixedThreadPool(2)
    private val main = Handler(Looper.getMainLooper())
    private val pending = ConcurrentHashMap<ImageView, Future<*>>()

    fun load(view: ImageView, image: DownloadableImage) {
        // Cancelling the view's previous task first keeps an older download from landing over this
        // image.
        pending.remove(view)?.cancel(true)
        val url = image.url
        val cached = url?.let { cache.get(it) }
        if (cached != null) {
            view.setImageBitmap(cached)
            return
        }
        if (image.placeholder != 0) view.setImageResource(image.placeholder) else view.setImageDrawable(null)
        url ?: return
        // task is lateinit because the lambda refers to its own Future; load touches the view and
        // so runs on the main thread, which means the posted check runs only after pending holds
        // this task.
        lateinit var task: Future<*>
        task = executor.submit {
            val bitmap = fetch(url) ?: return@submit
            cache.put(url, bitmap)
            main.post {
                // remove(view, task) succeeds only while this task is still the view's latest;
                // after a newer load or cancelAll it fails and the bitmap is dropped, though it
                // stays cached.
                if (pending.remove(view, task)) view.setImageBitmap(bitmap)
            }
        }
        pending[view] = task
    }

    fun cancelAll() {
        pending.values.forEach { it.cancel(true) }
        pending.clear()
    }

    private fun fetch(url: String): Bitmap? =
        try {
            // decodeStream returns null for data it cannot decode, and then nothing is cached or
            // shown.
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            Logger.warn("ImageDownloader", "no image at $url: ", e.message)
            null
        }
}

/** Downloaded images by address, the most recently used kept. */
class ImageCache {
    /**
     * LruCache counts entries here, so it keeps at most 64 bitmaps whatever their size; its
     * methods are synchronized, so worker puts and main-thread gets may overlap.
     */
    private val bitmaps = LruCache<String, Bitmap>(64)

    fun get(url: String): Bitmap? = bitmaps.get(url)

    fun put(url: String, bitmap: Bitmap) {
        bitmaps.put(url, bitmap)
    }

    fun clear() = bitmaps.evictAll()
}
