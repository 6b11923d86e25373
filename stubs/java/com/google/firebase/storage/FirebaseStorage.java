package com.google.firebase.storage;

import java.io.File;

/**
 * Stand-in for Firebase Cloud Storage (not served here): the app's uploads are copied into a local
 * folder, the system property firebase.storage.dir, by default firebase-storage under the
 * temporary directory.
 */
public final class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        return new StorageReference(new File(System.getProperty("firebase.storage.dir", new File(System.getProperty("java.io.tmpdir"), "firebase-storage").getPath())));
    }
}
