package com.elnelix.dualwindowformultitasking.screen_splitter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.MoreAppsAdapter;

import app.ads.AdSettings;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.ArrayList;

/**
 * Lists more-app entries and shows play_store_512.png from the default storage bucket above them.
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

        // Reference to the image with name "play_store_512.png" in the default bucket; with no
        // bucket configured, getInstance throws IllegalStateException.
        storageReference = FirebaseStorage.getInstance().getReference().child("play_store_512.png");
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageResIds = new ArrayList<>();
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);
        imageResIds.add(R.drawable.logo_main);

        // Download the image bytes
        Task<byte[]> downloadResult = storageReference.getBytes(Long.MAX_VALUE);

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

                // Show it above the list
                ViewGroup screen = (ViewGroup) recyclerView.getParent();
                screen.addView(imageView, screen.indexOfChild(recyclerView));
            }
        });
        // A failed download goes to a listener with an empty handler, so the screen stays as it
        // is.
        downloadResult.addOnFailureListener(new LoadFailureListener());
        MoreAppsAdapter adapter = new MoreAppsAdapter(this, AdSettings.adSlots);
        recyclerView.setAdapter(adapter);
    }
}
