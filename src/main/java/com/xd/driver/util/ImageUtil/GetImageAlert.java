/*
 * Shows a two-choice dialog that starts either a camera capture or a single-image album pick, and
 * each answers in the calling activity's onActivityResult. The camera path keeps its target file
 * in this object, so the same instance must be kept until the result arrives in order to read
 * getFile(). Album thumbnails and previews are loaded by the nested Engine, which passes every
 * request to Glide.
 */
package com.xd.driver.util.ImageUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;

/**
 * Chooser for a picture: the camera answers the activity's onActivityResult with request code 12,
 * the photo being in getFile(); the album (PictureSelector, one image) with request code 188. The
 * camera writes through the FileProvider of authority "<package>.luckProvider".
 */
public class GetImageAlert {
    /**
     * Read only when showPopueWindow builds the dialog, so a subclass must set it in its
     * constructor.
     */
    protected String title = "选择图片";
    private File file;
    private AlertDialog dialog;

    public void showPopueWindow(Activity act) {
        dialog = new AlertDialog.Builder(act).setTitle(title)
                .setItems(new String[]{"拍照", "从相册选择"}, (d, which) -> {
                    if (which == 0) {
                        // Each photo gets a new time-named file in the app's cache folder, and it
                        // replaces the previous one, so getFile() knows only the latest request.
                        file = new File(act.getCacheDir(), System.currentTimeMillis() + ".jpg");
                        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The camera app writes through a content Uri from this FileProvider, so
                        // the provider must be declared in the manifest with this authority.
                        it.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(act, act.getPackageName() + ".luckProvider", file));
                        // Lets the receiving camera app write to that Uri.
                        it.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        act.startActivityForResult(it, 12);
                    } else {
                        // The pick comes back under PictureConfig.CHOOSE_REQUEST, and SINGLE mode
                        // limits it to one image.
                        PictureSelector.create(act).openGallery(PictureMimeType.ofImage()).imageEngine(new Engine())
                                .selectionMode(PictureConfig.SINGLE).isAndroidQTransform(true).forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                })
                .setNegativeButton("取消", null).show();
    }

    /**
     * The file the camera was told to write; null before a photo was asked for.
     */
    public File getFile() {
        return file;
    }

    /**
     * Does nothing if the dialog was never shown.
     */
    public void dis() {
        if (dialog != null) dialog.dismiss();
    }

    /**
     * PictureSelector's image loading, through Glide.
     */
    static class Engine implements ImageEngine {
        @Override
        public void loadImage(Context c, String url, ImageView v) {
            Glide.with(c).load(url).into(v);
        }

        @Override
        public void loadImage(Context c, String url, ImageView v, SubsamplingScaleImageView l, OnImageCompleteCallback cb) {
            Glide.with(c).load(url).into(v);
        }

        @Override
        public void loadFolderImage(Context c, String url, ImageView v) {
            Glide.with(c).load(url).into(v);
        }

        @Override
        public void loadGridImage(Context c, String url, ImageView v) {
            Glide.with(c).load(url).into(v);
        }
    }
}
