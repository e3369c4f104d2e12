/*
 * Builds the app's centred and bottom dialogs. Each static method inflates a layout and looks up
 * its views through LoadingUtils.findViewById or View.findViewById. It fills in titles, hints,
 * labels and colours from its arguments and hands the view to a DialogUtil show method. No dialog
 * object is kept here: button handlers close the dialog through the argument-less
 * DialogUtil.dismissDialog, and most then report the choice through one of the callback interfaces
 * declared at the end of the class. Input dialogs read their EditText only when confirm is pressed
 * and return its trimmed text, and some of them refuse a blank entry by toasting the hint and
 * staying open. Two methods instead build a date picker from the pickerview library and show it
 * directly.
 */
package com.dorrezo.project.cooperative.system.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.dorrezo.project.cooperative.system.R;
import com.dorrezo.project.cooperative.system.bean.ClassBean;
import com.dorrezo.project.cooperative.system.ui.activity.AgreementActivity;
import com.dorrezo.project.cooperative.system.utils.recyclerUtils.BaseRecyclerAdapter;

/**
 * Holds only static builders and nested callback types. It has no fields, so whatever dialog is
 * currently open is known only to DialogUtil, and every close in this class goes through
 * DialogUtil.dismissDialog rather than through a reference held here.
 */
public class DialogShowUtils {

    /**
     * Confirmation dialog with a caller-supplied title, while the message keeps the text the
     * dialog_danger layout already holds. Cancel and the close icon both dismiss and call
     * oncancel. The confirm button dismisses and calls onConfirm. A null click turns every button
     * into a plain dismiss.
     */
    public static void showDangerDialog(Context context, String title, Click click) {
        // Inflated with a null parent because the view is handed to DialogUtil rather than
        // attached to a hierarchy here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_danger, null);
        TextView titles = LoadingUtils.findViewById(inflate, R.id.title);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        TextView content = LoadingUtils.findViewById(inflate, R.id.content);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        titles.setText(title);
        // The view is shown before the listeners are attached, which is harmless because clicks
        // can only arrive after this method has returned.
        DialogUtil.customViews(context, inflate, 0.8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal runs before the callback. dismissDialog names no particular dialog, so
                // a callback that opens another DialogUtil dialog is not closed again by this
                // handler afterwards.
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        // Only this button reaches onConfirm. Cancel and close both map to oncancel, so a caller
        // cannot tell those two apart.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm();
                }
            }
        });
    }

    /**
     * Same three-button dialog as the title-only overload, but it also writes the message into the
     * content view. The title is looked up with View.findViewById directly, and the wiring and
     * callback order are identical.
     */
    public static void showDangerDialog(Context context, String title, String content, Click click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_danger, null);
        TextView titles = inflate.findViewById(R.id.title);
        titles.setText(title);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        TextView contents = LoadingUtils.findViewById(inflate, R.id.content);
        contents.setText(content);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        DialogUtil.customViews(context, inflate, 0.8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm();
                }
            }
        });
    }

    /**
     * Variant that also relabels both buttons. cancelText and sureText must not be null, since
     * isEmpty is called on them directly. An empty string leaves that button with its layout
     * label, so an empty cancel text together with a non-empty sure text changes only the confirm
     * button.
     */
    public static void showDangerDialog(Context context, String title, String content, String cancelText, String sureText, Click click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_danger, null);
        TextView titles = inflate.findViewById(R.id.title);
        titles.setText(title);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        TextView contents = LoadingUtils.findViewById(inflate, R.id.content);
        contents.setText(content);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        DialogUtil.customViews(context, inflate, 0.8);
        // Relabelling happens after customViews, on views that already belong to the shown dialog,
        // so the new text appears in place.
        if (!cancelText.isEmpty()){
            cancel.setText(cancelText);
        }
        if (!sureText.isEmpty()){
            sure.setText(sureText);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm();
                }
            }
        });
    }


    /**
     * Review dialog whose confirm button is styled from isPass. True gives the baseblue colour,
     * the pass label and the opinionpass icon, while false gives color_E25170, the reject label
     * and the opinionunpass icon. The opinion text is not validated, so onConfirm may receive an
     * empty string, together with the same isPass the dialog was opened with.
     */
    public static void showOpinionDialog(Context context, boolean isPass, EditClick click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_opinion, null);
        TextView title = LoadingUtils.findViewById(inflate, R.id.title);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        ImageView opinionIcon = LoadingUtils.findViewById(inflate, R.id.opinionIcon);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        TextView content = LoadingUtils.findViewById(inflate, R.id.content);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        DialogUtil.customViews(context, inflate, 0.8);
        sure.setTextColor(context.getResources().getColor(isPass ? R.color.baseblue : R.color.color_E25170));
        sure.setText(isPass ? "确认通过" : "确认驳回");
        opinionIcon.setBackgroundResource(isPass ? R.drawable.opinionpass : R.drawable.opinionunpass);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    // The text is read at click time, so it reflects what was typed. Trimming
                    // removes leading and trailing whitespace, so an entry of only spaces arrives
                    // as an empty string.
                    click.onConfirm(textVersions.getText().toString().trim(), isPass);
                }
            }
        });
    }

    /**
     * Like showOpinionDialog, but it always replaces the title with the fixed review heading and
     * uses a different reject label on the confirm button. Colour, icon, callbacks and the echoed
     * isPass are unchanged.
     */
    public static void showOpinionDialog2(Context context, boolean isPass, EditClick click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_opinion, null);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        ImageView opinionIcon = LoadingUtils.findViewById(inflate, R.id.opinionIcon);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        TextView title = LoadingUtils.findViewById(inflate, R.id.title);
        title.setText("审核意见");
        DialogUtil.customViews(context, inflate, 0.8);
        sure.setTextColor(context.getResources().getColor(isPass ? R.color.baseblue : R.color.color_E25170));
        sure.setText(isPass ? "确认通过" : "确认不通过");
        opinionIcon.setBackgroundResource(isPass ? R.drawable.opinionpass : R.drawable.opinionunpass);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm(textVersions.getText().toString().trim(), isPass);
                }
            }
        });
    }

    /**
     * 自定义title
     */
    public static void showOpinionDialog2(Context context, String title, boolean isPass, EditClick click) {
        // Title overload of showOpinionDialog2. TextUtils.isEmpty treats null and empty the same,
        // so either keeps the layout's heading, while any other value replaces it. Everything else
        // matches the untitled overload, including the unvalidated opinion text.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_opinion, null);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        ImageView opinionIcon = LoadingUtils.findViewById(inflate, R.id.opinionIcon);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        TextView titleTv = LoadingUtils.findViewById(inflate, R.id.title);
        if (!TextUtils.isEmpty(title)){
            titleTv.setText(title);
        }
        DialogUtil.customViews(context, inflate, 0.8);
        sure.setTextColor(context.getResources().getColor(isPass ? R.color.baseblue : R.color.color_E25170));
        sure.setText(isPass ? "确认通过" : "确认不通过");
        opinionIcon.setBackgroundResource(isPass ? R.drawable.opinionpass : R.drawable.opinionunpass);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm(textVersions.getText().toString().trim(), isPass);
                }
            }
        });
    }

    /**
     * Third review variant. isPass drives the title and the input hint as well as the confirm
     * button, and the icon comes from the opinionpass2 or opinionunpass2 drawables. With isPass
     * false the hint asks for a reason, yet confirm still accepts and returns an empty entry.
     */
    public static void showOpinionDialog3(Context context, boolean isPass, EditClick click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_opinion, null);
        TextView titles = LoadingUtils.findViewById(inflate, R.id.title);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        ImageView opinionIcon = LoadingUtils.findViewById(inflate, R.id.opinionIcon);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        TextView content = LoadingUtils.findViewById(inflate, R.id.content);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        DialogUtil.customViews(context, inflate, 0.8);
        sure.setTextColor(context.getResources().getColor(isPass ? R.color.baseblue : R.color.color_E25170));
        sure.setText(isPass ? "确认通过" : "确认驳回");
        // The title and hint are chosen here rather than taken from the layout, so a pass dialog
        // and a reject dialog differ in every visible text except the cancel button.
        titles.setText(isPass?"通过审核":"驳回");
        textVersions.setHint(isPass?"审核通过":"请输入不通过原因");
        opinionIcon.setBackgroundResource(isPass ? R.drawable.opinionpass2 : R.drawable.opinionunpass2);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm(textVersions.getText().toString().trim(), isPass);
                }
            }
        });
    }

    /**
     * Free-text dialog on dialog_reason that keeps the layout's default title and hint. Confirm
     * returns the trimmed text through EditNumberClick.onConfirm, possibly empty, and cancel or
     * close call oncancel.
     */
    public static void showReasonDialog(Context context, EditNumberClick click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_reason, null);
        TextView title = LoadingUtils.findViewById(inflate, R.id.title);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        DialogUtil.customViews(context, inflate, 0.8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm(textVersions.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Same layout and click behaviour as showReasonDialog. The title and the input hint are
     * replaced with the penalty-description wording before the dialog is shown.
     */
    public static void showResumptionDialog(Context context, EditNumberClick click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_reason, null);
        TextView title = LoadingUtils.findViewById(inflate, R.id.title);
        title.setText("处罚说明");
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        textVersions.setHint("请输入处罚说明");
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        DialogUtil.customViews(context, inflate, 0.8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm(textVersions.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Generic input dialog on dialog_opinion1 with a caller-chosen title and hint. Unlike
     * showTextDialog and showMoneyDialog, it does not reject a blank entry: confirm always
     * dismisses and passes the trimmed text on.
     */
    public static void showTextAreaDialog(Context context, String title, String hint, EditNumberClick click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_opinion1, null);
        TextView titles = inflate.findViewById(R.id.title);
        titles.setText(title);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        textVersions.setHint(hint);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        DialogUtil.customViews(context, inflate, 0.8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm(textVersions.getText().toString().trim());
                }
            }
        });
    }


    /**
     * Amount-entry dialog. It first dismisses whatever DialogUtil is showing, then fills four
     * views from the arguments: money into the money view, moneyHint into its label, title into
     * the heading, and hint as the input placeholder. The hint also serves as the error message
     * when the field is confirmed blank.
     */
    public static void showMoneyDialog(Context context, String title, String moneyHint, String hint, String money, EditNumberClick click) {
        // Called before inflating, so whatever DialogUtil currently holds is dismissed before this
        // view is handed to it.
        DialogUtil.dismissDialog();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_number, null);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        TextView titles = LoadingUtils.findViewById(inflate, R.id.title);
        TextView moneys = LoadingUtils.findViewById(inflate, R.id.money);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        TextView moneyHints = LoadingUtils.findViewById(inflate, R.id.moneyHint);
        // The four setText and setHint calls come after customViews. They act on views that are
        // already part of the dialog, so their order relative to showing does not matter.
        DialogUtil.customViews(context, inflate, 0.8);
        moneys.setText(money);
        titles.setText(title);
        moneyHints.setText(moneyHint);
        textVersions.setHint(hint);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation comes before dismissal, so a blank entry keeps the dialog up. For
                // example, three typed spaces trim to an empty string: the hint is toasted and
                // neither dismissDialog nor onConfirm runs. The text is trimmed again for the
                // callback, which gives the same value that was checked.
                if (TextUtils.isEmpty(textVersions.getText().toString().trim())) {
                    ToastUtil.toast(context, hint);
                    return;
                }
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm(textVersions.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Single text-entry dialog on dialog_text with the same blank-input rule as showMoneyDialog.
     * The hint is toasted and the dialog stays open until non-blank text is confirmed or the user
     * cancels or closes it.
     */
    public static void showTextDialog(Context context, String title, String hint, EditNumberClick click) {
        DialogUtil.dismissDialog();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_text, null);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        TextView titles = LoadingUtils.findViewById(inflate, R.id.title);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        DialogUtil.customViews(context, inflate, 0.8);
        titles.setText(title);
        textVersions.setHint(hint);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(textVersions.getText().toString().trim())) {
                    ToastUtil.toast(context, hint);
                    return;
                }
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm(textVersions.getText().toString().trim());
                }
            }
        });
    }

    /**
     * Editable variant on dialog_text2 that can prefill existing text and switch between
     * single-line and multi-line input. In this overload the click parameter comes before text and
     * singleLine, unlike the four-argument form.
     */
    public static void showTextDialog(Context context, String title, String hint, EditNumberClick click, String text, boolean singleLine) {
        DialogUtil.dismissDialog();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_text2, null);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        EditText textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        TextView titles = LoadingUtils.findViewById(inflate, R.id.title);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        DialogUtil.customViews(context, inflate, 0.8);
        titles.setText(title);
        textVersions.setHint(hint);
        // Null or empty text skips the prefill, which leaves the field empty so the hint shows.
        if (!TextUtils.isEmpty(text)) {
            textVersions.setText(text);
        }
        // Applied after any prefill, so the chosen line mode governs both the prefilled and the
        // typed text.
        textVersions.setSingleLine(singleLine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefilled text counts as an entry, so confirming unchanged text passes this
                // check and returns that text trimmed.
                if (TextUtils.isEmpty(textVersions.getText().toString().trim())) {
                    ToastUtil.toast(context, hint);
                    return;
                }
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.onConfirm(textVersions.getText().toString().trim());
                }
            }
        });
    }

    /**
     * 显示原因提示弹窗
     */
    public static void showMoneyDialog(Context context, String title, String hint, CancelClick click) {
        // Read-only notice that shares the showMoneyDialog name but inflates dialog_show_reason,
        // where textVersions is a TextView rather than an EditText. The hint argument is set as
        // that view's hint, which a TextView displays while its own text is empty. There is no
        // confirm button, so CancelClick only hears about cancel or close.
        DialogUtil.dismissDialog();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_show_reason, null);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        TextView textVersions = LoadingUtils.findViewById(inflate, R.id.textVersions);
        TextView titles = LoadingUtils.findViewById(inflate, R.id.title);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        DialogUtil.customViews(context, inflate, 0.8);
        titles.setText(title);
        textVersions.setHint(hint);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (click != null) {
                    click.oncancel();
                }
            }
        });
    }

    /**
     * Bottom list whose height follows the adapter's item count, with a cap. Fewer than six items
     * give number * 70 + 119, and any other count uses the five-item value 5 * 70 + 119 = 469. The
     * chosen number is converted with ScreenUtils.dp2px and passed to customViewShowBottom.
     */
    public static void showProjectDialog(Context context, BaseRecyclerAdapter adapter) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_screen_project, null);
        RecyclerView projectRecyclerView = inflate.findViewById(R.id.projectRecyclerView);
        TextView cancel = inflate.findViewById(R.id.cancel);
        // The count is read once, before the adapter is attached, so items added later do not
        // change the height requested here.
        int number = adapter.getItemCount();
        int height;
        // For example, 3 items give 3 * 70 + 119 = 329 and 9 items give 469. Five items already
        // reach 469 through the first branch, so every list of five or more gets the same height.
        if (number < 6) {
            height = number * 70 + 119;
        } else {
            height = 5 * 70 + 119;
        }
        DialogUtil.customViewShowBottom(context, inflate, ScreenUtils.dp2px(context, height));
        projectRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is attached after the dialog has been handed to DialogUtil, and the
        // RecyclerView lays out its rows once it has an adapter and a layout manager.
        projectRecyclerView.setAdapter(adapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses and reports nothing, so any selection handling must live
                // in the adapter's own listeners.
                DialogUtil.dismissDialog();
            }
        });
    }

    /**
     * Uncapped form of the same sizing: height is number * 70 + 119 for any count. For example, 2
     * items give 259 and 10 items give 819, and an empty adapter still asks for 119.
     */
    public static void showBottomListDialog(Context context, BaseQuickAdapter adapter) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_screen_project, null);
        RecyclerView projectRecyclerView = inflate.findViewById(R.id.projectRecyclerView);
        TextView cancel = inflate.findViewById(R.id.cancel);
        int number = adapter.getItemCount();
        int height = number * 70 + 119;
        DialogUtil.customViewShowBottom(context, inflate, ScreenUtils.dp2px(context, height));
        projectRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        projectRecyclerView.setAdapter(adapter);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
    }

    /**
     * Audit-list sheet on its own layout. No height is computed, so the two-argument
     * customViewShowBottom overload receives only the view. The cancel button only dismisses and
     * reports nothing.
     */
    public static void showBottomAuditListDialog(Context context, BaseQuickAdapter adapter) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_screen_audit_list, null);
        RecyclerView projectRecyclerView = inflate.findViewById(R.id.projectRecyclerView);
        TextView cancel = inflate.findViewById(R.id.cancel);
        DialogUtil.customViewShowBottom(context, inflate);
        projectRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        projectRecyclerView.setAdapter(adapter);
        cancel.setOnClickListener(v -> DialogUtil.dismissDialog());
    }

    /**
     * 显示合同弹窗
     */
    public static void showContractDialog(Context context, BaseRecyclerAdapter project) {
        // Contract list sheet on dialog_screen_contract, whose list id is contractRecyclerView
        // rather than projectRecyclerView. Like the audit list, it uses the overload without a
        // height, and cancel only dismisses.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_screen_contract, null);
        RecyclerView projectRecyclerView = inflate.findViewById(R.id.contractRecyclerView);
        TextView cancel = inflate.findViewById(R.id.cancel);
        DialogUtil.customViewShowBottom(context, inflate);
        projectRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        projectRecyclerView.setAdapter(project);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
    }


    /**
     * 显示時間
     */
    public static void showTimeDialog(Context context, OnTimeSelectListener timeSelectListener) {
        // Date picker built directly with the pickerview TimePickerBuilder rather than through
        // DialogUtil. The setType array enables year, month and day and turns off the three time
        // columns, and the chosen date is delivered to timeSelectListener. Tapping outside cancels
        // the picker here, and isCyclic(true) lets the wheels wrap around.
        TimePickerView pvTimes = new TimePickerBuilder(context, timeSelectListener)
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setSubmitText("确定")
                .setCancelText("取消")
                .setSubCalSize(17)
                .setSubmitColor(context.getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)
                .setBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        // build only constructs the picker, so show is what puts it on screen.
        pvTimes.show();
    }

    /**
     * 成功弹窗
     */
    public static void showSuccessDialog(Context context, String title, View.OnClickListener goPay) {
        // Success notice. title is written into the content view, and the goPay button runs the
        // caller's listener and then dismisses. goPay is invoked without a null check, so a
        // listener must be supplied, and no other button is wired in this method.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_success, null);
        TextView content = LoadingUtils.findViewById(inflate, R.id.content);
        content.setText(title);
        DialogUtil.customViews(context, inflate, 0.8);
        // The order here is the reverse of the other dialogs: the caller's listener runs first and
        // the dismissal follows it.
        inflate.findViewById(R.id.goPay).setOnClickListener(v -> {
            goPay.onClick(v);
            DialogUtil.dismissDialog();
        });
    }


    /**
     * 添加班组
     */
    public static void showAddClassDialog(Context context, ClassBean classBean, AddClassClick addClassClick) {
        // Team-entry dialog. It first dismisses whatever DialogUtil is showing. When classBean is
        // non-null, its three values prefill the fields; otherwise the fields start empty.
        DialogUtil.dismissDialog();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_add_class, null);
        ImageView close = LoadingUtils.findViewById(inflate, R.id.close);
        TextView title = LoadingUtils.findViewById(inflate, R.id.title);
        TextView cancel = LoadingUtils.findViewById(inflate, R.id.cancel);
        TextView sure = LoadingUtils.findViewById(inflate, R.id.sure);
        EditText etClassName = LoadingUtils.findViewById(inflate, R.id.etClassName);
        EditText etClassCount = LoadingUtils.findViewById(inflate, R.id.etClassCount);
        EditText etClassEduCount = LoadingUtils.findViewById(inflate, R.id.etClassEduCount);
        if (classBean != null) {
            etClassName.setText(classBean.getClassName());
            etClassCount.setText(classBean.getClassCount());
            etClassEduCount.setText(classBean.getEducationCount());
        }
        DialogUtil.customViews(context, inflate, 0.8);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                if (addClassClick != null) {
                    addClassClick.onAddClassCancel();
                }
            }
        });
        // The close icon only dismisses. Unlike cancel, it does not call onAddClassCancel, so the
        // caller hears nothing when the dialog is closed this way.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are trimmed before checking, and they are checked in order:
                // name, then count, then education count. The first blank one toasts its own
                // message and stops, so a form with both count fields blank reports only the count
                // message. The counts stay strings, so any non-blank text is accepted.
                String className = etClassName.getText().toString().trim();
                String classCount = etClassCount.getText().toString().trim();
                String educationCount = etClassEduCount.getText().toString().trim();
                if (TextUtils.isEmpty(className)) {
                    ToastUtil.toast(v.getContext(), "班组名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(classCount)) {
                    ToastUtil.toast(v.getContext(), "班组人数不能为空");
                    return;
                }
                if (TextUtils.isEmpty(educationCount)) {
                    ToastUtil.toast(v.getContext(), "教育人数不能为空");
                    return;
                }
                // Dismissal happens only after all three checks pass, so a failed check leaves the
                // typed values in place for correction.
                DialogUtil.dismissDialog();
                if (addClassClick != null) {
                    addClassClick.onAddClassConfirm(className, classCount, educationCount);
                }
            }
        });
    }

    /**
     * 用户隐私协议弹窗
     */
    public static void showAgreementDialog(Context context, Click click) {
        // Privacy-agreement prompt. The body text comes from the layout's android.R.id.text1 view,
        // and the agreement phrase inside it is made clickable and opens AgreementActivity. The
        // sure and cancel buttons dismiss and report through Click.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
        DialogUtil.customViews(context, inflate, 0.8, false);
        TextView textView = inflate.findViewById(android.R.id.text1);
        // LinkMovementMethod is what routes touches on the text to ClickableSpan.onClick; without
        // it the span would be coloured but would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String text = textView.getText().toString();
        // The layout text must contain the bracketed agreement phrase. If it is missing, indexOf
        // returns -1 and setSpan throws for the negative start. The span end is textIndex + 8, the
        // phrase's length counting both brackets, so a phrase found at index 10 covers characters
        // 10 to 17.
        SpannableString spannableString = new SpannableString(text);
        //获取要点击的文字的位置
        int textIndex = text.indexOf("《用户隐私协议》");
        //设置点击的文字的样式
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The dialog is not dismissed here, so it is still open when the user comes back
                // from the agreement screen and can still accept or decline.
                Intent intent = new Intent(context, AgreementActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link styling first; the next two lines then override
                // its colour with baseblue and remove the underline.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.baseblue));
                ds.setUnderlineText(false);
            }
        }, textIndex, textIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The styled SpannableString replaces the plain text read from the layout; without this
        // step the span would never reach the view.
        textView.setText(spannableString);
        inflate.findViewById(R.id.cancel).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
            if (click != null) {
                click.oncancel();
            }
        });
        inflate.findViewById(R.id.sure).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
            if (click != null) {
                click.onConfirm();
            }
        });
    }

    /**
     * Leave-approval confirmation on the dialog_chexiao layout, with the prompt and the confirm
     * button recoloured to 0xff3495FF. Close only dismisses, cancel also calls oncancel, and sure
     * calls onConfirm, each after dismissing.
     */
    public static void showLeavePassDialog(Context context, Click click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_chexiao, null);
        DialogUtil.customViews(context, inflate, 0.8, false);
        TextView tishi = inflate.findViewById(R.id.tishi);
        tishi.setText("是否通过请假申请");
        tishi.setTextColor(0xff3495FF);
        TextView sure = inflate.findViewById(R.id.sure);
        sure.setTextColor(0xff3495FF);
        inflate.findViewById(R.id.close).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
        });
        inflate.findViewById(R.id.cancel).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
            if (click != null) {
                click.oncancel();
            }
        });
        inflate.findViewById(R.id.sure).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
            if (click != null) {
                click.onConfirm();
            }
        });
    }

    /**
     * Rejection counterpart of showLeavePassDialog. It uses the same layout and button wiring,
     * with the rejection prompt and 0xffE25170 as the text colour.
     */
    public static void showLeaveUnPassDialog(Context context, Click click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_chexiao, null);
        DialogUtil.customViews(context, inflate, 0.8, false);
        TextView tishi = inflate.findViewById(R.id.tishi);
        tishi.setText("是否驳回请假申请");
        tishi.setTextColor(0xffE25170);
        TextView sure = inflate.findViewById(R.id.sure);
        sure.setTextColor(0xffE25170);
        inflate.findViewById(R.id.close).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
        });
        inflate.findViewById(R.id.cancel).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
            if (click != null) {
                click.oncancel();
            }
        });
        inflate.findViewById(R.id.sure).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
            if (click != null) {
                click.onConfirm();
            }
        });
    }

    /**
     * Delete confirmation on dialog_pricing_del, shown through customViews2 instead of
     * customViews. Close only dismisses, while cancel and sure dismiss and then report through
     * Click.
     */
    public static void showPricingDeleteDialog(Context context, Click click) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_pricing_del, null);
        DialogUtil.customViews2(context, inflate, 0.8, false);
        inflate.findViewById(R.id.close).setOnClickListener(v -> DialogUtil.dismissDialog());
        inflate.findViewById(R.id.cancel).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
            if (click != null) {
                click.oncancel();
            }
        });
        inflate.findViewById(R.id.sure).setOnClickListener((View.OnClickListener) v -> {
            DialogUtil.dismissDialog();
            if (click != null) {
                click.onConfirm();
            }
        });
    }

    /**
     * Date picker configured like showTimeDialog, with the same three enabled columns. It adds a
     * title in color_313131, uses a different submit label, and calls setOutSideCancelable(false),
     * so a tap outside the picker does not cancel it.
     */
    public static void showTimePicker(Context context, OnTimeSelectListener timeSelectListener) {
        TimePickerView pvTimes = new TimePickerBuilder(context, timeSelectListener)
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("日期")
                .setTitleColor(context.getResources().getColor(R.color.color_313131))
                .setSubCalSize(17)
                .setSubmitColor(context.getResources().getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(context.getResources().getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(context.getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(context.getResources().getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)
                .setBgColor(context.getResources().getColor(R.color.white))
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
        pvTimes.show();
    }


    /**
     * 添加班组弹窗
     */
    public interface AddClassClick {
        /**
         * Called only from the cancel button; the close icon dismisses without calling it.
         */
        void onAddClassCancel();

        /**
         * Receives the three field values trimmed and non-blank, as strings; the counts are not
         * parsed.
         */
        void onAddClassConfirm(String className, String classCount, String educationCount);
    }

    /**
     * 意见弹窗 带是否通过
     */
    public interface EditClick {
        /**
         * content is the trimmed opinion text, possibly empty, and isPass echoes the flag the
         * dialog was opened with.
         */
        void onConfirm(String content, boolean isPass);

        void oncancel();
    }

    /**
     * 输入弹窗 返回输入内容
     */
    public interface EditNumberClick {
        /**
         * content is always trimmed. It is guaranteed non-blank only for the dialogs that validate
         * input: showMoneyDialog with an EditNumberClick and both showTextDialog overloads.
         */
        void onConfirm(String content);

        void oncancel();
    }

    /**
     * 只有取消的弹窗
     */
    public interface CancelClick {
        /**
         * Called from both the cancel button and the close icon of the read-only notice.
         */
        void oncancel();
    }

    /**
     * Plain confirm-or-cancel callback. In the danger dialogs the close icon also calls oncancel,
     * but in the leave and pricing dialogs it calls neither method.
     */
    public interface Click {
        void onConfirm();

        void oncancel();
    }

    /**
     * EditNumberClick with an empty oncancel, so a caller that only cares about confirmation
     * overrides onConfirm alone. The dialog is still dismissed by the dialog code whichever button
     * is pressed.
     */
    public abstract static class Callback implements EditNumberClick {
        @Override
        public void oncancel() {

        }
    }
}
