/*
 * LauncherData carries one request to open the scan and recognition screens, including where it
 * came from, which modules to offer, which module to show first, and any images or recognition
 * results. parse(Uri) fills most fields from query parameters and supplies defaults for missing
 * ones. parseExtra(Intent) sets only noteType. recycle frees both bitmaps and resets the fields
 * that parse fills. toString produces one log line. After recycle, modeList is null, so a later
 * parse records no modes and skips the check that the default mode is in the list.
 */
package com.vivo.base.common.datamanager

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import com.vivo.base.common.utils.VTouchLog
import java.io.Serializable
import scan.ScanResult2

/**
 * Mutable holder for one launch request; each field keeps the default shown below until parse,
 * parseExtra, recycle or a direct assignment changes it.
 */
class LauncherData : Serializable {

    companion object {
        /**
         * Serialization version tag for the Serializable class.
         */
        const val serialVersionUID = 1L

        /**
         * id
         */
        const val SOURCE_ID_KEY = "id" // 数据来源设备
        /**
         * If this query parameter is absent, parse derives business from whether picture_path was
         * given.
         */
        const val BUSINESS_KEY = "business" // 业务类型ID

        // 智能助理使用的扫描入口
        /**
         * aikey
         */
        const val SOURCE_ID_AIKEY = "aikey"
        const val SOURCE_ID_AIKEY_DOUBLE_CLICK = "aikey_double_click"

        /**
         * // 支持全视界搜索MODE_TEXT模块
         * global_search
         */
        const val SOURCE_ID_GLOBAL_SEARCH = "global_search"

        /**
         * // 支持全视界搜索MODE_SETTING模块
         * settings_wifi
         */
        const val SOURCE_ID_SETTINGS_WIFI = "settings_wifi"

        /**
         * 语音助理
         */
        const val SOURCE_ID_VOICE = "voice"
        const val SOURCE_ID_SHORTCUT_CENTER = "shortcut_center"
        const val SOURCE_ID_PCSUITE = "pcsuite" // PC端智慧屏传入进行扫描
        const val SOURCE_ID_HIBOARD = "hiboard"
        const val SOURCE_ID_TIPS = "tips"
        const val SOURCE_ID_SYSTEMUI = "systemui"
        const val SOURCE_ID_ATOMIC_NOTES = "atomic_notes" // 原子笔记
        const val SOURCE_ID_NOTES = "notes"
        const val SOURCE_ID_CAMERA = "camera" // 拍照打开OCR
        const val SOURCE_ID_SMART_SHOT = "smart_shot"
        const val SOURCE_ID_VIVO_DOCUMENT = "vivo_document" // 文档管理传入
        const val SOURCE_ID_BROWSER_PLUGIN = "browser_plugin" // 翻译识屏/平行视界按钮
        const val SOURCE_ID_BROWSER_PLUGIN_ICON = "browser_plugin_icon" // 翻译识屏/平行视界图标
        const val SOURCE_ID_BROWSER_MINI = "browser_mini" // 小窗浏览器单词朗读/翻译
        const val SOURCE_ID_PICTURE = "picture" // 图片模块传入
        const val SOURCE_ID_VISION = "vision" // 元话视觉着色来源
        const val SOURCE_ID_SCENES = "scenes" // 情景建议
        const val SOURCE_ID_CONTENT_CATCHER = "content_catcher" // 网址识别
        const val SOURCE_ID_SMART_KEY = "smart_key" // 侧键传入进行扫描
        const val SOURCE_ID_LAUNCHER = "launcher"
        const val SOURCE_ID_CONTACTS = "contacts" // 智能助手联系人卡片来源
        const val SOURCE_ID_MMS = "mms" // 短信验证码的传入信息
        const val SOURCE_ID_DIALER = "dialer" // 电话智能助手卡片来源
        const val SOURCE_ID_CHILDREN_MODE = "children_mode" // 易点读传入进行扫描
        const val SOURCE_ID_BROWSER = "browser" // 浏览器文字识别和二维码识别
        const val SOURCE_ID_SUPER_CARD = "super_card" // 趣元素传入卡片
        const val SOURCE_ID_SCREEN_CLOCK = "screen_clock"
        const val SOURCE_ID_SUSPENSION_BALL = "suspension_ball" // 系统悬浮球
        const val SOURCE_ID_UNKNOWN = "unknown" // 未知
        const val SUB_MODE_MENU_TRANSLATE = "menu_translate" // 菜单翻译
        const val SUB_MODEL_TAKE_PHOTO = "sub_model_take_photo"
        const val SUB_MODEL_TAKE_DOC = "sub_model_take_doc"

        // 场景进入的模块
        const val MODE_TEXT = "text" // 文字识别
        const val MODE_PERSON = "person" // 人像识别
        const val MODE_FAVORITE = "favorite" // 智能收藏
        const val MODE_CORRECTION = "correction" // 照片矫正
        const val MODE_DEFAULT = "default" // 默认模块(拍图识意)
        const val MODE_COMMON = "common" // 通用识别(图像识别)
        const val MODE_GARBAGE_SORTING = "garbage_sorting" // 垃圾分类
        const val MODE_PDD_KEY = "pdd_key" // 拼多多图像识别
        const val MODE_SETTING = "setting" // 智能助理扫描设置页入口（全视界）
        const val MODE_SCHEDULE = "schedule" // 日程识别
        const val MODE_COMPARE_PRICE = "compare_price" // 扫码比价
        const val MODE_EXAMINATION_QUESTIONS = "examination_questions" // 试题识别
        const val MODE_CERTIFICATE = "certificate" // 证件识别
        const val MODE_MUSIC_RECOGNITION = "music_recognition" // 音乐识别
        const val MODE_OFFICE = "office" // 设计表格识别
        const val MODE_DOC_SCAN = "doc_scan"
        const val MODE_PCSUITE_SCAN_DOC = "pcsuite_scan_doc" // 电脑文档扫描
        const val MODE_SCAN_CODE = "scan_code" // 扫码识别
        const val MODE_TRANSLATE = "translate" // 拍照翻译
        const val MODE_CAPTURE_IMAGE = "capture_image" // 截屏识别图片
        const val MODE_CAPTURE_MULTI_IMAGE = "capture_multi_image" // 多张图片识别
        const val MODE_DY_KEY = "dy_key" // DY快捷键

        // 窗口类型
        const val WINDOW_TYPE_DEFAULT = 0 // 默认情况
        const val WINDOW_TYPE_PARALLEL = 1 // 平行视界
        const val WINDOW_TYPE_SUBFIELD = 2
        const val WINDOW_TYPE_SPLIT = 3 // 分屏

        const val LAUNCHER_DATA_KEY = "launcher_data"
        /**
         * Whether this parameter is present decides the business fallback in parse: with it the
         * request is in_screen, without it out_screen.
         */
        const val PICTURE_PATH_KEY = "picture_path" // 拍图识意模块，入参图片包含此参数
        const val FILE_PATH_KEY = "file_path" // 拍图识意模块，入参图片不包含此参数(图像识别)
        /**
         * This key may repeat in the query, and parse collects every value in order.
         */
        const val MODE_LIST_KEY = "mode_list"

        /**
         * When absent or empty, parse falls back to MODE_DEFAULT.
         */
        const val DEFAULT_MODE_KEY = "default_mode" // 智能扫描下的不传值，默认拍图识意
        const val BUSINESS_IN_SCREEN = "in_screen"
        const val BUSINESS_OUT_SCREEN = "out_screen"

        const val CAR_LAUNCHER = "car_launcher" // 传入车载launcher，特殊处理逻辑用到
        const val VIVO_WALLET = "vivo_wallet" // 传入智慧卡

        // 拍图识意传入子模块（文字识别）类型
        const val DEFAULT_SUB_MODE_KEY = "default_sub_mode"

        // 文档识别
        const val SUB_MODE_WORD = "sub_word"

        // 幻灯片识别
        const val SUB_MODE_PPT = "sub_ppt"

        // 表格识别
        const val SUB_MODE_EXCEL = "sub_excel"

        // ar翻译
        const val SUB_MODE_AR_TRANSLATE = "ar_translate"
        /**
         * parse reads ext_only_parse, ext_photos and only_recognize with getBooleanQueryParameter,
         * which treats "false" or "0" (any case) as false and any other present value as true.
         */
        const val EXT_ONLY_PARSE = "ext_only_parse"
        const val EXT_TIPS = "ext_tips"
        const val EXT_PHOTOS = "ext_photos"
        const val ONLY_RECOGNIZE = "only_recognize"

        /**
         * Activity names that parseExtra compares case-insensitively against the from_activity
         * extra.
         */
        private const val EDIT_WIDGET = "com.android.notes.EditWidget"
        private const val EDIT_NOTE = "com.android.notes.EditNote"
        private const val EDIT_NOTES = "com.android.notes.Notes"
        private const val NOTES = "com.android.notes.Notes"
        private const val TAG = "LauncherData"

    }

    /**
     * Set only by parseExtra and left unchanged by recycle.
     */
    var noteType = ""
    // 数据来源设备
    var sourceId: String? = ""
    // Scheme详细信息
    var uri: String? = null
    // 业务模块id（in_screen\out_screen）
    var business: String? = ""
    // 传入的大模块
    var modeList: MutableList<String>? = ArrayList()
    // 拍图识意传人的模块类型为了在待选模块显示
    var defaultMode: String? = ""
    // 子模块
    var defaultSubMode: String? = ""
    // 拍图识意传入的全路径文件名
    var picturePath: String? = ""
    // 外部图片文件名
    var filePath: String? = ""
    // 拍图识意标记(只用于处理传入path处理逻辑)
    var isFromAlbum = false
    // 拍图识意时，外传入的图片
    var bitmap: Bitmap? = null
    // 拍图识意时，buffer中的预览图
    var previewBitmap: Bitmap? = null
    // 扫描出的 url
    var shopUrl = ""
    // 截图-文本矩形框
    var catcherTextRect: Rect? = null
    // 截图-整图矩形框
    var catcherWindowRect: Rect? = null
    // 人脸矩形框
    var faceRect: RectF? = null
    // 图片矩形框
    var imageRect: Rect? = null
    // 扫描出的 结果
    var scanResults: List<ScanResult2>? = null
    // 识别结果类型
    var resultType = -1
    // 是否仅做parse，不在bvd中执行显示
    var isOnlyParse = false
    // 待识别内容的描述
    var tips: String? = ""
    // 预览图是否支持修改
    var isSupportPhoto = true
    // 是否是截屏
    var isScreenshots = false
    // 是否为截屏但不包含文本内容
    var isScreenshotPureFail = false
    // 截屏场景需要下载的图片地址
    var pictureUrl: String? = ""
    // 是否为元话截屏文字识别过的图片
    var isOnlyRecognize: Boolean = false

    // 是否支持多图
    var supportMultiPic = false
    // 图片数量，大于1时才有效
    var pictureNum = 0
    // 支持多图时（atomic）时截图或拍照区域
    var catcherImageRect: Rect? = null
    /**
     * These five fields are only set from outside this class; parse and recycle leave them as they
     * are.
     */
    var catcherImage: Boolean = false
    var catcherText: Boolean = false
    var sourcePackageName = ""
    var backgroundComponent: ComponentName? = null
    var windowType = 0

    /**
     * Returns false for a null or empty URI without changing any field; otherwise it overwrites
     * the query-derived fields and returns true. modeList is appended to rather than replaced, so
     * calling parse twice accumulates modes.
     */
    fun parse(uri: Uri?): Boolean {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return false
        }
        // 初始化
        this.uri = uri.toString()
        // A URI without an id parameter ends up with sourceId "unknown".
        sourceId = uri.getQueryParameter(SOURCE_ID_KEY)
      if (TextUtils.isEmpty(sourceId)){
          sourceId= SOURCE_ID_UNKNOWN
      }
        // getQueryParameter returns null for an absent key, so these paths can become null and
        // replace the empty-string defaults.
        picturePath = uri.getQueryParameter(PICTURE_PATH_KEY)
        filePath = uri.getQueryParameter(FILE_PATH_KEY)
        VTouchLog.debug(TAG, " filePath = $filePath ")
        business = uri.getQueryParameter(BUSINESS_KEY)
        // For example, ?picture_path=/a.jpg with no business gives in_screen, and a URI with
        // neither parameter gives out_screen.
        if (business.isNullOrEmpty()) {
            business = if (picturePath.isNullOrEmpty()) {
                BUSINESS_OUT_SCREEN
            } else {
                BUSINESS_IN_SCREEN
            }
        }
        // getQueryParameters returns every value of a repeated key;
        // mode_list=text&mode_list=translate adds [text, translate].
        val sourceList = uri.getQueryParameters(MODE_LIST_KEY)
        if (sourceList != null && sourceList.isNotEmpty()) {
            modeList?.addAll(sourceList)
        }
        defaultMode = uri.getQueryParameter(DEFAULT_MODE_KEY)
        // Example: default_mode=person with modes [text, translate] gives defaultMode text. If the
        // mode list is empty or null, any given default_mode is kept as it is.
        if (TextUtils.isEmpty(defaultMode)) {
            defaultMode = MODE_DEFAULT
        } else if (modeList?.isNotEmpty() == true) {
            // 遍历传入的默认mode，直接判断传入的mode是否在modelist中出现
            // 默认模式不在模块列表，则应下掉置，取第一个模块
            if (false == modeList?.contains(defaultMode)) {
                defaultMode = modeList!![0]
            }
        }

        // No fallback here, so defaultSubMode is null when the parameter is absent.
        defaultSubMode = uri.getQueryParameter(DEFAULT_SUB_MODE_KEY)
        isOnlyParse = uri.getBooleanQueryParameter(EXT_ONLY_PARSE, false)
        tips = uri.getQueryParameter(EXT_TIPS)
        // ext_photos defaults to true when it is absent, unlike the other two flags, which default
        // to false.
        isSupportPhoto = uri.getBooleanQueryParameter(EXT_PHOTOS, true)
        isOnlyRecognize = uri.getBooleanQueryParameter(ONLY_RECOGNIZE,false)
        return true
    }

    /**
     * Returns false and leaves noteType untouched when the intent is null or from_activity is
     * missing or empty. A known notes activity name in any letter case is stored as its constant,
     * so "COM.ANDROID.NOTES.NOTES" becomes NOTES, and any other non-empty value is stored
     * verbatim.
     */
    fun parseExtra(intent: Intent?): Boolean {
        if ((intent == null)) {
            return false
        }
        val fromAcvitity = intent.getStringExtra("from_activity")
        if (TextUtils.isEmpty(fromAcvitity)) {
            return false
        }
        if (fromAcvitity.equals(EDIT_WIDGET, true)) {
            noteType = EDIT_WIDGET
        } else if (fromAcvitity.equals(EDIT_NOTE, true)) {
            noteType = EDIT_NOTE
        } else if (fromAcvitity.equals(NOTES, true)) {
            noteType = NOTES
        } else if (!TextUtils.isEmpty(fromAcvitity) && fromAcvitity != null) {
            noteType = fromAcvitity
        }
        return true
    }

    /**
     * Recycles both bitmaps, which makes their pixels unusable for anyone else still holding them,
     * then drops the references and restores the query-derived fields. Other fields, such as
     * noteType, resultType, isFromAlbum, isScreenshots, pictureUrl and the multi-picture fields,
     * keep their values.
     */
    fun recycle() {
        VTouchLog.info(TAG, "recycle")
        if (bitmap != null) {
            bitmap!!.recycle()
        }
        bitmap = null

        if (previewBitmap != null) {
            previewBitmap!!.recycle()
        }
        previewBitmap = null

        // uri becomes an empty string here rather than its initial null.
        uri = ""
        sourceId = ""
        business = ""
        defaultMode = ""
        defaultSubMode = ""
        // Nulled rather than cleared, so a later parse's addAll on modeList does nothing.
        modeList = null
        picturePath = ""
        filePath = ""
        shopUrl = ""
        catcherTextRect = null
        catcherWindowRect = null
        faceRect = null
        imageRect = null
        scanResults = null
        isOnlyParse = false
        tips = ""
        isSupportPhoto = true
        isOnlyRecognize = false
    }

    /**
     * Builds a single log line labelled StartData. A null modeList and an empty modeList print the
     * same size-0 text, and a missing bitmap prints as "0 * -1".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("StartData{")
        builder.append("mSourceId = ").append(sourceId).append(",")
                .append("mBusiness = ").append(business).append(",")
                .append("mDefaultMode = ").append(defaultMode).append(",")
                .append("mDefaultSubMode = ").append(defaultSubMode).append(",")
        if (modeList != null) {
            if (modeList!!.size > 0) {
                builder.append("mModeList = {")
                for (mode in modeList!!) {
                    builder.append(mode).append(",")
                }
                builder.append("}")

            } else {
                builder.append("mModeList.size = 0").append(",")
            }
        } else {
            builder.append("mModeList.size = 0").append(",")
        }
        builder.append("mPicturePath = ").append(picturePath).append(",")
                .append("mFilePath = ").append(filePath).append(",")
                .append("mSourcePackageName = ").append(sourcePackageName).append(",")
                .append("mBitmap = ").append((if (bitmap != null) bitmap!!.width else 0)).append(" * ")
                .append((if (bitmap != null) bitmap!!.height else -1)).append(",")
                .append("mShopUrl = ").append(shopUrl).append(",")
                .append("mCatcherTextRect = ").append(catcherTextRect).append(",")
                .append("scanResult = ").append(scanResults).append(",")
                .append("resultType = ").append(resultType).append(",")
                .append("isOnlyParse = ").append(isOnlyParse).append(",")
                .append("tips = ").append(tips).append(",")
                .append("isSupportPhoto = ").append(isSupportPhoto)
                .append("isOnlyRecognize = ").append(isOnlyRecognize)
                .append("}")
        return builder.toString()
    }
}
