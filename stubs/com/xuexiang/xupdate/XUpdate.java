/* Stand-in for XUpdate (com.xuexiang.xupdate, not served by any registry): the global settings, and newBuild(...) for one
   update check. A check asks the app's IUpdateHttpService for the URL (GET or POST as set), gives the body to the parser
   and, when the entity says hasUpdate, shows an AlertDialog prompt (or, in auto mode, downloads at once); confirming
   downloads the package through the http service into the cache dir. Failures go to the OnUpdateFailureListener.
   Installing the downloaded package is left out (there is no installer set up for it). */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.util.HashMap;

public class XUpdate {
    private static final String TAG = "XUpdate";
    private static final XUpdate instance = new XUpdate();

    private boolean debug;
    private boolean wifiOnly;
    private boolean get = true;
    private boolean autoMode;
    private OnUpdateFailureListener failureListener;
    private IUpdateHttpService httpService;

    public static XUpdate get() {
        return instance;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public XUpdate debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public XUpdate isWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public XUpdate isGet(boolean get) {
        this.get = get;
        return this;
    }

    public XUpdate isAutoMode(boolean autoMode) {
        this.autoMode = autoMode;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    /** Silent install needs a privileged installer, which is not here: the setting is accepted and has no effect. */
    public XUpdate supportSilentInstall(boolean support) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        this.httpService = service;
        return this;
    }

    /**
     * The real library keeps the application here for later use; this stub only logs it, so
     * update() works without init being called.
     */
    public void init(Application application) {
        if (debug) Log.d(TAG, "init " + (application == null ? null : application.getPackageName()));
    }

    void fail(UpdateError error) {
        Log.w(TAG, "update failed: " + error.getCode() + " " + error.getMessage());
        if (failureListener != null) failureListener.onFailure(error);
    }

    void log(String message) {
        if (debug) Log.d(TAG, message);
    }

    /** One update check, made by XUpdate.newBuild(context). */
    public static class Builder {
        private final Context context;
        private final Handler main = new Handler(Looper.getMainLooper());
        private String url;
        private IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            final XUpdate x = XUpdate.get();
            if (x.httpService == null || parser == null || url == null || context == null) {
                x.fail(new UpdateError(UpdateError.CHECK_HTTP_ERROR, "update check needs a context, url, parser and http service"));
                return;
            }
            if (x.wifiOnly && !onWifi()) {
                x.fail(new UpdateError(UpdateError.CHECK_NO_WIFI, "not on wifi"));
                return;
            }
            IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(final String result) {
                    main.post(() -> parse(result));
                }

                @Override
                public void onError(final Throwable throwable) {
                    main.post(() -> x.fail(new UpdateError(UpdateError.CHECK_HTTP_ERROR, String.valueOf(throwable), throwable)));
                }
            };
            x.log("checking " + url);
            // The request carries an empty parameter map, unlike the real library, which sends the
            // parameters set through its param and params calls; this stub offers neither call.
            if (x.get) x.httpService.asyncGet(url, new HashMap<>(), callback);
            else x.httpService.asyncPost(url, new HashMap<>(), callback);
        }

        private boolean onWifi() {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        private void parse(String body) {
            try {
                if (parser.isAsyncParser()) parser.parseJson(body, entity -> main.post(() -> handle(entity)));
                else handle(parser.parseJson(body));
            } catch (Exception e) {
                XUpdate.get().fail(new UpdateError(UpdateError.CHECK_PARSE, String.valueOf(e), e));
            }
        }

        private void handle(UpdateEntity entity) {
            XUpdate x = XUpdate.get();
            if (entity == null) {
                x.fail(new UpdateError(UpdateError.CHECK_PARSE, "no update information in the answer"));
            } else if (!entity.isHasUpdate()) {
                x.log("no new version");
            } else if (x.autoMode) {
                download(entity);
            } else {
                prompt(entity);
            }
        }

        private void prompt(final UpdateEntity entity) {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
            String name = entity.getVersionName() == null ? "" : entity.getVersionName();
            // The real library shows its own update dialog, with a progress display while
            // downloading; this stub shows a plain AlertDialog with fixed texts, and download
            // progress reaches only the debug log.
            AlertDialog.Builder b = new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + name)
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(!entity.isForce())
                    .setPositiveButton("立即更新", (d, which) -> download(entity));
            if (!entity.isForce()) b.setNegativeButton("以后再说", null);
            b.show();
        }

        private void download(UpdateEntity entity) {
            final XUpdate x = XUpdate.get();
            final String downloadUrl = entity.getDownloadUrl();
            if (downloadUrl == null || downloadUrl.isEmpty()) {
                x.fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "no download url"));
                return;
            }
            File dir = new File(context.getCacheDir(), "xupdate");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                x.fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "cannot create " + dir));
                return;
            }
            String last = Uri.parse(downloadUrl).getLastPathSegment();
            String fileName = last != null && last.endsWith(".apk") ? last : "update_" + entity.getVersionCode() + ".apk";
            x.httpService.download(downloadUrl, dir.getPath(), fileName, new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                    x.log("download started " + downloadUrl);
                }

                @Override
                public void onProgress(float progress, long total) {
                    x.log("download " + Math.round(progress * 100) + "% of " + total);
                }

                @Override
                public void onSuccess(File file) {
                    Log.i(TAG, "downloaded " + file);
                }

                @Override
                public void onError(Throwable throwable) {
                    x.fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable), throwable));
                }
            });
        }
    }
}
