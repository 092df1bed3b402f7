/*
 * Maps one DbAccountEntity onto a parameterised INSERT for tblAccount: createQuery supplies the
 * SQL and bind fills its five placeholders from the entity's getters.
 */
package app.account.db;

import au.com.dortelio.entity.DbAccountEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import au.com.dortelio.dao.AppDatabase;

public final class AccountInsertAdapter extends EntityInsertionAdapter {

    public AccountInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR ABORT, a row that violates a table constraint makes the statement throw and
        // leaves existing rows untouched.
        return "INSERT OR ABORT INTO `tblAccount` (`id`,`FirstName`,`SurName`,`Email`,`Password`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // Placeholder order must match the column list: 1 id, 2 FirstName, 3 SurName, 4 Email, 5
        // Password; a null field is bound as SQL NULL instead of going through bindString.
        DbAccountEntity entity = (DbAccountEntity) item;
        String id = entity.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }

        String firsName = entity.getFirstName();
        if (firsName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, firsName);
        }

        String surName = entity.getSurName();
        if (surName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, surName);
        }

        String email = entity.getEmail();
        if (email == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, email);
        }

        String password = entity.getPassword();
        if (password == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, password);
        }

    }
}
