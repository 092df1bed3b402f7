package app.account.db;

import au.com.dortelio.entity.DbAccountEntity;

import reactive.QueryStream;

public interface AccountDao {

    void insert(DbAccountEntity entity);

    void deleteById(String id);

    void deleteAll();

    QueryStream getAllAccounts();
}
