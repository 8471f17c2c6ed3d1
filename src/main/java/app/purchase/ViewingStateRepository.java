/*
 * Stores the viewer's bookmark status as a JSON string in one preference and reads it back, and
 * publishes viewing changes through a shared LiveData and a channel. loadViewingState and
 * saveViewingState are the two halves of that round trip. markNotViewing reads, clears isViewing
 * and writes back.
 */
package app.purchase;

import androidx.lifecycle.MutableLiveData;

import com.calvotor.mage2.app.MageApplication;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;
import org.json.JSONObject;

import app.prefs2.PrefsManager;

public final class ViewingStateRepository {
    public static final kotlin.Lazy lazyViewingPrefs = kotlin.LazyKt.lazy(AppValueProvider.historyList);
    public static final kotlin.Lazy lazyViewingFlag = kotlin.LazyKt.lazy(AppValueProvider.bannerList);
    public static final kotlin.Lazy lazyViewingEpisode = kotlin.LazyKt.lazy(AppValueProvider.rankingList);
    public static final MutableLiveData<BookmarkNotify> viewingLiveData = new MutableLiveData<>();
    /**
     * Capacity 0 makes this a rendezvous channel: each send suspends until a receiver takes the
     * value, with no buffer.
     */
    public static final kotlinx.coroutines.channels.Channel<Boolean> viewingChannel = kotlinx.coroutines.channels.ChannelKt.Channel(0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    public static final MutableLiveData<BookmarkNotify> viewingLiveDataView = viewingLiveData;

    public static BookmarkStatus loadViewingState() {
        BookmarkStatus viewingStatus;
        Integer num;
        Integer num2;
        Integer num3;
        PrefsManager.INSTANCE.getClass();
        String json = PrefsManager.viewerBookmarkStatus.get(PrefsManager.delegatedProperties[12]);
        try {
            JSONObject jSONObject = new JSONObject(json);
            // isViewing, page and badge are required: a missing or mistyped one throws into the
            // outer catch, and the whole status becomes null.
            boolean isViewing = jSONObject.getBoolean("isViewing");
            try {
                // Each id is optional on its own; a missing or non-integer id becomes null without
                // failing the rest.
                num = Integer.valueOf(jSONObject.getInt("episodeId"));
            } catch (JSONException unused) {
                num = null;
            }
            try {
                num2 = Integer.valueOf(jSONObject.getInt("magazineId"));
            } catch (JSONException unused2) {
                num2 = null;
            }
            try {
                num3 = Integer.valueOf(jSONObject.getInt("comicId"));
            } catch (JSONException unused3) {
                num3 = null;
            }
            // optString and optBoolean return defaults instead of throwing, so a missing expired
            // or isOfflineViewerPrioritized never voids the status; the flag defaults to false.
            viewingStatus = new BookmarkStatus(isViewing, num, num2, num3, jSONObject.getInt("page"), jSONObject.getInt("badge"), jSONObject.optString("expired"), jSONObject.optBoolean("isOfflineViewerPrioritized", false));
        } catch (JSONException unused4) {
            // Bad JSON yields null rather than an exception, so callers must check for null.
            viewingStatus = null;
        }
        return viewingStatus;
    }

    /**
     * Hands the ViewingStateCoroutine send of isViewing to the application-wide scope rather than a
     * caller-owned one.
     */
    public static void launchUpdate(boolean isViewing) {
        MageApplication application = MageApplication.getInstance();
        // Launching with default start schedules the block on the main dispatcher and returns at
        // once, so the send happens later on the main thread.
        BuildersKt.launch(application.getApplicationScope(), Dispatchers.getMain(), CoroutineStart.DEFAULT, ViewingStateCoroutine.block(isViewing));
    }

    public static void saveViewingState(BookmarkStatus viewingStatus) {
        String string = null;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("isViewing", viewingStatus.isViewing);
            // A null id ends up as no key at all, since org.json's put removes the key for a null
            // value, and loadViewingState reads the missing key back as null.
            jSONObject.put("episodeId", viewingStatus.episodeId);
            jSONObject.put("magazineId", viewingStatus.magazineId);
            jSONObject.put("comicId", viewingStatus.comicId);
            jSONObject.put("page", viewingStatus.page);
            jSONObject.put("badge", viewingStatus.badge);
            jSONObject.put("expired", viewingStatus.expired);
            jSONObject.put("isOfflineViewerPrioritized", viewingStatus.isOfflineViewerPrioritized);
            string = jSONObject.toString();
        } catch (JSONException unused) {
        }
        // If building the JSON fails, nothing is written and the stored status stays as it was.
        if (string != null) {
            PrefsManager.INSTANCE.getClass();
            PrefsManager.viewerBookmarkStatus.set(string, PrefsManager.delegatedProperties[12]);
        }
    }

    public static void markNotViewing() {
        BookmarkStatus viewingStatus = loadViewingState();
        // When nothing is stored or it cannot be parsed, nothing is written.
        if (viewingStatus != null) {
            viewingStatus.isViewing = false;
            saveViewingState(viewingStatus);
        }
    }
}
