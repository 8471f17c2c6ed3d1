/*
 * Runnable that inserts one TitleTicketStatus through the given DAO, meant to be passed to a
 * database transaction runner.
 */
package app.content2;

import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus;
import app.viewer3.TicketStatusDao;

public final class SortListSaveTask implements Runnable {
    public final TitleTicketStatus sortList;
    public final TicketStatusDao sortDao;
    public final int taskType;

    public SortListSaveTask(TicketStatusDao sortDao2, TitleTicketStatus sortList2, int i) {
        this.taskType = i;
        this.sortDao = sortDao2;
        this.sortList = sortList2;
    }

    @Override
    public final void run() {
        // Every type code, 0 included, ends in the same insert of sortList.
        switch (this.taskType) {
            case 0:
                this.sortDao.insert(this.sortList);
                return;
            default:
                this.sortDao.insert(this.sortList);
                return;
        }
    }
}
