// Stand-in for Firebase Storage. The default bucket is a folder on this machine, named by the
// system property "storage.bucket" (stubs/bucket in this tree).
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {

    /** System property holding the folder that plays the default bucket. */
    public static final String BUCKET_PROPERTY = "storage.bucket";

    final File bucket;

    private FirebaseStorage(File bucket) {
        this.bucket = bucket;
    }

    /** The storage of the default bucket; throws when no bucket is configured. */
    public static FirebaseStorage getInstance() {
        String bucket = System.getProperty(BUCKET_PROPERTY);
        if (bucket == null || bucket.isEmpty()) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        return new FirebaseStorage(new File(bucket));
    }

    /** A reference to the root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
