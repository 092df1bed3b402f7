/*
 * Declares the account table operations: insert one, delete by id, delete all, and a deferred read
 * of every account.
 */
package app.account.db;

import au.com.dortelio.entity.DbAccountEntity;

import io.reactivex.Single;

public interface AccountDao {

    void insert(DbAccountEntity entity);

    void deleteById(String id);

    void deleteAll();

    Single getAllAccounts();
}
