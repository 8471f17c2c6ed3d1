/*
 * Keeps three untyped slots whose meaning depends on the constructor used, and serves several
 * callback roles over them. Each callback casts the slots back to the types it expects, so an
 * instance only works for the role its slots were filled for, and any other call ends in a
 * ClassCastException. onComplete forwards a network response to the stored handler. i and f finish
 * a get-token login, and get builds a new ScreenModel from three stored providers.
 */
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

/**
 * The library roles that the shrinker merged into TitleDetailLastViewedDao: Play Services
 * measurement's network response callback (on package-private zznv), the Facebook SDK's get-token
 * login callback (the H_2 members) and the transport runtime's event store factory (get). The
 * libraries run their own; nothing in the app builds these, so they stand aside here and stay out
 * of the build.
 */
public final class TitleDetailLastViewedDaoLibraries implements TransferCallback, H_2, ViewBindingSource {
    public final Object database;
    public final Object second;
    public final Object third;

    /**
     * For f, obj must be a Bundle, obj2 the GetTokenLoginMethodHandler and obj3 the
     * LoginClient.Request. For get, they must be the MagazineInfoBinding, RelatedTitlesBinding and
     * DescriptionBinding providers, in that order.
     */
    public TitleDetailLastViewedDaoLibraries(Object obj, Object obj2, Object obj3) {
        this.database = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Note the order: str goes to database, the list to second and the handler to third, which is
     * the layout onComplete reads back.
     */
    public TitleDetailLastViewedDaoLibraries(zznv responseHandler, String str, ArrayList arrayList) {
        this.database = str;
        this.second = arrayList;
        this.third = responseHandler;
    }

    /**
     * The call's own str and map are ignored. The handler gets true, the status, exception and
     * body, then the stored string and list.
     */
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
        // A null error leaves str null, so the message is just "Caught exception". An error with
        // message "timeout" gives "Caught exception: timeout".
        if (error != null) {
            str = error.getMessage();
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add("Caught exception");
        if (str != null) {
            arrayList.add(str);
        }
        // The result carries the handler's current request and the joined message, with its other
        // data arguments null.
        loginClient.d(new LoginClient.Result(request, com.facebook.login.o_2.ERROR, null, null, TextUtils.join(": ", arrayList), null));
    }

    @Override
    public void f(JSONObject jSONObject) {
        Bundle bundle = (Bundle) this.database;
        GetTokenLoginMethodHandler getTokenLoginMethodHandler = (GetTokenLoginMethodHandler) this.second;
        try {
            // A null JSON stores a null user id instead of failing. A JSON without "id" throws
            // JSONException, which ends in the catch below.
            bundle.putString("com.facebook.platform.extra.USER_ID", jSONObject == null ? null : jSONObject.getString("id"));
            // Runs only when the id lookup succeeded, with the stored request and the filled
            // bundle.
            getTokenLoginMethodHandler.m((LoginClient.Request) this.third, bundle);
        } catch (JSONException e) {
            // Same error reporting as i, with the JSON exception's message.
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
        // Each call builds a fresh ScreenModel with new helpers made from 14. The API client,
        // event store and transaction runner come from the stored providers' get.
        return new ScreenModel(new SchedulerHelper(14), new AdsHelper(14), (ApiClient) ((MagazineInfoBinding) this.database).get(), (EventStoreHolder) ((RelatedTitlesBinding) this.second).get(), (TransactionRunner) ((DescriptionBinding) this.third).get());
    }
}
