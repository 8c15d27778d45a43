package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.kongzue.dialogx.dialogs.MessageDialog;

import java.io.File;
import java.util.List;
import java.util.Locale;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * 文件打开工具类 使用系统合适的软件打开文件
 */
public final class FileOpener {

    /**
     * Shared instance; the class has no other fields, so it carries no state between calls.
     */
    public static final FileOpener INSTANCE = new FileOpener();

    /**
     * 打开应用详情设置页
     */
    public static boolean openAppSettings(Context context, MessageDialog dialog, View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI built from the context's own package name points the settings screen at
        // this app.
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
        return false;
    }

    /**
     * 打开文件 using system app
     */
    public final void openFile(Context context, File file, String authority) {
        // These getClass() calls act as null checks: a null argument throws NullPointerException
        // before any work is done.
        context.getClass();
        file.getClass();
        authority.getClass();
        try {
            final Uri uri = FileProvider.getUriForFile(context, authority, file);
            String fileName = file.getName();
            fileName.getClass();
            String mimeType = getMimeType(fileName);
            Intent intent;
            // The comparison ignores case, so a file named SETUP.APK also takes the install
            // branch.
            if (StringsKt.equals(FilesKt.getExtension(file), "apk", true)) {
                // 是apk文件 需要跳转到安装界面
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // 没有设置安装未知应用权限
                    if (!context.getPackageManager().canRequestPackageInstalls()) {
                        // 跳转到设置页面
                        Toast.makeText(context, "请开启安装未知来源权限", Toast.LENGTH_LONG).show();
                        //进入设置-系统-设置界面,设置允许安装来自此来源的应用开关
                        Intent intent1 = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        String packageName = context.getPackageName();
                        Uri data = Uri.parse("package:" + packageName);
                        data.getClass();
                        intent1.setData(data);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent1);
                        // Returns without opening the APK, so the user must start the open again
                        // after granting the permission.
                        return;
                    }
                }
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, mimeType);
                // Without this flag the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //为这个新apk开启一个新的activity栈
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                //第一个参数指定数据的路径，第二个参数指定数据的MIME类型
                intent.setDataAndType(uri, Intrinsics.areEqual(mimeType, "tdx") ? "*/*" : mimeType);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Intrinsics.areEqual(mimeType, "tdx")) {
                    intent.setPackage("com.tdx.AndroidNew");
                }
            }
            // Checking for a matching activity first means an unhandled type shows the no-app
            // dialog instead of startActivity failing; with setPackage set, only that package is
            // searched.
            List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(intent, 0);
            resolveInfoList.getClass();
            if (!(resolveInfoList.isEmpty())) {
                context.startActivity(intent);
            } else {
                showNoAppFoundDialog(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showOpenFailedDialog(context);
        }
    }

    public final void showNoAppFoundDialog(Context context) {
        MessageDialog.show(
                context.getString(StringResources.dialog_title),
                context.getString(StringResources.no_app_to_open),
                context.getString(StringResources.dialog_confirm)
        );
    }

    /**
     * Unlike the no-app dialog, the OK button here opens the app's settings page.
     */
    public final void showOpenFailedDialog(Context context) {
        MessageDialog.show(
                context.getString(StringResources.dialog_title),
                context.getString(StringResources.open_file_failed),
                context.getString(StringResources.dialog_confirm)
        ).setOkButton((dialog, view) -> openAppSettings(context, (MessageDialog) dialog, view));
    }

    /**
     * Takes the text after the last dot, lowercased with Locale.ROOT so the result does not depend
     * on the device language; e.g. Photo.JPG gives image/jpeg, archive.tar.gz gives gz and so
     * application/octet-stream, and a name with no dot also falls to application/octet-stream.
     */
    public final String getMimeType(String fileName) {
        String extension = StringsKt.substringAfterLast(fileName,
                '.',
                ""
        ).toLowerCase(Locale.ROOT);
        extension.getClass();
        return switch (extension) {
            case ("pdf") -> "application/pdf";
            case ("doc") -> "application/msword";
            case ("docx") -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case ("xls") -> "application/vnd.ms-excel";
            case ("xlsx") -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case ("ppt") -> "application/vnd.ms-powerpoint";
            case ("pptx") -> "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case ("txt") -> "text/plain";
            case ("jpg"), ("jpeg") -> "image/jpeg";
            case ("png") -> "image/png";
            case ("mp4") -> "video/mp4";
            case ("mp3") -> "audio/mpeg";
            case ("apk") -> "application/vnd.android.package-archive";
            // Returns the tdx marker rather than a MIME type; openFile checks for it to pick the
            // target package.
            case ("tn"), ("tne"), ("tnf"), ("tn6") -> "tdx";
            default -> "application/octet-stream";
        };
    }
}
