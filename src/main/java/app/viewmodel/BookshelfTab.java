/*
 * Lists the bookshelf's three tabs. Each pairs a string resource for its title with a tab id: 1
 * for favorites, 2 for purchased and 3 for reading history.
 */
package app.viewmodel;

import com.kodansha.kmanga.R;

public enum BookshelfTab {
    FAVORITE_TAB(R.string.toolbar_title_favorite, 1),
    PURCHASE_BOOKS_TAB(R.string.bookshelf_tab_purchased_title, 2),
    READING_HISTORY_TAB(R.string.bookshelf_tab_reading_history, 3);

    public final int tabId;
    public final int titleResId;

    /**
     * The arguments come title first and id second, the reverse of the field order above.
     */
    BookshelfTab(int titleResId, int tabId) {
        this.titleResId = titleResId;
        this.tabId = tabId;
    }
}
