/*
 * Builds and runs a non-cancelable agreement dialog that asks the user to agree or disagree and
 * passes the choice to a UserAgreementListener. create() is the entry point: it builds the
 * AlertDialog through createAlertDialog, which wires button, key, dismiss and show listeners plus
 * a KeyEventManager, then stores the dialog for show() and isShowing(). Agree, disagree, the back
 * key and key events 0 or 1 are passed on to the listener when one is set, and button clicks and
 * the show are also reported as popup statistics. A dismissal runs destroy(), which clears the
 * context, dialog, listener and wrapper contents and releases the key manager, so an instance
 * cannot be shown again afterwards.
 */
package agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.vivo.base.common.R;
import com.vivo.base.common.manager.KeyEventManager;
import com.vivo.base.common.utils.DeviceTypeUtils;
import com.vivo.base.common.utils.FontWeightUtils;
import com.vivo.base.common.utils.InteractionUtils;
import com.vivo.base.common.utils.NightModeUtils;
import com.vivo.base.common.utils.ResourceUtils;
import com.vivo.base.common.utils.SwitchUtils;
import com.vivo.base.common.utils.ThemeColorUtils;
import com.vivo.base.common.utils.TypefaceUtils;
import com.vivo.base.common.utils.VTouchLog;
import com.vivo.vtouch.buriedpoint.data.EventPopupClick;
import com.vivo.vtouch.buriedpoint.data.EventPopupShow;
import com.vivo.vtouch.common.datamanager.LauncherDataSource;

import java.lang.ref.WeakReference;

public class AgreementDialog {
    /**
     * Set by createAlertDialog and read when inflating the view and when a link span is tapped;
     * destroy() sets it back to null.
     */
    private Context mContext = null;

    private UserAgreementListener listener = null;
    /**
     * Assigned by create() only after createAlertDialog returns; the key-event callback reads this
     * field, not the local dialog built there, so it sees the dialog once creation is done.
     */
    private AlertDialog dialog = null;
    /**
     * The wrapper fields are kept so destroy() can empty the wrappers that the dialog still holds.
     */
    private ClickListenerWrapper negativeListener = null;
    private ClickListenerWrapper positiveListener = null;
    private DismissListenerWrapper dismissListener = null;
    private KeyListenerWrapper keyListener = null;
    /**
     * Released and cleared in destroy().
     */
    private KeyEventManager keyEventHandler = null;

    private boolean isVisionMode = false;

    /**
     * Only create() calls this. It stores the context and listener first because setupDialogView
     * and the link spans read mContext, then builds the dialog; create() stores the result and
     * makes it non-cancelable.
     */
    private AlertDialog createAlertDialog(Context context, UserAgreementListener listener) {
        this.mContext = context;
        this.isVisionMode = NightModeUtils.Companion.getTag();
        this.listener = listener;

        final WeakReference<Context> contextRef = new WeakReference<>(context);
        keyEventHandler = new KeyEventManager(context, new KeyEventManager.OnKeyEventListener() {
            @Override
            public boolean onKeyEvent(int event) {
                Context refContext = contextRef.get();
                VTouchLog.info("AgreementDialog", "createAlertDialog.onKeyEvent.event = " + event);
                // Events 0 and 1 are both treated as a disagree and consumed by returning true;
                // any other event returns false so other handlers can take it.
                if (event == 0 || event == 1) {
                    if (AgreementDialog.this.listener != null) {
                        AgreementDialog.this.listener.onDisagree();
                    }
                    // on event 1 the dialog is left showing
                    if (dialog != null && event != 1) {
                        dialog.dismiss();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, 51314692);
        setupDialogView(builder);


        int cm_disagree = R.string.cm_disagree;
        int cm_setting_provision_agree = R.string.cm_setting_provision_agree;

        // Reports a disagree click tagged with the launcher data's source package, or an empty
        // string when there is no data, then notifies the listener; the AlertDialog then dismisses
        // itself after a button click, which runs destroy().
        this.negativeListener = new ClickListenerWrapper(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (LauncherDataSource.Companion.getInstance().getData() != null) {
                    EventPopupClick.Companion.reportPopupClick("authorize-Jovi", "", "disagree", LauncherDataSource.Companion.getInstance().getData().getSourcePackageName());
                } else {
                    EventPopupClick.Companion.reportPopupClick("authorize-Jovi", "", "disagree", "");
                }
                if (AgreementDialog.this.listener != null) {
                    AgreementDialog.this.listener.onDisagree();
                } else {
                    VTouchLog.error("AgreementDialog", "disagree onClick: mUserAgreementListener is null");
                }
            }
        });
        builder.setNegativeButton(cm_disagree, negativeListener);
        this.positiveListener = new ClickListenerWrapper(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (LauncherDataSource.Companion.getInstance().getData() != null) {
                    EventPopupClick.Companion.reportPopupClick("authorize-Jovi", "", "agree", LauncherDataSource.Companion.getInstance().getData().getSourcePackageName());
                } else {
                    EventPopupClick.Companion.reportPopupClick("authorize-Jovi", "", "agree", "");
                }
                if (AgreementDialog.this.listener != null) {
                    // The vision guide flag is turned off only when a listener exists to receive
                    // the agreement, so an agree with no listener changes no stored setting.
                    SwitchUtils.INSTANCE.setVisionGuideShouldShow(context, false);
                    AgreementDialog.this.listener.onAgree();
                } else {
                    VTouchLog.error("AgreementDialog", "agree onClick: mUserAgreementListener is null");
                }
            }
        });
        builder.setPositiveButton(cm_setting_provision_agree, positiveListener);
        this.keyListener = new KeyListenerWrapper(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                VTouchLog.info("AgreementDialog", "createAlertDialog.onKey.keyCode = " + keyCode + ", keyEvent = " + event);
                // Back dismisses and reports disagree; returning true stops the dialog's own
                // handling of that key, and every other key is left unhandled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    if (AgreementDialog.this.listener != null) {
                        AgreementDialog.this.listener.onDisagree();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        builder.setOnKeyListener(this.keyListener);
        // Dismissal from a button, the back key or a key event runs destroy(), releasing the
        // listeners and the key manager.
        this.dismissListener = new DismissListenerWrapper(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                destroy();
            }
        });
        builder.setOnDismissListener(this.dismissListener);
        AlertDialog dialog = builder.create();
        // The show listener is set on the created dialog rather than on the builder because it
        // needs that dialog instance to style its buttons.
        dialog.setOnShowListener(new ShowListenerStyler(dialog));

        // outside an Activity the dialog needs a system window type
        if (!(this.mContext instanceof Activity)) {
            if (dialog.getWindow() != null) {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
            }
        }

        return dialog;
    }

    /**
     * Inflates the guide layout without a parent, turns its tip text into linked text, and picks
     * one font weight for pads and another for every other device before handing the view to the
     * builder.
     */
    private void setupDialogView(AlertDialog.Builder builder) {
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_vision_guide, null);
        TextView textView = root.findViewById(R.id.tv_vision_guide_agreement_tips);
        setAgreementLinks(textView);
        if (DeviceTypeUtils.isPadProduct()) {
            FontWeightUtils.setFontWeight(textView, FontWeightUtils.INSTANCE.getFontFzs());
        } else {
            FontWeightUtils.setFontWeight(textView, FontWeightUtils.INSTANCE.getFontVivo60());
        }
        builder.setView(root);
    }

    /**
     * Returns null when either argument is null, so callers must check the result. Being
     * non-cancelable, the dialog is not cancelled by back or by an outside touch, but the back key
     * still reaches the key listener, which dismisses it and reports a disagree.
     */
    public static AgreementDialog create(Context context, UserAgreementListener listener) {
        if (context != null && listener != null) {
            AgreementDialog agreementDialog = new AgreementDialog();
            AlertDialog dialog = agreementDialog.createAlertDialog(context, listener);
            agreementDialog.dialog = dialog;
            dialog.setCancelable(false);
            return agreementDialog;
        } else {
            return null;
        }
    }

    /**
     * False both before creation and after destroy() has cleared the dialog.
     */
    public boolean isShowing() {
        return dialog == null ? false : dialog.isShowing();
    }

    /**
     * Does nothing once destroy() has run, since the dialog reference is then null.
     */
    public void show() {
        VTouchLog.info("AgreementDialog", "show");
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Builds three clickable spans: two open a settings page in a fixed package by intent action
     * through InteractionUtils, and the third shows the permission dialog. Each suppresses the
     * underline; the link color is passed separately to ResourceUtils along with each title paired
     * with the span that handles it.
     */
    private void setAgreementLinks(TextView textView) {
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent("com.vivo.vtouch.common.ui.settings.ServiceAgreementActivity");
                intent.setPackage("com.vivo.base.vtouch");
                InteractionUtils.openApp(mContext, intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent("com.vivo.vtouch.common.ui.settings.PrivacyPolicyActivity");
                intent.setPackage("com.vivo.base.vtouch");
                InteractionUtils.openApp(mContext, intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan permissionUsageSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                DialogFactory.INSTANCE.showPermissionDialog(mContext);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        String userAgreementTitle = mContext.getString(R.string.base_agreement_and_privacy_statement_title_part_1_v2);
        String privacyPolicyTitle = mContext.getString(R.string.base_agreement_and_privacy_statement_title_part_2_v2);
        String permissionUsageTitle = mContext.getString(R.string.vision_agreement_and_privacy_statement_title_part_3);

        ResourceUtils.setClickableTextById(textView, R.string.base_vision_agreement_and_privacy_statement_title_and_permission_usage_agree_v2, ThemeColorUtils.INSTANCE.getFuntouchThemeColor(),
                new ResourceUtils.TextClickablePair(userAgreementTitle, userAgreement),
                new ResourceUtils.TextClickablePair(privacyPolicyTitle, privacyPolicy),
                new ResourceUtils.TextClickablePair(permissionUsageTitle, permissionUsageSpan));
    }

    /**
     * Clears the context first, dismisses a dialog that is still showing, then drops the listener
     * and empties each wrapper so later clicks, keys or dismissals reach no callback, and finally
     * releases the key manager. Every step checks for null, so a second call does nothing further.
     */
    public void destroy() {
        VTouchLog.info("AgreementDialog", "destroy");
        this.mContext = null;
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = null;
        this.listener = null;
        if (this.negativeListener != null) {
            this.negativeListener.listener = null;
            this.negativeListener = null;
        }
        if (this.positiveListener != null) {
            this.positiveListener.listener = null;
            this.positiveListener = null;
        }
        if (this.keyListener != null) {
            this.keyListener.listener = null;
            this.keyListener = null;
        }
        if (this.dismissListener != null) {
            this.dismissListener.listener = null;
            this.dismissListener = null;
        }
        if (keyEventHandler != null) {
            keyEventHandler.release();
            keyEventHandler = null;
        }
    }

    /**
     * Receives the user's choice; onDisagree can come from the button, the back key or key events
     * 0 and 1.
     */
    public interface UserAgreementListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Forwards key events to an inner listener that destroy() can null out; once cleared, it
     * reports every key as unhandled.
     */
    private static class KeyListenerWrapper implements DialogInterface.OnKeyListener {
        private DialogInterface.OnKeyListener listener = null;

        public KeyListenerWrapper(DialogInterface.OnKeyListener listener) {
            this.listener = listener;
        }

        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return this.listener != null ? this.listener.onKey(dialog, keyCode, event) : false;
        }
    }

    /**
     * Same pattern for button clicks: a cleared wrapper ignores the click.
     */
    private static class ClickListenerWrapper implements DialogInterface.OnClickListener {
        private DialogInterface.OnClickListener listener = null;

        public ClickListenerWrapper(DialogInterface.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (this.listener != null) {
                this.listener.onClick(dialog, which);
            }
        }
    }

    /**
     * Same pattern for dismissal: a cleared wrapper lets a later dismiss pass without calling
     * destroy() again.
     */
    private static class DismissListenerWrapper implements DialogInterface.OnDismissListener {
        private DialogInterface.OnDismissListener listener = null;

        public DismissListenerWrapper(DialogInterface.OnDismissListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            if (this.listener != null) {
                this.listener.onDismiss(dialog);
            }
        }
    }


    /**
     * Reports the popup show and styles the shown dialog. It holds the dialog weakly and skips the
     * styling if the dialog is gone.
     */
    private static class ShowListenerStyler implements DialogInterface.OnShowListener {
        private WeakReference<AlertDialog> dialogRef = null;

        public ShowListenerStyler(AlertDialog dialog) {
            this.dialogRef = new WeakReference(dialog);
        }

        @Override
        public void onShow(DialogInterface dialog) {

            if (LauncherDataSource.Companion.getInstance().getData() != null) {
                EventPopupShow.Companion.reportPopupShow("authorize-Jovi", LauncherDataSource.Companion.getInstance().getData().getSourcePackageName());
            } else {
                EventPopupShow.Companion.reportPopupShow("authorize-Jovi", "");
            }

            Typeface typeface = TypefaceUtils.getDefaultTypeface();
            AlertDialog refDialog = dialogRef.get();
            if (refDialog != null) {
                // Buttons are fetched here, after show, because the AlertDialog sets up its
                // content, buttons included, when it is shown.
                refDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(typeface);
                refDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(typeface);

                refDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeColorUtils.INSTANCE.getThemeColor());
                refDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeColorUtils.INSTANCE.getThemeColor());
                // positive button
                GradientDrawable gd = new GradientDrawable();
                // Only the positive button gets a rounded, outlined background in the theme color;
                // the negative button keeps its default background and gets only the themed text.
                gd.setCornerRadius(ResourceUtils.INSTANCE.getDimensionPixelSize(R.dimen.vigour_alert_hightlight_background_corner_radius));
                gd.setStroke(ResourceUtils.INSTANCE.getDimensionPixelSize(R.dimen.vigour_alert_background_stroke), ThemeColorUtils.INSTANCE.getThemeColor());
                refDialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackground(gd);

            }
        }
    }
}
