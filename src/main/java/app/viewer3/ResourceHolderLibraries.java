/*
 * One class plays several roles chosen by constructor. Each constructor writes a type code and two
 * untyped slots, primary and secondary, which the interface methods cast back. Type 3 builds image
 * loaders from a context holder and a params supplier. Type 1 trims stack traces through a chain
 * of trimmers. Type 8 is a size-bounded bitmap cache that hands oversized bitmaps to a fallback.
 * Type 2 keeps a map beside a registered state registry. createCrashMarker and onComplete read the
 * slots as a file name with a settings binding, and as pending tasks with a completion source.
 */
package app.viewer3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding.RootProvider;
import app.callback2.MultiActionHandler;
import app.holder.ContextHolder;
import app.imagecache.CacheEntry;
import app.imagecache.CachedImage;
import app.imagecache.FallbackCache;
import app.imagecache.ImageCache;
import app.imagecache.SizedLruCache;
import app.imageloader.ImageLoader;
import app.imageloader.Options;
import app.keys.StateRegistry;
import app.loader.LoaderFactory;
import app.loader.LoaderParams;
import app.loader.ParamsSupplier;
import app.sizing.FontSizeKt;
import app.sort.SettingsBinding;
import app.stacktrace.StackTraceTrimmer;
import app.tasks.PendingTasks;
import app.util2.MiscHelper;

import coil.memory.MemoryCache$Key;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * The library roles that the shrinker merged into ResourceHolder: Coil's image loader factory and
 * strong memory cache, Crashlytics' stack trace trimming and crash marker, kotlin-reflect's
 * nullability annotation states and a Firebase task completion listener. The libraries run their
 * own; nothing in the app builds these, so they stand aside here and stay out of the build.
 */
public class ResourceHolderLibraries implements StackTraceTrimmer, RootProvider, LoaderFactory, OnCompleteListener, ImageCache {

    /**
     * Set once by the constructor; the methods do not check it and depend on the casts of the two
     * slots instead.
     */
    public final int type;
    public Object primary;
    public Object secondary;

    public ResourceHolderLibraries(ContextHolder contextHolder, ParamsSupplier paramsSupplier, Options options) {
        this.type = 3;
        this.primary = contextHolder;
        this.secondary = paramsSupplier;
    }

    public ResourceHolderLibraries(StackTraceTrimmer[] stackTraceTrimmerArr) {
        this.type = 1;
        this.primary = stackTraceTrimmerArr;
        this.secondary = new MiscHelper(4);
    }

    public ResourceHolderLibraries(int i, FallbackCache fallbackCache) {
        this.type = 8;
        this.primary = fallbackCache;
        // The LRU cache is given this instance, and each entry counts against maxSize by the size
        // passed to it in set.
        this.secondary = new SizedLruCache(i, this);
    }

    public ResourceHolderLibraries(Map map) {
        this.type = 2;
        this.primary = map;
        // The registry receives a MultiActionHandler bound to this instance.
        this.secondary = new StateRegistry("Java nullability annotation states").register(new MultiActionHandler(this, 22));
    }

    @Override // app.loader.LoaderFactory
    public Object createLoader() {
        Context context = ((ContextHolder) this.primary).context;
        Object obj = ((ParamsSupplier) this.secondary).get();
        // Each call asks the supplier again, so every loader gets the params current at that
        // moment together with a fresh Options.
        return new ImageLoader(context, (LoaderParams) obj, new Options(4));
    }

    @Override // app.imagecache.ImageCache
    public void onTrimMemory(int i) {
        SizedLruCache sizedLruCache = (SizedLruCache) this.secondary;
        // Levels of 40 and above empty the cache. Levels 10 to 19 halve it, so a cache holding
        // 8000 drops to 4000. Every other level leaves it unchanged.
        if (i >= 40) {
            sizedLruCache.evictAll();
        } else if (10 <= i && i < 20) {
            sizedLruCache.trimToSize(sizedLruCache.size() / 2);
        }
    }

    @Override // app.imagecache.ImageCache
    public CachedImage get2(MemoryCache$Key memoryCache$Key) {
        CacheEntry cacheEntry = (CacheEntry) ((SizedLruCache) this.secondary).get(memoryCache$Key);
        if (cacheEntry == null) {
            return null;
        }
        // A missing key gives null; a hit returns a new CachedImage with the stored bitmap and
        // extras.
        return new CachedImage(cacheEntry.bitmap, cacheEntry.extras);
    }

    @Override // app.imagecache.ImageCache
    public void set(MemoryCache$Key memoryCache$Key, Bitmap bitmap, Map map) {
        int sizeOf = FontSizeKt.sizeOf(bitmap);
        SizedLruCache sizedLruCache = (SizedLruCache) this.secondary;
        // A bitmap no larger than the cache maximum replaces any entry under its key. A larger
        // one, say 1500 against a maximum of 1000, first removes the entry already under that key
        // so get2 cannot return it, then goes to the fallback with its size.
        if (sizeOf <= sizedLruCache.maxSize()) {
            sizedLruCache.put(memoryCache$Key, new CacheEntry(bitmap, map, sizeOf));
        } else {
            sizedLruCache.remove(memoryCache$Key);
            ((FallbackCache) this.primary).store(memoryCache$Key, bitmap, map, sizeOf);
        }
    }

    public void createCrashMarker() {
        String str = (String) this.primary;
        try {
            SettingsBinding settingsBinding = (SettingsBinding) this.secondary;
            // Throws NullPointerException when the binding is null, before any file is created.
            settingsBinding.getClass();
            // The marker is an empty file named str in the binding's directory. An existing file
            // is left as it is, and an IOException is only logged, not rethrown.
            new File((File) settingsBinding.directory, str).createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", "Error creating marker: ".concat(str), e);
        }
    }

    @Override // app.stacktrace.StackTraceTrimmer
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        // A trace of up to 1024 frames passes through untouched. A longer one goes to the first
        // trimmer, and the MiscHelper trimmer runs on that output only if it still has more than
        // 1024 frames; for example 3000 frames cut to 1500 would be trimmed again.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        StackTraceElement[] trimStackTrace = ((StackTraceTrimmer[]) this.primary)[0].trimStackTrace(stackTraceElementArr);
        return trimStackTrace.length > 1024 ? ((MiscHelper) this.secondary).trimStackTrace(trimStackTrace) : trimStackTrace;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        PendingTasks pendingTask = (PendingTasks) this.primary;
        TaskCompletionSource completionSource = (TaskCompletionSource) this.secondary;
        // The removal runs under the pending set's lock, so it does not interleave with other code
        // that holds the same lock.
        synchronized (pendingTask.lock) {
            pendingTask.pending.remove(completionSource);
        }
    }
}
