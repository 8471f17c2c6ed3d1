package app.viewer3;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.measurement.internal.zznv;
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase_Impl;

import asset.AssetTypeResolver;
import callback.ViewBindingSource;
import config.ConfigHolder;
import entity.StatusHolder;
import factory.TransferCallback;
import inject.Provider;
import module.ContextHolder;
import service.AuthStore;
import service.ServiceFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * The library roles that the shrinker merged into BaseDialog: the transport runtime's factory
 * (get), Play Services measurement's network response callback (kind 4, on package-private zznv)
 * and a name-and-values toString helper (kind 3). The libraries run their own; nothing in the app
 * builds these kinds, so they stand aside here and stay out of the build.
 */
public final class BaseDialogLibraries implements TransferCallback, ViewBindingSource {
    public final int kind;
    public final Object first;
    public final Object second;
    public Object third;

    @Override // factory.TransferCallback
    public Object get() {
        // Needs first as a ContextHolder, second as a Provider and third as an AssetTypeResolver,
        // which only the four-argument constructor can supply.
        return new ServiceFactory((Context) ((ContextHolder) this.first).instance, (ConfigHolder) ((Provider) this.second).get(), (AuthStore) ((AssetTypeResolver) this.third).get());
    }

    @Override // callback.ViewBindingSource
    public void onResponse(String name, int status, IOException error, byte[] body, Map headers) {
        zznv receiver = (zznv) this.third;
        ArrayList list = (ArrayList) this.second;
        // Always passes true and the stored name along with the response.
        receiver.w(true, status, error, body, (String) this.first, list);
    }

    @Override
    public String toString() {
        // Only kind 3, from the name constructor, formats its holders. For example, name "Row"
        // with values 1 and int[]{2, 3} gives "Row{1, [2, 3]}".
        switch (this.kind) {
            case 3:
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) this.first);
                builder.append('{');
                // Starts after the head holder, so the head's own value is never printed.
                ResourceHolder holder = (ResourceHolder) ((ResourceHolder) this.second).next;
                String separator = "";
                while (holder != null) {
                    Object value = holder.value;
                    builder.append(separator);
                    if (value != null && value.getClass().isArray()) {
                        // Strip the brackets added around the wrapping array.
                        String text = Arrays.deepToString(new Object[]{value});
                        builder.append(text, 1, text.length() - 1);
                    } else {
                        builder.append(value);
                    }
                    holder = (ResourceHolder) holder.next;
                    separator = ", ";
                }
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    public BaseDialogLibraries(String name) {
        this.kind = 3;
        // third starts at the same holder as second.
        this.second = new ResourceHolder(7);
        this.third = this.second;
        this.first = name;
    }

    public BaseDialogLibraries(zznv receiver, String name, ArrayList list) {
        this.kind = 4;
        this.first = name;
        this.second = list;
        this.third = receiver;
    }
}
