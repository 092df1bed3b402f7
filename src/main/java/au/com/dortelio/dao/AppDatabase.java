package au.com.dortelio.dao;

import app.account.db.AccountDao;

import persistence.LocalDatabase;

public abstract class AppDatabase extends LocalDatabase {
    /**
     * Shared database handle; it is null until something assigns it.
     */
    public static AppDatabase instance;

    public abstract AccountDao accountDao();
}
