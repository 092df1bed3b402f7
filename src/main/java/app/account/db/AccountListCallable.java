/*
 * Runs the select-all account query when called and turns each cursor row into a DbAccountEntity,
 * returning them as a list in cursor order. It reaches the database through the dao's db field. It
 * keeps the query it was given until finalize releases it.
 */
package app.account.db;

import android.database.Cursor;

import au.com.dortelio.entity.DbAccountEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

public final class AccountListCallable implements Callable {

    public final AccountDao_Impl dao;
    public final RoomSQLiteQuery statement;

    public AccountListCallable(AccountDao_Impl dao_Impl, RoomSQLiteQuery statement) {
        this.dao = dao_Impl;
        this.statement = statement;
    }

    /**
     * The query is handed back to the library only when this callable is garbage collected, so
     * call can run it more than once.
     */
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public final Object call() {
        Cursor cursor = this.dao.db.query(this.statement);

        ArrayList result;
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the column order of SELECT *; a missing column throws before any row
            // is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int firstNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "FirstName");
            int surNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SurName");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Email");
            int passwordIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Password");
            // getCount sizes the list up front; an empty table yields an empty list, never null.
            ArrayList accounts = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                String id;
                // Each column goes through an isNull check so SQL NULL becomes a Java null rather
                // than being read with getString.
                if (cursor.isNull(idIndex)) {
                    id = null;
                } else {
                    id = cursor.getString(idIndex);
                }

                String firstName;
                if (cursor.isNull(firstNameIndex)) {
                    firstName = null;
                } else {
                    firstName = cursor.getString(firstNameIndex);
                }

                String surName;
                if (cursor.isNull(surNameIndex)) {
                    surName = null;
                } else {
                    surName = cursor.getString(surNameIndex);
                }

                String email;
                if (cursor.isNull(emailIndex)) {
                    email = null;
                } else {
                    email = cursor.getString(emailIndex);
                }

                String password;
                if (cursor.isNull(passwordIndex)) {
                    password = null;
                } else {
                    password = cursor.getString(passwordIndex);
                }

                DbAccountEntity entity = new DbAccountEntity(id, firstName, surName, email, password);
                accounts.add(entity);
            }

            result = accounts;
        } finally {
            // The cursor is closed even when a lookup or read throws; that exception then reaches
            // the Single's subscriber as an error.
            cursor.close();
        }

        return result;
    }
}
