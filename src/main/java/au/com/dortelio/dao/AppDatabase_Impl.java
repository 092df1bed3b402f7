package au.com.dortelio.dao;

import android.content.Context;

import app.account.db.AccountDao;
import app.account.db.AccountDao_Impl;

import model.MigrationSpec;
import app.model.TimedAction;

import persistence.ChangeTracker;
import persistence.DatabaseConfig;
import persistence.LocalDatabase;
import persistence.SchemaOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import schema.MigrationUtils;
import schema.TableSchema;

import sqldb.SqlDatabase;

import sqlite.SqlOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the lock-free first read in accountDao sees a fully built DAO.
     */
    public volatile AccountDao_Impl userInfoDao;

    @Override
    public final SqlOpenHelper createOpenHelper(DatabaseConfig config) {
        // Schema version 1; the two hashes must match the identity hash written into
        // room_master_table, or opening is rejected.
        SchemaOpenHelper _openCallback = new SchemaOpenHelper(config, new SchemaOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SqlDatabase _db) {
                _db.execute("CREATE TABLE IF NOT EXISTS `tblAccount` (`id` TEXT NOT NULL, `FirstName` TEXT NOT NULL, `SurName` TEXT NOT NULL, `Email` TEXT NOT NULL, `Password` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash, and it is compared on every open.
                _db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b951e52474645d71008a04858bbff2c')");
            }

            @Override
            public final void dropAllTables(SqlDatabase _db) {
                _db.execute("DROP TABLE IF EXISTS `tblAccount`");
            }

            @Override
            public final void onCreate() {
            }

            @Override
            public final void onOpen(SqlDatabase _db) {
                // The database field is assigned before the callbacks run, so each callback can
                // already query through this instance.
                AppDatabase_Impl.this.database = _db;
                AppDatabase_Impl.this.onDatabaseOpened(_db);
                List<LocalDatabase.Callback> callbacks;
                if ((callbacks = AppDatabase_Impl.this.callbacks) != null) {
                    int i = 0;

                    for (int size = callbacks.size(); i < size; ++i) {
                        AppDatabase_Impl.this.callbacks.get(i).onOpen(_db);
                    }
                }

            }

            @Override
            public final void onPreMigrate() {
            }

            @Override
            public final void onPostMigrate(SqlDatabase _db) {
                MigrationUtils.finishMigration(_db);
            }

            @Override
            public final SchemaOpenHelper.ValidationResult onValidateSchema(SqlDatabase _db) {
                // All five columns are TEXT NOT NULL, and only id is part of the primary key; this
                // must match the CREATE statement above.
                HashMap _columnsTblAccount = new HashMap(5);
                _columnsTblAccount.put("id", new TableSchema.Column(1, 1, "id", "TEXT", null, true));
                _columnsTblAccount.put("FirstName", new TableSchema.Column(0, 1, "FirstName", "TEXT", null, true));
                _columnsTblAccount.put("SurName", new TableSchema.Column(0, 1, "SurName", "TEXT", null, true));
                _columnsTblAccount.put("Email", new TableSchema.Column(0, 1, "Email", "TEXT", null, true));
                _columnsTblAccount.put("Password", new TableSchema.Column(0, 1, "Password", "TEXT", null, true));
                HashSet _foreignKeysTblAccount = new HashSet(0);
                HashSet _indicesTblAccount = new HashSet(0);
                TableSchema _infotblAccount = new TableSchema("tblAccount", _columnsTblAccount, _foreignKeysTblAccount, _indicesTblAccount);
                TableSchema _existingtblAccount = TableSchema.read(_db, "tblAccount");
                // Any mismatch, including an extra or missing column, fails validation and reports
                // both the expected and the found schema.
                if (!_infotblAccount.equals(_existingtblAccount)) {
                    return new SchemaOpenHelper.ValidationResult("tblAccount(au.com.dortelio.entity.DbAccountEntity).\n Expected:\n" + _infotblAccount + "\n" + " Found:\n" + _existingtblAccount, false);
                } else {
                    return new SchemaOpenHelper.ValidationResult(null, true);
                }
            }
        }, "4b951e52474645d71008a04858bbff2c", "45f206e7c43a8602a700c0baada3b8b4");
        Context context = config.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        } else {
            // The helper is created without the no-backup flag.
            SqlOpenHelper.Config _cfg = new SqlOpenHelper.Config(context, config.name, _openCallback, false);
            return config.factory.create(_cfg);
        }
    }

    @Override
    public final ChangeTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap(0);
        HashMap viewTablesMap = new HashMap(0);
        // Only tblAccount is watched for changes; there are no shadow or view tables.
        return new ChangeTracker(this, shadowTablesMap, viewTablesMap, "tblAccount");
    }

    @Override
    public final List getAutoMigrations() {
        List migrations = Arrays.asList(new TimedAction[0]);
        return migrations;
    }

    @Override
    public final Set<Class<? extends MigrationSpec>> getRequiredAutoMigrationSpecs() {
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
    public final AccountDao accountDao() {
        // Double-checked locking ensures a single DAO is built even when several threads ask at
        // once.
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
