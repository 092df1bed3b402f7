/*
 * Gson type token that keeps the generic type List<? extends RosterEntity> past erasure, for
 * reading JSON into such a list.
 */
package app.roster.callback;

import au.com.dortelio.entity.RosterEntity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class RosterListType extends TypeToken<List<? extends RosterEntity>> {}
