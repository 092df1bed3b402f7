package app.account.db;

import tasks.AppDatabase;
import tasks.SharedStatement;

public final class AccountDeleteAdapter extends SharedStatement {

    public AccountDeleteAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE from tblAccount where id = ? ";
    }
}
