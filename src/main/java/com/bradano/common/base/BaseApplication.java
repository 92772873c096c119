/*
 * Sets up process-wide state at app start: folders on external storage under Program_Name, and the
 * Universal Image Loader singleton. The loader runs at thread priority NORM_PRIORITY - 2, serves
 * the newest request first and uses MD5 file names. onCreate also fills shared display options and
 * the screen size into static fields, which every caller reads through the class. getInstance
 * returns the object only once onCreate has run. initBuglyUpdata is separate and sets up Bugly
 * upgrade checks only when something calls it.
 */
package com.bradano.common.base;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.bradano.common.MyLog;
import com.bradano.common.utils.SystemHelper;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;

import java.io.File;

/**
 * This is Application for this project
 */
public class BaseApplication extends Application {

    public static String qiyi_key = "YOUR_APP_KEY";//七夜返现APPKEY
    public String Program_Name = "app";
    public static boolean isDebug = true;
    private static BaseApplication application;
    public static String user_id = "";
    public static String username = "";
    public static String user_phone;
    public static int screenWidth, screenHeight;

    public static DisplayImageOptions options;

    public static BaseApplication getInstance() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance works for anything started later in onCreate.
        application = BaseApplication.this;
        // Creates <external storage>/app and app/photo, and the lines below add app/Cache. mkdirs
        // also creates missing parents and leaves existing folders alone.
        craet_filePath();
        // 创建缓存目录
        String cacheDir = Environment.getExternalStorageDirectory()
                + File.separator + Program_Name + File.separator + "Cache";
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // 创建文件mulu
        StorageUtils.getOwnCacheDirectory(BaseApplication.this, Program_Name + File.separator + "Cache");

        /**
         * 创建ImageLoaderConfiguration
         **/
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // 创建单例类实例配置参数
        ImageLoader.getInstance().init(config);

        // Turns off the image loader's own log output.
        L.disableLogging();

        // Images are cached in memory and on disk and fade in over 500 ms. RGB_565 uses 2 bytes
        // per pixel instead of the 4 of ARGB_8888, so a 1080×1920 image takes about 4 MB rather
        // than 8 MB.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(500))// 添加一个渐入显示
                .imageScaleType(ImageScaleType.EXACTLY).build();
        // 初始化系统值
        SysInI_init();
    }

    public void craet_filePath() {

        // 创建文件夹
        String FilePath = Environment.getExternalStorageDirectory()
                + File.separator + Program_Name;
        File file3 = new File(FilePath);
        if (!file3.exists()) {
            file3.mkdirs();
        }
        // 创建照片存储文件夹
        String Photo_File = Environment.getExternalStorageDirectory()
                + File.separator + Program_Name + File.separator + "photo";
        File file4 = new File(Photo_File);
        if (!file4.exists()) {
            file4.mkdirs();
        }
    }

    // 系统初始化
    private void SysInI_init() {

        DisplayMetrics dm2 = SystemHelper
                .getScreenInfo(this.getApplicationContext());
        // Stored once at startup in static fields; nothing here updates them when the display
        // changes.
        screenWidth = dm2.widthPixels;
        screenHeight = dm2.heightPixels;

    }

    /**
     * 启动腾讯自动检查更新
     *
     * @param icon
     * @param style 允许显示升级界面的Activity
     */
    public void initBuglyUpdata(int icon, Class style) {
        // Every Beta field is assigned before the Bugly.init call at the end, so that call sees
        // them.
        Beta.autoInit = true;
        // 设置自动检查新版本更新
        Beta.autoCheckUpgrade = true;
        // 设置升级检查延时，单位为ms
        Beta.initDelay = 1000;
        // 设置大图标为应用icon。
        Beta.largeIconId = icon;
        // 设置小图标为应用icon。
        Beta.smallIconId = icon;
        // 设置默认图标为应用icon。
        Beta.defaultBannerId = icon;

        String Photo_File = Environment.getExternalStorageDirectory()
                + File.separator + Program_Name + File.separator + "photo";

        // Downloaded upgrade packages go to the public Downloads directory.
        Beta.storageDir = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Beta.showInterruptedStrategy = false;
        // 开启升级界面
        Beta.canShowUpgradeActs.add(style);
        // Only activities added to canShowUpgradeActs may show the upgrade screen; the third
        // argument turns on Bugly's debug mode.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        MyLog.logResponse("Bugly 已启动");
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth1) {
        // Writes the static field, so the new value shows through every instance and through the
        // public field.
        screenWidth = screenWidth1;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight1) {
        screenHeight = screenHeight1;
    }

}
