// Stand-in for the phone maker's multi-user service: the device's user table, kept in memory.
package com.oplus.multiuser;

import android.content.pm.UserInfo;
import android.os.UserHandle;

import packagemanagercompat.StorageChecker;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The user table that every user stand-in (compat managers, activity managers, user handles)
 * reads and changes. The owner, user 0, always exists and cannot be removed.
 */
public class OplusMultiUserManager {
    /** Flag of a multi-system ("clone") user, as the app passes it to createUser. */
    public static final int FLAG_MULTI_SYSTEM = 0x20000000;
    private static final int FIRST_USER_ID = 10;
    private static final int DEFAULT_MAX_USERS = 4;

    private static final OplusMultiUserManager INSTANCE = new OplusMultiUserManager();
    private static final Map<Integer, UserInfo> users = new TreeMap<>();
    private static final Set<Integer> runningUsers = new HashSet<>();
    private static int currentUserId;
    private static int nextUserId;
    private static int maxUsers;
    private static boolean removalDisallowed;

    static {
        reset();
    }

    public static OplusMultiUserManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean canAddMoreUsers() {
        return users.size() < maxUsers;
    }

    /** Returns the new user, or null when the table is full or storage is low. */
    public UserInfo createUser(String name, int flags) {
        if (StorageChecker.isStorageLow()) {
            return null;
        }
        synchronized (OplusMultiUserManager.class) {
            if (users.size() >= maxUsers) {
                return null;
            }
            UserInfo user = new UserInfo(nextUserId++, name, flags);
            users.put(user.id, user);
            return new UserInfo(user);
        }
    }

    /** The owner and the current user cannot be removed. */
    public boolean removeUser(int userId) {
        synchronized (OplusMultiUserManager.class) {
            if (removalDisallowed || userId == UserHandle.USER_SYSTEM || userId == currentUserId
                    || users.remove(userId) == null) {
                return false;
            }
            runningUsers.remove(userId);
            return true;
        }
    }

    public boolean isMultiSystemUserHandle(UserHandle handle) {
        synchronized (OplusMultiUserManager.class) {
            UserInfo user = handle == null ? null : users.get(handle.getIdentifier());
            return user != null && (user.flags & FLAG_MULTI_SYSTEM) != 0;
        }
    }

    /** The id of the first multi-system user, or -1 when there is none. */
    public int getMultiSystemUserId() {
        synchronized (OplusMultiUserManager.class) {
            for (UserInfo user : users.values()) {
                if ((user.flags & FLAG_MULTI_SYSTEM) != 0) {
                    return user.id;
                }
            }
            return -1;
        }
    }

    public boolean hasMultiSystemUser() {
        return getMultiSystemUserId() != -1;
    }

    // ---- the device side, shared by the other user stand-ins and set up by tests ----

    public static synchronized int getCurrentUserId() {
        return currentUserId;
    }

    /** Makes an existing user the current (foreground) one; the app then runs "in" it. */
    public static synchronized boolean setCurrentUserId(int userId) {
        if (!users.containsKey(userId)) {
            return false;
        }
        currentUserId = userId;
        runningUsers.add(userId);
        return true;
    }

    /** The user with that id as the table holds it, or null. */
    public static synchronized UserInfo getUser(int userId) {
        return users.get(userId);
    }

    public static synchronized boolean startUser(int userId) {
        if (!users.containsKey(userId)) {
            return false;
        }
        runningUsers.add(userId);
        return true;
    }

    public static synchronized boolean isUserRunning(int userId) {
        return runningUsers.contains(userId);
    }

    /** The most users (owner included) the device holds. */
    public static synchronized void setMaxUsers(int max) {
        maxUsers = max;
    }

    /** Device setup: a policy that forbids removing users (removeUser then fails). */
    public static synchronized void setUserRemovalDisallowed(boolean disallowed) {
        removalDisallowed = disallowed;
    }

    /** Back to a device with only the owner, running and current. */
    public static synchronized void reset() {
        users.clear();
        runningUsers.clear();
        users.put(UserHandle.USER_SYSTEM,
                new UserInfo(UserHandle.USER_SYSTEM, "Owner", UserInfo.FLAG_PRIMARY | UserInfo.FLAG_ADMIN));
        runningUsers.add(UserHandle.USER_SYSTEM);
        currentUserId = UserHandle.USER_SYSTEM;
        nextUserId = FIRST_USER_ID;
        maxUsers = DEFAULT_MAX_USERS;
        removalDisallowed = false;
    }
}
