/*
 * A camera mode component that is also its own fragment. It inflates the shared
 * camera_model_common layout, resizes the function bar background and, once the activity exists,
 * reports its menu state with the reason "doc_scan". Its status queries only read base-class
 * flags, which refresh, onContextAttached and setMenuState write. Bitmap and activity callbacks
 * are left empty.
 */
package app.docscan

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.camera.touch.BaseFragment
import app.camera.touch.BaseModelComponent
import app.camera.touch.FragmentComponent
import com.vivo.camerascan.R

/**
 * The "doc_scan" mode: a placeholder like the office mode (common layout, Back/Setting bar);
 * choosing it leads to the install dialog.
 */
class DocScanModel : BaseModelComponent(), FragmentComponent {
    override fun getFragment(): BaseFragment = this
    override fun getTitle(): String = ""
    override fun getSubtitle(): String = DocScanModel::class.java.simpleName
    override fun getStatusCode(): Int = R.string.vision_doc_scan
    override fun getMenuId(): Int = 1
    /**
     * These three queries return inherited flags unchanged. showingMenu is cleared by refresh and
     * set by onContextAttached, so isEnabled follows whichever of those ran last.
     */
    override fun isAlive(): Boolean = pendingReload
    override fun isEnabled(): Boolean = showingMenu
    override fun isFullScreen(): Boolean = pendingInit
    override fun refresh() {
        showingMenu = false
    }
    override fun onBitmapReady(bitmap: Bitmap?, from: Any?) {}
    override fun onActivityAttached(activity: Activity?) {}
    override fun onActivityDetached(activity: Activity?) {}
    /**
     * Both values are stored as given, including a null reason.
     */
    override fun setMenuState(isInMode: Boolean, reason: String?) {
        isSubPage = isInMode
        pageTitle = reason
    }
    override fun onContextAttached(context: Context?) {
        showingMenu = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The base class's onActivityCreated runs before the menu state is reported.
        super.onActivityCreated(savedInstanceState)
        updateMenuState(pendingReload, "doc_scan")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment adds the returned view to container itself.
        val rootView = inflater.inflate(R.layout.camera_model_common, container, false) as ViewGroup
        // The view with this id must be a RelativeLayout, or the cast throws ClassCastException.
        adjustLayoutHeight(rootView.findViewById<View>(R.id.function_component_bg_layout) as RelativeLayout)
        return rootView
    }
}
