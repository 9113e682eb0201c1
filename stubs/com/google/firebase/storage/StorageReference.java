// Stand-in for Firebase Storage's StorageReference: a path inside the bucket folder of the stand-in
// FirebaseStorage; downloads read the file on a background thread.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StorageReference {

    private static final ExecutorService DOWNLOADS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "storage-download");
        thread.setDaemon(true);
        return thread;
    });

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference for a path below this one. */
    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Downloads the whole object into memory. The task completes from a background thread with the
     * bytes, or fails when the object is missing or larger than maxDownloadSizeBytes.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        TaskCompletionSource<byte[]> source = new TaskCompletionSource<>();
        File file = new File(storage.bucket, path);
        DOWNLOADS.execute(() -> {
            try {
                if (path.isEmpty() || !file.isFile()) {
                    throw new FileNotFoundException("Object does not exist at location: " + path);
                }
                if (file.length() > maxDownloadSizeBytes) {
                    throw new IOException("Object " + path + " is " + file.length()
                            + " bytes, more than the limit of " + maxDownloadSizeBytes);
                }
                source.setResult(Files.readAllBytes(file.toPath()));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }
}
