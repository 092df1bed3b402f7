/*
 * Supplies the reusable statement that removes every row from tblAccount, with nothing to bind
 * before executing.
 */
package app.account.db;

import androidx.room.SharedSQLiteStatement;
import au.com.dortelio.dao.AppDatabase;

public final class AccountDeleteAllAdapter extends SharedSQLiteStatement {
    public AccountDeleteAllAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tblAccount";
    }
}
