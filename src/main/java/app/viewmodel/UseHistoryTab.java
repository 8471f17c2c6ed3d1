/*
 * Lists the use history tabs for points, tickets and purchases. Each tab has a string resource for
 * its title and another for the text shown when its list is empty.
 */
package app.viewmodel;

import com.kodansha.kmanga.R;

public enum UseHistoryTab {
    POINT(R.string.use_history_tab_point, 0, R.string.use_history_empty_point),
    TICKET(R.string.use_history_tab_ticket, 1, R.string.use_history_empty_ticket),
    PURCHASE(R.string.use_history_tab_purchase, 2, R.string.use_history_empty_purchase);

    public final int titleResId;
    public final int emptyResId;

    UseHistoryTab(int titleResId, int tabIndex, int emptyResId) {
        this.titleResId = titleResId;
        this.emptyResId = emptyResId;
    }
}
