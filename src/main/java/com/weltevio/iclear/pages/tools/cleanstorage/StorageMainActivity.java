package com.weltevio.iclear.pages.tools.cleanstorage;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.weltevio.iclear.R;

import app.base.BaseActivity;
import media.AudioModel;
import media.DocumentModel;
import media.ImageModel;
import media.MediaLoader;
import media.VideoModel;

/**
 * Space clean: one row per category (images, videos, audio, documents) with the size its
 * MediaLoader found; a row opens that category's StorageManageFragment, which reads the loader back
 * through getMediaLoader(id). Sizes are shown again when the fragment is closed.
 */
public class StorageMainActivity extends BaseActivity {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_DOC = 3;

    public static final int[] ROW_IDS = {
            R.id.storage_row_image, R.id.storage_row_video, R.id.storage_row_audio, R.id.storage_row_doc
    };
    public static final int[] TITLE_RES = {
            R.string.storage_type_image, R.string.storage_type_video, R.string.storage_type_audio, R.string.storage_type_doc
    };

    public final SparseArray<MediaLoader> loaders = new SparseArray<>();
    public View fragmentContainer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.storage_main_activity);
        fragmentContainer = findViewById(R.id.storage_fragment_container);
        loaders.put(TYPE_IMAGE, new ImageModel(TYPE_IMAGE));
        loaders.put(TYPE_VIDEO, new VideoModel(TYPE_VIDEO));
        loaders.put(TYPE_AUDIO, new AudioModel(TYPE_AUDIO));
        loaders.put(TYPE_DOC, new DocumentModel(TYPE_DOC));
        for (int type = TYPE_IMAGE; type <= TYPE_DOC; type++) {
            final int id = type;
            View row = findViewById(ROW_IDS[type]);
            ((TextView) row.findViewById(R.id.storage_item_title)).setText(TITLE_RES[type]);
            ((TextView) row.findViewById(R.id.storage_item_size)).setText(R.string.storage_size_loading);
            row.setOnClickListener(v -> openCategory(id));
            loaders.get(type).load(this, (t, items) -> showSize(t));
        }
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                fragmentContainer.setVisibility(View.GONE);
                for (int type = TYPE_IMAGE; type <= TYPE_DOC; type++) {
                    showSize(type);
                }
            }
        });
    }

    public MediaLoader getMediaLoader(int id) {
        return loaders.get(id);
    }

    public final void showSize(int type) {
        if (isDestroyed()) {
            return;
        }
        MediaLoader loader = loaders.get(type);
        TextView sizeText = findViewById(ROW_IDS[type]).findViewById(R.id.storage_item_size);
        sizeText.setText(loader.isLoaded() ? loader.getFormattedSize() : getString(R.string.storage_size_loading));
    }

    /**
     * Images and videos open as a thumbnail grid, audio and documents as a list. Nothing opens
     * before the category has loaded.
     */
    public final void openCategory(int type) {
        if (!loaders.get(type).isLoaded()) {
            return;
        }
        String title = getString(TITLE_RES[type]);
        StorageManageFragment fragment = type == TYPE_IMAGE || type == TYPE_VIDEO
                ? StorageManageFragment.newInstance(type, title, GridStorageManageFragment.class)
                : StorageManageFragment.newInstance(type, title, LinearStorageManageFragment.class);
        fragmentContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.storage_fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean isStatusTxtDark() {
        return true;
    }
}
