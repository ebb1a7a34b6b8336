/* Stand-in for EasyPhotos (not served by any registry): the picking request: opens the system image picker (and the camera when asked) through a small headless fragment and hands the result to the SelectCallback as Photo objects. */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class AlbumBuilder {
    private static final String TAG = "easyphotos.pick";

    private final FragmentActivity activity;
    private final Fragment fragment;
    private final boolean showCamera;
    private int count = 1;
    private String fileProviderAuthority;
    private boolean original;
    private final ArrayList<Photo> selectedPhotos = new ArrayList<>();

    /** imageEngine is not needed: the system picker shows the images. */
    public AlbumBuilder(FragmentActivity activity, Fragment fragment, boolean showCamera, ImageEngine imageEngine) {
        this.activity = activity;
        this.fragment = fragment;
        this.showCamera = showCamera;
    }

    /** The most photos the selection may hold. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** The FileProvider authority used to give the camera a file to write to. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        fileProviderAuthority = authority;
        return this;
    }

    /** The result reports originals when the menu is usable and checked. */
    public AlbumBuilder setOriginalMenu(boolean isChecked, boolean usable, String unusableHint) {
        // unusableHint is ignored here, whereas the real EasyPhotos shows that hint when the user
        // taps an original option that cannot be used.
        original = usable && isChecked;
        return this;
    }

    /** Photos selected before; they stay at the head of the result. */
    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> photos) {
        selectedPhotos.clear();
        if (photos != null) {
            selectedPhotos.addAll(photos);
        }
        return this;
    }

    /**
     * Unlike the real EasyPhotos, which opens its own album screen, this stub hands picking to the
     * system picker, so no image engine is used.
     */
    public void start(SelectCallback callback) {
        FragmentManager fm = fragment != null ? fragment.getChildFragmentManager() : activity.getSupportFragmentManager();
        PickFragment pick = new PickFragment();
        pick.request = this;
        pick.callback = callback;
        fm.beginTransaction().add(pick, TAG).commitNowAllowingStateLoss();
        pick.launch();
    }

    /** Headless fragment that starts the picker and receives its result. */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 0x5e1;
        AlbumBuilder request;
        SelectCallback callback;
        private File cameraFile;

        void launch() {
            Context context = requireContext();
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, request.count > 1);
            Intent intent = pick;
            Intent camera = request.showCamera ? cameraIntent(context) : null;
            if (camera != null) {
                intent = Intent.createChooser(pick, "选择图片");
                intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
            }
            startActivityForResult(intent, REQUEST_PICK);
        }

        /** A camera request writing to a new file, or null when the FileProvider is not set up. */
        private Intent cameraIntent(Context context) {
            if (request.fileProviderAuthority == null) {
                return null;
            }
            File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "easyphotos");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri uri;
            try {
                uri = FileProvider.getUriForFile(context, request.fileProviderAuthority, file);
            } catch (IllegalArgumentException e) {
                return null;
            }
            cameraFile = file;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return intent;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_PICK) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            final Context app = requireContext().getApplicationContext();
            final AlbumBuilder req = request;
            final SelectCallback cb = callback;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (req == null || cb == null) {
                return;
            }
            final List<Uri> uris = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            final File shot = uris.isEmpty() && resultCode == Activity.RESULT_OK && cameraFile != null
                    && cameraFile.length() > 0 ? cameraFile : null;
            if (uris.isEmpty() && shot == null) {
                cb.onCancel();
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            // Copying picked content to readable files may take a while: do it off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<Photo> result = new ArrayList<>(req.selectedPhotos);
                    if (shot != null) {
                        result.add(new Photo(shot.getName(), Uri.fromFile(shot), shot.getAbsolutePath(), "image/jpeg", shot.length()));
                    }
                    for (int i = 0; i < uris.size(); i++) {
                        Photo photo = toPhoto(app, uris.get(i), i);
                        if (photo != null && !result.contains(photo)) {
                            result.add(photo);
                        }
                    }
                    // The system picker does not stop at count the way the real album does, so
                    // extra photos are trimmed here from the tail. For example, with count 3, two
                    // earlier photos and two new picks, the last new pick is dropped.
                    while (result.size() > Math.max(req.count, 0)) {
                        result.remove(result.size() - 1);
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onResult(result, req.original);
                        }
                    });
                }
            }).start();
        }

        private static Photo toPhoto(Context context, Uri uri, int index) {
            ContentResolver resolver = context.getContentResolver();
            String type = resolver.getType(uri);
            if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
                File file = new File(uri.getPath());
                return new Photo(file.getName(), uri, file.getAbsolutePath(), type, file.length());
            }
            String name = "image_" + index + ".jpg";
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // Keep the made-up name.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            File dir = new File(context.getCacheDir(), "easyphotos");
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            File copy = new File(dir, System.currentTimeMillis() + "_" + index + "_" + name.replace('/', '_'));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                copy.delete();
                return null;
            }
            return new Photo(name, uri, copy.getAbsolutePath(), type, copy.length());
        }
    }
}
