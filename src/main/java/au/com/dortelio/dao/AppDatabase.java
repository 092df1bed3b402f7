/*
 * Room database exposing one account DAO, plus a static shared instance slot.
 */
package au.com.dortelio.dao;

import app.account.db.AccountDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance;

    public abstract AccountDao accountDao();
}
