/*
 * Entry activity that turns the launch URI and its extras into shared launch data, tags the launch
 * with a page-type code for event reporting, then either hands off to an out-screen flow or shows
 * an install dialog, and reports the entry. onCreate parses the intent into a LauncherData, adds
 * the calling package and the foreground component, calls recordSourceBuriedPoint to set
 * PageTypeHolder's type, and publishes the data through the LauncherDataSource singleton before it
 * picks a route. reportLaunchData later reads both that singleton and the page type, so it depends
 * on both being set first. A parse failure finishes the activity before any routing or reporting
 * happens.
 */
package com.vivo.base.ui;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.vivo.base.common.datamanager.LauncherData;
import com.vivo.base.common.utils.ActivityUtils;
import com.vivo.base.common.utils.IntentUtils;
import com.vivo.base.common.utils.InteractionUtils;
import com.vivo.base.common.utils.PreferenceUtils;
import com.vivo.base.common.utils.VTouchInstallUtils;
import com.vivo.vtouch.buriedpoint.data.EventJoviVisionEntryUtils;
import com.vivo.vtouch.buriedpoint.data.PageTypeHolder;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import agreement.DialogFactory;

public class LauncherActivity extends FragmentActivity {
    private static final String TAG = "LauncherActivity";
    /**
     * Filled in onCreate from the intent and then handed to LauncherDataSource; the routing in
     * onCreate reads its source id, business and default mode.
     */
    private LauncherData launcherData;

    /**
     * 记录开启vivo视觉数据来源埋点
     */
    private void recordSourceBuriedPoint(LauncherData launcherData, Intent intent) {
        // Starts at "0" so the fallback at the end can tell whether any known source matched. The
        // checks below are separate ifs, not an else-if chain, so when several match, the last one
        // to run wins.
        PageTypeHolder.INSTANCE.setType("0");
        //浏览器
        if ("browser".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(17));
        }
        //悬浮球
        if ("suspension_ball".equals(launcherData.getSourceId())) {
            // Within suspension_ball the default mode picks the code. A mode not listed here
            // leaves "0", which the fallback at the end then replaces with the source id.
            if ("scan_code".equals(launcherData.getDefaultMode())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(20));
            }
            if ("common".equals(launcherData.getDefaultMode())
            ) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(21));
            }
            if ("translate".equals(launcherData.getDefaultMode())
            ) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(22));
            }
            if ("office".equals(launcherData.getDefaultMode())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(23));
            }
            if ("default".equals(launcherData.getDefaultMode())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(6));
            }
        }
        //负一屏
        if ("hiboard".equals(launcherData.getSourceId())) {
            if ("examination_questions".equals(launcherData.getDefaultMode())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(24));
            }
            if ("common".equals(launcherData.getDefaultMode())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(25));
            }
            if ("text".equals(launcherData.getDefaultMode())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(26));
            }
            if ("scan_code".equals(launcherData.getDefaultMode())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(45));
            }
        }
        //负一屏 下拉快捷入口
        if ("shortcut_center".equals(launcherData.getSourceId())) {
            if ("scan_code".equals(launcherData.getDefaultMode())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(28));
            }
            if ("text".equals(launcherData.getDefaultMode())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(29));
            }
            // The business checks run after the mode checks, so they override them. For example,
            // shortcut_center with mode "scan_code" and business "in_screen" first sets "28" and
            // then ends with "7".
            if ("in_screen".equals(launcherData.getBusiness())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(7));
            }
            if ("out_screen".equals(launcherData.getBusiness())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(9));
            }
        }
        //智慧按键
        if ("smart_key".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(30));
        }
        //全局搜索
        if ("global_search".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(31));
        }
        //原生相机入口以及原生相机浮球入口
        if ("systemui".equals(launcherData.getSourceId())) {
            if ("in_screen".equals(launcherData.getBusiness())) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(7));
            }
            if ("out_screen".equals(launcherData.getBusiness())) {
                // Objects.equals accepts a null default mode, and in that case the out-screen code
                // "9" is used.
                if (Objects.equals(launcherData.getDefaultMode(), "scan_code")) {
                    PageTypeHolder.INSTANCE.setType(String.valueOf(27));
                } else {
                    PageTypeHolder.INSTANCE.setType(String.valueOf(9));
                }
            }
        }
        //息屏时钟
        if ("screen_clock".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(33));
        }
        //联系人
        if ("contacts".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(34));
        }
        //拨号键盘
        if ("dialer".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(43));
        }
        //vivo文档
        if ("vivo_document".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(44));
        }
        if ("atomic_notes".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(47));
        }
        //notes
        if ("notes".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(35));
        }
        //儿童模式
        if ("children_mode".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(36));
        }
        //wifi配置二维码
        if ("settings_wifi".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(37));
        }
        //彩信
        if ("mms".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(38));
        }
        if ("camera".equals(launcherData.getSourceId())) {
            // The boolean extra "lanucher_type" defaults to false when it is absent, which gives
            // "1" rather than "2"; the picture branch below works the same way with "3" and "4".
            if (IntentUtils.INSTANCE.getBooleanExtra(intent, "lanucher_type", false)) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(2));
            } else {
                PageTypeHolder.INSTANCE.setType(String.valueOf(1));
            }
        }
        if ("picture".equals(launcherData.getSourceId())) {
            if (IntentUtils.INSTANCE.getBooleanExtra(intent, "lanucher_type", false)) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(4));
            } else {
                PageTypeHolder.INSTANCE.setType(String.valueOf(3));
            }
        }
        if ("aikey".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(5));
        }
        if ("aikey_double_click".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(10));
        }

        //语音
        if ("voice".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(14));
        }

        if ("scenes".equals(launcherData.getSourceId())) {
            // The parse-only flag chooses "46" over "13" for the same scenes source.
            if (launcherData.isOnlyParse()) {
                PageTypeHolder.INSTANCE.setType(String.valueOf(46));
            } else {
                PageTypeHolder.INSTANCE.setType(String.valueOf(13));
            }
        }

        if ("smart_shot".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(15));
        }
        if ("browser_plugin".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(16));
        }

        if ("browser_plugin_icon".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(48));
        }

        //桌面
        if ("launcher".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(39));
        }

        //浏览器mini
        if ("browser_mini".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(40));
        }

        //tips
        if ("tips".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(41));
        }

        //超级文字卡片
        if ("super_card".equals(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(String.valueOf(42));
        }

        // Fallback for sources not listed above: the raw source id becomes the type, so source
        // "pcsuite" gives type "pcsuite". A null or empty source id leaves "0", because
        // TextUtils.isEmpty treats null as empty.
        if (PageTypeHolder.INSTANCE.getType().equals("0") && !TextUtils.isEmpty(launcherData.getSourceId())) {
            PageTypeHolder.INSTANCE.setType(launcherData.getSourceId());
        }
    }

    /**
     * Builds the entry event from the LauncherData held by LauncherDataSource, not from the field.
     * If nothing was published, the defaults are reported: empty strings, business "out" and an
     * empty mode list.
     */
    private void reportLaunchData() {
        String event = "";
        String packageName = "";
        String sourceId = "";
        String business = "out";
        List<String> modeList = new ArrayList<>();
        LauncherDataSource launcherDataSource = LauncherDataSource.Companion.getInstance();
        LauncherData launcherData = launcherDataSource.getData();
        if (launcherData != null) {
            sourceId = launcherData.getSourceId();
            if (launcherData.getModeList() != null) {
                // Copies the entries into a fresh list, so resolveModeList can append to it
                // without changing the list held by LauncherData.
                modeList.addAll(launcherData.getModeList());
            }
            modeList = resolveModeList(modeList, launcherData);
            packageName = launcherData.getSourcePackageName();
            // The event name and the package name are both taken from the source package name.
            event = launcherData.getSourcePackageName();
            if ("in_screen".equals(launcherData.getBusiness())) {
                // Any business other than "in_screen", null included, is reported as "out".
                business = "in";
            }
        }

        // The page type read here is the one recordSourceBuriedPoint set during onCreate.
        EventJoviVisionEntryUtils.reportEntryResult(event, sourceId, business, modeList, packageName, PageTypeHolder.INSTANCE.getType(), null);
    }

    /**
     * Returns a non-empty list unchanged. Otherwise it builds defaults from the source id,
     * business and default mode. Example: settings_wifi with no modes gives [scan_code, text]; an
     * unlisted source with business "out_screen" and mode "translate" gives [translate].
     */
    private List<String> resolveModeList(List<String> modeList, LauncherData launcherData) {
        if (modeList == null || modeList.size() == 0) {
            // An empty list is also replaced with a new one, so the caller's list object is never
            // filled in here.
            modeList = new ArrayList<>();
        } else {
            return modeList;
        }
        String sourceId = launcherData.getSourceId();
        if (sourceId != null) {
            //彩信场景下需要特殊处理
            if (sourceId.equals("mms")) {
                modeList.add("scan_code");
                //wifi配置场景需要特殊处理
            } else if (sourceId.equals("settings_wifi")) {
                modeList.add("scan_code");
                modeList.add("text");
            } else if (sourceId.equals("vivo_document") || sourceId.equals("atomic_notes")) {
                modeList.add("office");
            } else {
                if ("in_screen".equals(launcherData.getBusiness())) {
                    // 内屏场景
                    modeList.add("common");
                    modeList.add("text");
                    modeList.add("translate");
                    modeList.add("office");
                    modeList.add("correction");
                    modeList.add("garbage_sorting");
                    modeList.add("scan_code");
                } else {
                    // 外屏场景, 指定模式或者上次默认模式
                    String mode = launcherData.getDefaultMode();
                    if ("default".equals(mode)
                            || TextUtils.isEmpty(mode)) {
                        // A "default" or empty mode is replaced by a value read through
                        // PreferenceUtils, so the out-screen list holds one mode.
                        String defaultMode = PreferenceUtils.INSTANCE.getString(this,
                                "default_mode_setting", "commons",
                                "vision");
                        mode = defaultMode;
                    }
                    modeList.add(mode);
                }
            }
        } else {
            // With a null source id, the in-screen list also includes "examination_questions",
            // which the in-screen list above leaves out.
            if ("in_screen".equals(launcherData.getBusiness())) {
                // 内屏场景
                modeList.add("common");
                modeList.add("text");
                modeList.add("translate");
                modeList.add("examination_questions");
                modeList.add("office");
                modeList.add("correction");
                modeList.add("garbage_sorting");
                modeList.add("scan_code");
            } else {
                // 如果数据为空，或者是默认模式，则从上次的设置里面取
                String mode = launcherData.getDefaultMode();
                if ("default".equals(mode)
                        || TextUtils.isEmpty(mode)) {
                    String defaultMode = PreferenceUtils.INSTANCE.getString(this,
                            "default_mode_setting", "commons",
                            "vision");
                    mode = defaultMode;
                }
                modeList.add(mode);

            }
        }
        return modeList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        launcherData = new LauncherData();
        // An exception thrown by parsing or by the lookups below lands in the catch, which
        // finishes the activity. Nothing is published to LauncherDataSource, and reportLaunchData
        // is not reached.
        try {
            launcherData.parse(uri);
            launcherData.parseExtra(intent);
            // 获取启动来源App的包名
            String referrer = getCallingPackage();
            if (TextUtils.isEmpty(referrer)) {
                referrer = ActivityUtils.getReferrer(this);
            }
            if (!TextUtils.isEmpty(referrer)) {
                launcherData.setSourcePackageName(referrer);
            }
            // Records which component was in the foreground when the launch happened.
            ComponentName foregroundActivity = ActivityUtils.getForegroundActivityForLauncher(this);
            launcherData.setBackgroundComponent(foregroundActivity);
            // Must run after parse and parseExtra, because the page type depends on the parsed
            // source, mode and business. It must also run before reportLaunchData, which reads
            // that type.
            recordSourceBuriedPoint(launcherData, intent);
            // Publishing here makes the data visible to reportLaunchData and to
            // LocalCameraActivity.initLauncherData, which both read this singleton.
            LauncherDataSource.Companion.getInstance().setData(launcherData);

        } catch (Exception e) {
            Log.e(TAG, "onCreate.launcher data parse exception = " + e);
            finish();
            return;
        }
        // Routing order: an in-screen launch gets the install dialog. Otherwise a scan_code
        // default mode, a browser or mms source, or a pcsuite source outside its three document
        // and photo modes goes to the out-screen flow. Anything else also gets the install dialog.
        if ("in_screen".equals(launcherData.getBusiness())) {
            // Clicking starts the install and dismissing the dialog finishes this activity, so the
            // activity stays alive while the dialog is shown.
            DialogFactory.INSTANCE.createInstallDialog(LauncherActivity.this, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    VTouchInstallUtils.installVTouchApk(getApplicationContext());
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        } else if (Objects.equals(launcherData.getDefaultMode(), "scan_code")) {
            //wifi 加标志位Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (TextUtils.equals(launcherData.getSourceId(), "settings_wifi")) {
                InteractionUtils.openWifiOutScreen(this, Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if (TextUtils.equals(launcherData.getSourceId(), "global_search")) {
                // NEW_TASK together with CLEAR_TASK starts the out-screen flow in a fresh task and
                // clears any existing one.
                InteractionUtils.openGlobalSearchOutScreen(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }else {
                // A parse-only launch forwards its result target to the started activity through
                // FLAG_ACTIVITY_FORWARD_RESULT; other launches get a new, cleared task.
                InteractionUtils.openOutScreenWithFlags(this, launcherData.isOnlyParse() ? Intent.FLAG_ACTIVITY_FORWARD_RESULT :
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // Each scan_code branch finishes right after the hand-off, so this activity never
            // stays on screen.
            finish();
        } else if (launcherData.getSourceId().equals("browser")
                || launcherData.getSourceId().equals("browser_plugin")
                || launcherData.getSourceId().equals("browser_plugin_icon")
                || launcherData.getSourceId().equals("browser_mini")
                || launcherData.getSourceId().equals("mms")) {
            // Browser variants and mms go to the out-screen flow whatever their default mode.
            InteractionUtils.openOutScreen(this);
            finish();
        } else if (launcherData.getSourceId().equals("pcsuite")
                && !"pcsuite_scan_doc".equals(launcherData.getDefaultMode())
                && !"sub_model_take_doc".equals(launcherData.getDefaultMode())
                && !"sub_model_take_photo".equals(launcherData.getDefaultMode())
        ) {
            // This branch covers pcsuite launches whose mode is not one of the three excluded
            // modes; those three fall through to the dialog.
            InteractionUtils.openOutScreen(this);
            finish();
        } else {
            DialogFactory.INSTANCE.createInstallDialog(LauncherActivity.this, null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    VTouchInstallUtils.installVTouchApk(getApplicationContext());
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
        // Runs on every route that gets this far, including while a dialog is still showing. It is
        // skipped only when parsing threw above.
        reportLaunchData();
    }
}
