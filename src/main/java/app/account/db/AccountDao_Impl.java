/*
 * Implements the account operations over the Room database: each write runs on the calling thread
 * inside its own transaction, and the read is deferred into a Single whose callable runs the query
 * on subscription. The adapters are built once in the constructor and reused on every call. A
 * write acquires a statement, binds it, executes it and marks success, then ends the transaction
 * and releases the statement. Because ending and releasing sit in finally, a thrown exception
 * rolls the write back and still hands the statement back.
 */
package app.account.db;

import au.com.dortelio.entity.DbAccountEntity;

import io.reactivex.Single;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import au.com.dortelio.dao.AppDatabase;

public final class AccountDao_Impl implements AccountDao {
    public final AppDatabase db;

    public final AccountInsertAdapter insertAdapter;
    public final AccountDeleteAdapter deleteAdapter;
    public final AccountDeleteAllAdapter deleteAllAdapter;

    public AccountDao_Impl(AppDatabase db) {
        this.db = db;
        this.insertAdapter = new AccountInsertAdapter(db);
        this.deleteAdapter = new AccountDeleteAdapter(db);
        this.deleteAllAdapter = new AccountDeleteAllAdapter(db);
    }

    @Override
    public void insert(DbAccountEntity entity) {
        // Fails fast when called from inside a suspending transaction, before any transaction is
        // opened.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();

        try {
            insertAdapter.insert(entity);
            // Without this mark, endTransaction rolls the insert back, so an exception from the
            // adapter (for example an INSERT OR ABORT constraint failure) leaves the table
            // unchanged.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteById(String id) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteAdapter.acquire();
        // Fills the single placeholder of the delete-by-id query; an id with no matching row
        // deletes zero rows and is not an error.
        stmt.bindString(1, id);
        this.db.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released after the transaction ends so the shared statement is free for the next
            // caller even when the delete threw.
            this.deleteAdapter.release(stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteAllAdapter.acquire();
        this.db.beginTransaction();

        try {
            stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.deleteAllAdapter.release(stmt);
        }
    }

    @Override
    public Single getAllAccounts() {
        // Takes zero bind arguments; this query object is released only by the callable's
        // finalize, so it outlives this method.
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire("SELECT * FROM tblAccount", 0);
        AccountListCallable callable = new AccountListCallable(this, stmt);
        // Nothing touches the database until subscription, and each subscription calls the
        // callable again and rereads the table.
        return Single.fromCallable(callable);
    }
}
