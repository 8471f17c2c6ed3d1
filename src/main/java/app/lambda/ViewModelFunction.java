package app.lambda;

import androidx.arch.core.util.Function;

import app.state.Resource;
import app.viewmodel.PurchaseHistoryViewModel;
import com.calvotor.mage2.generated.model.Account;
import com.calvotor.mage2.generated.model.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A mapping of a view model's source that reads the view model itself. Kind 2 maps the account
 * result to the logout screen's device list, the user's own device first.
 */
public final class ViewModelFunction implements Function {
    public final Object viewModel;
    public final int kind;

    public ViewModelFunction(Object viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 2: {
                int userId = ((PurchaseHistoryViewModel) this.viewModel).userId;
                Account account = (Account) ((Resource) input).data;
                // No account data gives null. The list is a copy, so the account's array keeps its
                // order; with no device of this user it is unchanged.
                if (account == null) {
                    return null;
                }
                List<Device> devices = new ArrayList<>(Arrays.asList(account.getDeviceList()));
                for (Device device : devices) {
                    if (device.getUserId() == userId) {
                        devices.remove(device);
                        devices.add(0, device);
                        break;
                    }
                }
                return devices;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + this.kind);
        }
    }
}
