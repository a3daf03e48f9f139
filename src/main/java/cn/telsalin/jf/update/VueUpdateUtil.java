/*
 * Keeps a local copy of a web bundle, an index.html folder per version, and updates it by binary
 * patch. init derives all folder paths from the activity's files directory and must run before
 * checkAndInstall. checkAndInstall makes sure the stored version's folder holds unpacked files,
 * copying the bundled zip from assets or unzipping one already on disk, then asks UpdateChecker
 * for a newer version. A reported version reaches onNewVersion, which downloads a patch, merges it
 * with the old zip through the native patch method, unpacks the new zip, deletes the old files and
 * records the new version. The string under VERSION_KEY names both a zip (version + ".zip") and a
 * folder under vueDir, so they must stay in step.
 */
package cn.telsalin.jf.update;

import android.app.Activity;

import app.base.ResultCallback;
import app.http.RetrofitClient;
import app.util.DebugUtil;
import app.storage.FileUtil;
import app.storage.PrefsUtil;
import com.common.core.support.util.storage.ZipUtil;
import app.update.UpdateCallback;
import com.common.feature.web.update.UpdateChecker;
import com.common.feature.web.update.UpdateHandler;

import app.base.AppContext;
import cn.telsalin.jf.data.bean.NewVersionBean;

import java.io.File;
import java.util.Objects;

public class VueUpdateUtil implements UpdateHandler {
    public static final String INITIAL_VERSION = "0.0.1";//初始版本号
    public static final String VUE_DIR_NAME = "vue";//Vue文件夹名称
    public static final String ZIP_DIR_NAME = "vueZip";//Zip文件夹名称
    public static final String PATCH_DIR_NAME = "vuePatch";//Patch文件夹名称
    public static final String VERSION_KEY = "vue_version";//本地存储当前版本key

    public String baseDir;//context.getFilesDir()路径
    public String zipDir;//资源包保存路径
    public String patchDir;//补丁文件夹路径
    /**
     * Static, so every instance and every onReady reads the path set by the latest init.
     */
    public static String vueDir;//资源包解压路径

    private UpdateCallback callBack;
    private Activity activity;

    /**
     * This class is the handler given to UpdateChecker, and these three methods relay its results
     * to the caller's UpdateCallback.
     */
    @Override
    public void onFailure(String s) {
        callBack.onFailure(s);
    }

    @Override
    public void onReady() {
        callBack.onReady("file:///" + vueDir + PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION) + "/index.html");
    }

    @Override
    public void onNewVersion(NewVersionBean newVersionBean) {
        callBack.onNewVersion(newVersionBean);
        // The caller hears of the new version before the patch starts; the outcome comes later
        // through onSuccess or onFailure.
        applyPatch(newVersionBean);
    }

    /**
     * 检查并安装更新
     */
    public void checkAndInstall() {
        UpdateChecker checker = new UpdateChecker(activity.getApplication());
        File file = new File(vueDir + PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION));
        // Unpacking is needed when the version folder is missing or is an empty directory; a
        // non-empty folder goes straight to the update check.
        if (!file.exists() || (file.exists() && file.isDirectory() && Objects.requireNonNull(file.list()).length == 0)) {
            File zipFolder = new File(zipDir);
            // A missing or empty zip folder means nothing is on disk yet: the assets are copied
            // out, and INITIAL_VERSION.zip is expected among them.
            if (!zipFolder.exists() || (zipFolder.exists() && zipFolder.isDirectory() && Objects.requireNonNull(zipFolder.list()).length == 0)) {
                FileUtil.getInstance(AppContext.getContext()).copyAssetsAsync(VUE_DIR_NAME, ZIP_DIR_NAME).setCallback(new FileUtil.StatusCallback() {
                    @Override
                    public void onSuccess() {
                        DebugUtil.logError("VueZip文件复制成功");
                        if (ZipUtil.unzip(zipDir + INITIAL_VERSION + ".zip", vueDir + INITIAL_VERSION)) {
                            // The version is stored only after the unzip succeeds, and only then
                            // is the update check started.
                            PrefsUtil.putString(VERSION_KEY, INITIAL_VERSION);
                            checker.check(PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION), PrefsUtil.getString("device_id", ""), VueUpdateUtil.this);
                        } else {
                            callBack.onFailure("Vue文件解压失败");
                        }
                    }

                    @Override
                    public void onError(String err) {
                        callBack.onFailure("VueZip文件复制失败:" + err);
                    }
                });
            } else {
                // The zips are already on disk, so the zip named after the stored version, e.g.
                // vueZip/0.0.1.zip, is unpacked into vue/0.0.1.
                if (ZipUtil.unzip(zipDir + file.getName() + ".zip", file.getPath())) {
                    PrefsUtil.putString(VERSION_KEY, file.getName());
                    checker.check(PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION), PrefsUtil.getString("device_id", ""), VueUpdateUtil.this);
                } else {
                    callBack.onFailure("Vue文件解压失败");
                }
            }
        } else {
            checker.check(PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION), PrefsUtil.getString("device_id", ""), this);
        }

        // Set at once, before any async copy ends, from the version stored at this moment;
        // applyPatch does not change this field.
        RetrofitClient.indexUrl = "file:///" + vueDir + PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION) + "/index.html";
    }

    /**
     * Must be called before checkAndInstall, onReady or applyPatch, which read the paths and
     * callback set here; returns this for chaining.
     */
    public VueUpdateUtil init(Activity activity, UpdateCallback callBack) {
        this.activity = activity;
        this.callBack = callBack;
        baseDir = activity.getFilesDir().getAbsolutePath() + File.separator;
        vueDir = baseDir + VUE_DIR_NAME + File.separator;
        zipDir = baseDir + ZIP_DIR_NAME + File.separator;
        patchDir = baseDir + PATCH_DIR_NAME + File.separator;
        return this;
    }


    /**
     * 应用补丁
     */
    public void applyPatch(NewVersionBean bean) {
        // E.g. stored version 0.0.1 and new version 0.0.2 give "0.0.1-0.0.2.patch".
        String saveFileName = PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION) + "-" + bean.version() + ".patch";
        // Same folder as zipDir, so the patch lands beside the zips.
        String savePath = baseDir + ZIP_DIR_NAME + File.separator;
        FileUtil.getInstance(AppContext.getContext()).downloadFile(bean.fileUrl(), savePath, saveFileName, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                DebugUtil.logError(s);
                // The stored version is still the old one here; it is replaced only at the end.
                String oldZipPath = zipDir + PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION) + ".zip";/*原Zip包路径*/
                String newZipPath = zipDir + bean.version() + ".zip";/*新Zip包路径*/
                String patch = savePath + saveFileName;/*补丁文件路径*/
                if (new File(oldZipPath).exists() && new File(patch).exists()) {
                    // A result of 0 counts as success, and any other value as failure. The new zip
                    // is expected at newZipPath, since it is unzipped next.
                    int result = patch(oldZipPath, newZipPath, patch);
                    if (result == 0) {
                        DebugUtil.logError("合成成功");
                        if (ZipUtil.unzip(zipDir + bean.version() + ".zip", vueDir + bean.version())) {
                            // Cleanup deletes the old zip, then the old folder (found through the
                            // still-old stored version), then the patch. The version is written
                            // only after all three succeed, so any failed delete leaves the old
                            // version recorded even though the new folder is unpacked.
                            if (new File(oldZipPath).delete()) {
                                DebugUtil.logError("原Zip文件删除");
                                if (FileUtil.deleteDirectory(vueDir + PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION))) {
                                    DebugUtil.logError("原Vue解压文件删除");
                                    if (new File(patch).delete()) {
                                        DebugUtil.logError("差分文件删除成功");
                                        DebugUtil.logError("Vue补丁合成成功");
                                        PrefsUtil.putString(VERSION_KEY, bean.version());
                                        callBack.onSuccess("file:///" + vueDir + PrefsUtil.getString(VERSION_KEY, INITIAL_VERSION) + "/index.html");
                                    } else {
                                        DebugUtil.logError("差分文件删除失败");
                                        callBack.onFailure("差分文件删除失败");
                                    }
                                } else {
                                    DebugUtil.logError("Vue文件夹删除失败");
                                    callBack.onFailure("Vue文件夹删除失败");
                                }
                            } else {
                                DebugUtil.logError("Zip文件删除失败");
                                callBack.onFailure("Zip文件删除失败");
                            }
                        } else {
                            DebugUtil.logError("新VueZip解压失败");
                            callBack.onFailure("新VueZip解压失败");
                        }
                    } else {
                        DebugUtil.logError("文件合成失败");
                        callBack.onFailure("文件合成失败");
                    }
                } else {
                    DebugUtil.logError("未找到原Zip或是新Patch文件");
                    callBack.onFailure("未找到原Zip或是新Patch文件");
                }
            }

            @Override
            public void onError(String s) {
                callBack.onFailure(s);
            }
        });
    }

    /**
     * Implemented in native code and called with the old zip, the target path for the new zip and
     * the patch file.
     */
    public static native int patch(String oldZipPath, String newZipPath, String patchPath);

}
