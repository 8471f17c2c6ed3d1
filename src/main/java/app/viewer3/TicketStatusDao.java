/*
 * Declares the insert and two list-returning queries for title ticket status records.
 */
package app.viewer3;

import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus;

import java.util.ArrayList;

public interface TicketStatusDao {
    void insert(TitleTicketStatus status);

    ArrayList getByTitleId(int titleId);

    ArrayList getAll();
}
