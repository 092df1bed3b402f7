/*
 * Supplies the reusable statement that deletes one account row by id; callers bind the id to
 * placeholder 1 before executing.
 */
package app.account.db;

import androidx.room.SharedSQLiteStatement;
import au.com.dortelio.dao.AppDatabase;

public final class AccountDeleteAdapter extends SharedSQLiteStatement {

    public AccountDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from tblAccount where id = ? ";
    }
}
