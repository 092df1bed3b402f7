/*
 * A single static, mutable list of UserEntity, shared process-wide.
 */
package app.config;

import au.com.dortelio.entity.UserEntity;

import java.util.ArrayList;

public final class UserRegistry {
    public static ArrayList<UserEntity> users = new ArrayList<>();
}
