/*
 * One static list is shared by every screen in the process; a screen that assigns a new list
 * replaces the choice for all readers.
 */
package utils;

import java.util.ArrayList;

import au.com.dortelio.entity.UserEntity;

/**
 * The children tagged on the post being written. The tagging screens (people picker, media
 * editor) read it to show the current choice and write the new choice back into it; the upload
 * screen reads it when their result comes back.
 */
public final class SelectionCache {

    public static ArrayList<UserEntity> taggedUsers = new ArrayList<>();

    private SelectionCache() {
    }
}
