package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config (firebase-config is not served here, nor its server): a
 * value is read from the setting (system property) "remoteconfig.KEY"; like the real client with
 * nothing fetched, a key without a value reads as "".
 */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return System.getProperty("remoteconfig." + key, "");
    }
}
