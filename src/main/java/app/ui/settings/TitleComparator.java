/*
 * Comparator for sorting documents by title. A null title is compared as an empty string. "abc"
 * and "ABC" compare equal, so a stable sort keeps their original order.
 */
package app.ui.settings;

import au.com.dortelio.entity.SettingEntity;

import java.util.Comparator;

/**
 * Orders documents by title, ignoring case; documents without a title come first.
 */
public final class TitleComparator implements Comparator<SettingEntity> {
    @Override
    public final int compare(SettingEntity first, SettingEntity second) {
        String a = first.getTitle() == null ? "" : first.getTitle();
        String b = second.getTitle() == null ? "" : second.getTitle();
        return a.compareToIgnoreCase(b);
    }
}
