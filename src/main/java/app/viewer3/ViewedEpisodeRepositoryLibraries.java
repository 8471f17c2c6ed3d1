package app.viewer3;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.mediahome_books.zzaz;
import com.google.android.gms.measurement.internal.zznv;
import com.google.android.gms.measurement.internal.zzoj;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import callback.ViewBindingSource;
import common.Container;
import common.Defaults;
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The library roles that the shrinker merged into ViewedEpisodeRepository: the Engage SDK's
 * cluster metadata (title, optional subtitle, cluster id; built by ContentLoader.createCluster),
 * Play Services measurement's network response callback (on package-private zznv and zzoj) and a
 * context holder with defaults. The libraries run their own; nothing in the app builds these, so
 * they stand aside here and stay out of the build.
 */
public class ViewedEpisodeRepositoryLibraries implements ViewBindingSource {
    public final Object first;
    public final Object second;
    public final Object third;

    public ViewedEpisodeRepositoryLibraries(String first, String optional, String second) {
        this.first = first;
        this.third = zzaz.fromNullable(optional);
        this.second = second;
    }

    public ViewedEpisodeRepositoryLibraries(zznv receiver, String first, zzoj payload) {
        this.first = first;
        this.second = payload;
        this.third = receiver;
    }

    public ViewedEpisodeRepositoryLibraries(Context context) {
        // Keeps the application context, not the one passed in.
        this.first = context.getApplicationContext();
        this.second = Defaults.INSTANCE;
        this.third = new Container();
    }

    @Override // callback.ViewBindingSource
    public void onResponse(String name, int status, IOException error, byte[] body, Map headers) {
        zzoj payload = (zzoj) this.second;
        ((zznv) this.third).q((String) this.first, status, error, body, payload);
    }
}
