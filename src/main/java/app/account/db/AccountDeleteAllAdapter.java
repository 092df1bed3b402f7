package app.account.db;

import tasks.AppDatabase;
import tasks.SharedStatement;

public final class AccountDeleteAllAdapter extends SharedStatement {
    public AccountDeleteAllAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM tblAccount";
    }
}
