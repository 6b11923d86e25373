package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Stand-in for a Firebase Storage path: a file under the stand-in's local folder. */
public final class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /** Copies the local file to this path; the task fails when the file cannot be read or written. */
    public Task<Uri> putFile(Uri source) {
        try {
            file.getParentFile().mkdirs();
            Files.copy(new File(source.getPath()).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(Uri.fromFile(file));
        } catch (IOException | RuntimeException e) {
            return Tasks.forException(e);
        }
    }
}
