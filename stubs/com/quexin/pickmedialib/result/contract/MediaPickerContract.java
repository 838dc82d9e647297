/*
 * Stand-in for the media picker library com.quexin.pickmedialib, which no package registry
 * serves: only the members that this app calls, under the names that it calls them by.
 */
package com.quexin.pickmedialib.result.contract;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.b.c;
import com.quexin.pickmedialib.c.a;
import com.quexin.pickmedialib.model.MediaModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform's own picker for images or videos, several at once; its answer becomes the list of
 * picked files.
 */
public class MediaPickerContract extends ActivityResultContract<c, a> {
    private Context context;
    private c request = new c();

    @Override
    public Intent createIntent(Context context, c input) {
        this.context = context.getApplicationContext();
        request = input;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE).putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
    }

    @Override
    public a parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> list = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (clip == null && intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        for (Uri uri : uris) {
            String path = path(uri);
            if (path != null && list.size() < request.max) {
                list.add(new MediaModel(path, new File(path).length(), request.type, duration(path)));
            }
        }
        return new a(request.type, list);
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private long duration(String path) {
        if (request.type != 2) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
