package com.elnelix.dualwindowformultitasking.screen_splitter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MoreAppsAdapter;

import app.ads.AdSettings;

import appcompat.AppCompatActivity;

import binding.StoragePaths;

import firebase.FirebaseApp;

import gmscommon.Preconditions;

import storage.ByteDownloadFailureListener;
import storage.ByteDownloadSuccessListener;
import storage.ByteStreamProcessor;
import storage.FirebaseStorage;
import storage.StorageReference;
import storage.StreamDownloadTask;

import storageinternal.Util;

import tasks.OnSuccessListener;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Lists more-app entries and starts fetching play_store_512.png from the default storage bucket.
 */
public class Activity_MoreAppdata extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<Integer> imageResIds;
    public StorageReference storageReference;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_appdata);
        recyclerView = findViewById(R.id.recyclerview);

        imageResIds = new ArrayList<>();

        // Resolve the storage instance for the default bucket of the Firebase app
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        // Fails fast if the app instance was deleted, before its options are read.
        firebaseApp.checkNotDeleted();
        String bucket = firebaseApp.options.storageBucket;
        FirebaseStorage storage;
        // With no bucket configured the instance is built without a URL, and the empty-name check
        // below then throws IllegalStateException.
        if (bucket == null) {
            storage = FirebaseStorage.getInstanceImpl(firebaseApp, null);
        } else {
            try {
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                firebaseApp.checkNotDeleted();
                storage = FirebaseStorage.getInstanceImpl(firebaseApp, Util.normalize("gs://" + firebaseApp.options.storageBucket));
            } catch (UnsupportedEncodingException e) {
                Log.e("FirebaseStorage", "Unable to parse bucket:" + bucket, e);
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
        }
        if (TextUtils.isEmpty(storage.d)) {
            throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        }
        Uri rootUri = new Uri.Builder().scheme("gs").authority(storage.d).path("/").build();
        Preconditions.checkNotNull(rootUri, "uri must not be null");
        String bucketName = storage.d;
        Preconditions.checkArgument(TextUtils.isEmpty(bucketName) || rootUri.getAuthority().equalsIgnoreCase(bucketName),
                "The supplied bucketname does not match the storage bucket of the current instance.");
        StorageReference storageRef = new StorageReference(rootUri, storage);

        // Reference to the image with name "play_store_512.png"
        Preconditions.checkArgument(!TextUtils.isEmpty("play_store_512.png"), "childName cannot be null or empty");
        String childPath = StoragePaths.normalizeSlashes("play_store_512.png");
        // The child name is encoded with its slashes kept, so nested paths stay separate segments.
        Uri childUri = storageRef.l.buildUpon().appendEncodedPath(StoragePaths.preserveSlashEncode(childPath)).build();
        storageReference = new StorageReference(childUri, storageRef.m);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        imageResIds = new ArrayList<>();
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);

        // Download the image bytes through a queued stream download task
        StorageReference downloadReference = storageReference;
        TaskCompletionSource<byte[]> pendingResult = new TaskCompletionSource<>();
        StreamDownloadTask downloadTask = new StreamDownloadTask(downloadReference);
        ByteStreamProcessor processor = new ByteStreamProcessor(pendingResult);
        // The check must stay before the assignment: it fails unless the field is still unset, so
        // a task gets only one processor.
        Preconditions.checkState(downloadTask.p == null);
        downloadTask.p = processor;
        ByteDownloadSuccessListener successListener = new ByteDownloadSuccessListener(pendingResult);
        // Both listeners are attached before the task is started below, so the pending result is
        // completed on success and on failure.
        downloadTask.b.addListener(null, null, successListener);
        ByteDownloadFailureListener failureListener = new ByteDownloadFailureListener(pendingResult);
        downloadTask.c_4.addListener(null, null, failureListener);
        if (downloadTask.D(2)) {
            downloadTask.E();
        }
        TaskImpl downloadResult = pendingResult.a;

        // The callback builds a view, so it runs on the main thread.
        downloadResult.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new OnSuccessListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                // Convert the byte array to a Bitmap
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                // Create a new ImageView
                ImageView imageView = new ImageView(Activity_MoreAppdata.this);

                // Set the Bitmap to the ImageView
                imageView.setImageBitmap(bitmap);
            }
        });
        // A failed download goes to a listener with an empty handler, so the screen stays as it
        // is.
        downloadResult.addOnFailureListener(new LoadFailureListener());
        MoreAppsAdapter adapter = new MoreAppsAdapter(this, AdSettings.adSlots);
        recyclerView.setAdapter(adapter);
    }
}
