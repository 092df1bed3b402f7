/*
 * Implements AppDatabase for Room around a single table, tblAccount. createOpenHelper supplies the
 * schema: it creates the table, records an identity hash in room_master_table and validates the
 * existing table on open. The invalidation tracker watches tblAccount, and clearAllTables empties
 * it. accountDao lazily builds one AccountDao_Impl that is shared by all callers.
 */
package au.com.dortelio.dao;

import android.content.Context;

import app.account.db.AccountDao;
import app.account.db.AccountDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile AccountDao_Impl userInfoDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate is built for schema version 1, and its identity hash must match the one
        // inserted into room_master_table below.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL, and id is the sole primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tblAccount` (`id` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `SurName` TEXT NOT NULL, `Email` TEXT NOT NULL, `Password` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b951e52474645d71008a04858bbff2c')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `tblAccount`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The database and its invalidation tracker are set up before user callbacks run,
                // so callbacks get a ready database.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> callbacks;
                if ((callbacks = AppDatabase_Impl.this.mCallbacks) != null) {
                    int i = 0;

                    for (int size = callbacks.size(); i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }

            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
                // After any migration, full-text sync triggers are dropped.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected layout: id has primary-key position 1, and the other four columns have
                // 0, meaning they are not part of the key.
                HashMap _columnsTblAccount = new HashMap(5);
                _columnsTblAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblAccount.put("FirstName", new TableInfo.Column("FirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblAccount.put("SurName", new TableInfo.Column("SurName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblAccount.put("Email", new TableInfo.Column("Email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTblAccount.put("Password", new TableInfo.Column("Password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                HashSet _foreignKeysTblAccount = new HashSet(0);
                HashSet _indicesTblAccount = new HashSet(0);
                TableInfo _infotblAccount = new TableInfo("tblAccount", _columnsTblAccount, _foreignKeysTblAccount, _indicesTblAccount);
                TableInfo _existingtblAccount = TableInfo.read(_db, "tblAccount");
                // Any difference in columns, keys or indices makes the open fail, and the message
                // shows both the expected and the found table info.
                if (!_infotblAccount.equals(_existingtblAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "tblAccount(au.com.dortelio.entity.DbAccountEntity).\n Expected:\n" + _infotblAccount + "\n" + " Found:\n" + _existingtblAccount);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "4b951e52474645d71008a04858bbff2c", "45f206e7c43a8602a700c0baada3b8b4");
        Context context = config.context;
        // A configuration without a context cannot build the helper, so this throws instead.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            SupportSQLiteOpenHelper.Configuration _cfg = new SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false);
            return config.sqliteOpenHelperFactory.create(_cfg);
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTablesMap = new HashMap(0);
        // Change notifications cover tblAccount only; there are no shadow or view tables.
        return new InvalidationTracker(this, shadowTablesMap, viewTablesMap, "tblAccount");
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so schema changes beyond version 1 need manual
        // migrations.
        List<Migration> migrations = Arrays.asList(new Migration[0]);
        return migrations;
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        HashSet _autoMigrationSpecs = new HashSet();
        return _autoMigrationSpecs;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        // AccountDao needs no type converters.
        _typeConvertersMap.put(AccountDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        // Running this on the main thread fails the assertion.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `tblAccount`");
            // The row delete is committed only if it completes inside the transaction.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // In the finally block, the WAL is checkpointed and the file is vacuumed. VACUUM is
            // skipped while a transaction is still open, because it cannot run inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final AccountDao accountDao() {
        // Double-checked locking works because the field is volatile: the fast path reads it
        // without locking, and only the first creation synchronizes.
        if (this.userInfoDao != null) {
            return this.userInfoDao;
        } else {
            synchronized (this) {
                if (this.userInfoDao == null) {
                    this.userInfoDao = new AccountDao_Impl(this);
                }

                return this.userInfoDao;
            }
        }
    }
}
