/*
 * Casts both arguments to UserEntity and compares their names with
 * NullSafeComparator.compareValues. StaffListCallback uses it to sort staff.
 */
package app.staff.select;

import au.com.dortelio.entity.UserEntity;

import app.analytics.NullSafeComparator;

import java.util.Comparator;

/** Orders users by name. */
public final class UserNameComparator<T> implements Comparator<T> {

	@Override
	public int compare(T previous, T next) {
		return NullSafeComparator.compareValues(((UserEntity) previous).getName(), ((UserEntity) next).getName());
	}
}
