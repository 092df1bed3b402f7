/*
 * Screen callbacks for medication: the parent list for the spinner, and whether a record was
 * saved.
 */
package app.medication;

import app.mvp.BaseView;

import au.com.dortelio.entity.UserEntity;

import java.util.List;

public abstract interface MedicationView
        extends BaseView {
    public abstract void showUsers(List<UserEntity> userEntities);

    public abstract void setRecorded(boolean isRecorded);
}
