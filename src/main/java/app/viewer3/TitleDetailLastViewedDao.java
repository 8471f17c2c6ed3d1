package app.viewer3;

import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.viewbinding.ViewBinding;

import app.ads.AdsHelper;
import app.api.ApiClient;
import app.util.date.DateConverter;
import app.data.EventStoreHolder;
import app.data.TransactionRunner;
import app.description.DescriptionBinding;
import com.calvotor.mage2.model.sqlite.entity.ReadStatus;
import app.provider.ViewBindingSource;
import app.scheduler.SchedulerHelper;
import app.screen.ScreenModel;
import app.titles.RelatedTitlesBinding;
import app.transfer.TransferCallback;

import com.facebook.internal.H_2;
import com.facebook.login.GetTokenLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.google.android.gms.measurement.internal.zznv;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Shared holder: the three fields mean different things depending on which constructor built it.
public final class TitleDetailLastViewedDao implements TransferCallback, ViewBinding, H_2, ViewBindingSource {
    /**
     * Depending on the constructor, this holds the database, a ConstraintLayout, a Bundle, a
     * String or a MagazineInfoBinding. Each method casts it to the type it expects.
     */
    public final Object database;
    public final Object second;
    public final Object third;

    /**
     * DAO form: third becomes the DateConverter and second the REPLACE insertion adapter.
     */
    public TitleDetailLastViewedDao(PersistentDatabase_Impl persistentDatabase_Impl) {
        this.third = new DateConverter();
        this.database = persistentDatabase_Impl;
        this.second = new TitleDetailLastViewedInsertAdapter(this, persistentDatabase_Impl, 0);
        new TitleDetailLastViewedInsertAdapter(this, persistentDatabase_Impl, 1);
        new RoomDeleteStatement(persistentDatabase_Impl, 18);
    }

    public TitleDetailLastViewedDao(Object obj, Object obj2, Object obj3) {
        this.database = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Note the order: str goes to database, the list to second and the handler to third, which is
     * the layout onComplete reads back.
     */
    public TitleDetailLastViewedDao(zznv responseHandler, String str, ArrayList arrayList) {
        this.database = str;
        this.second = arrayList;
        this.third = responseHandler;
    }

    public ArrayList getAllLastViewed() {
        // The query takes no arguments, hence 0 bound parameters.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM TitleDetailLastViewed", 0);
        RoomDatabase persistentDatabase_Impl = (PersistentDatabase_Impl) this.database;
        persistentDatabase_Impl.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(persistentDatabase_Impl, acquire, false);
        ArrayList arrayList;
        try {
            int columnIndex = CursorUtil.getColumnIndexOrThrow(query, "title_id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query, "viewed_date");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query, "comic_tab_last_viewed_date");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query, "id");
            // The list is presized to the row count, so it does not grow while rows are read.
            arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                ReadStatus readStatus = new ReadStatus();
                // A SQL NULL column becomes a null field rather than 0.
                readStatus.titleId = query.isNull(columnIndex) ? null : Integer.valueOf(query.getInt(columnIndex));
                readStatus.viewedDate = DateConverter.toDate(query.isNull(columnIndex2) ? null : query.getString(columnIndex2));
                String string = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                readStatus.comicTabLastViewedDate = DateConverter.toDate(string);
                readStatus.id = query.getInt(columnIndex4);
                arrayList.add(readStatus);
            }
        } finally {
            // This runs whether reading succeeds or throws, so the cursor is always closed.
            query.close();
            acquire.release();
        }
        return arrayList;
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) this.database;
    }

    @Override
    public void onComplete(String str, int i, IOException iOException, byte[] bArr, Map map) {
        ((zznv) this.third).w(true, i, iOException, bArr, (String) this.database, (ArrayList) this.second);
    }

    @Override
    public void i(com.facebook.i_2 error) {
        GetTokenLoginMethodHandler getTokenLoginMethodHandler = (GetTokenLoginMethodHandler) this.second;
        String str = null;
        LoginClient loginClient = getTokenLoginMethodHandler.e();
        LoginClient.Request request = getTokenLoginMethodHandler.e().i;
        if (error != null) {
            str = error.getMessage();
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add("Caught exception");
        if (str != null) {
            arrayList.add(str);
        }
        loginClient.d(new LoginClient.Result(request, com.facebook.login.o_2.ERROR, null, null, TextUtils.join(": ", arrayList), null));
    }

    @Override
    public void f(JSONObject jSONObject) {
        Bundle bundle = (Bundle) this.database;
        GetTokenLoginMethodHandler getTokenLoginMethodHandler = (GetTokenLoginMethodHandler) this.second;
        try {
            bundle.putString("com.facebook.platform.extra.USER_ID", jSONObject == null ? null : jSONObject.getString("id"));
            getTokenLoginMethodHandler.m((LoginClient.Request) this.third, bundle);
        } catch (JSONException e) {
            LoginClient loginClient = getTokenLoginMethodHandler.e();
            LoginClient.Request request = getTokenLoginMethodHandler.e().i;
            String str = e.getMessage();
            ArrayList arrayList = new ArrayList();
            arrayList.add("Caught exception");
            if (str != null) {
                arrayList.add(str);
            }
            loginClient.d(new LoginClient.Result(request, com.facebook.login.o_2.ERROR, null, null, TextUtils.join(": ", arrayList), null));
        }
    }

    @Override
    public Object get() {
        return new ScreenModel(new SchedulerHelper(14), new AdsHelper(14), (ApiClient) ((MagazineInfoBinding) this.database).get(), (EventStoreHolder) ((RelatedTitlesBinding) this.second).get(), (TransactionRunner) ((DescriptionBinding) this.third).get());
    }
}
