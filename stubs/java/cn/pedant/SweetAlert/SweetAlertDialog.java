/*
 * Stand-in for the SweetAlert dialog library, in the one-letter form this app calls: a small
 * working Dialog with a title, a text, a confirm button and a cancel button.
 */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    /** Type 5: a progress dialog, which shows its confirm button only when that is listened to. */
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog dialog);
    }

    private final TextView title;
    private final TextView content;
    private final Button confirm;
    private final Button cancel;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;
    private int type;

    public SweetAlertDialog(Context context, int type) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        title = new TextView(context);
        content = new TextView(context);
        confirm = new Button(context);
        confirm.setText("确定");
        cancel = new Button(context);
        cancel.setText("取消");
        cancel.setVisibility(View.GONE);
        confirm.setOnClickListener(v -> click(confirmListener));
        cancel.setOnClickListener(v -> click(cancelListener));
        root.addView(title);
        root.addView(content);
        root.addView(confirm);
        root.addView(cancel);
        setContentView(root);
        this.type = type;
    }

    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    /** Title. */
    public SweetAlertDialog a(String text) {
        title.setText(text);
        return this;
    }

    /** Text below the title; shows it. */
    public SweetAlertDialog b(String text) {
        content.setText(text);
        content.setVisibility(View.VISIBLE);
        return this;
    }

    /** Confirm button's word. */
    public SweetAlertDialog d(String text) {
        confirm.setText(text);
        return this;
    }

    /** Shows or hides the cancel button. */
    public SweetAlertDialog a(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Shows or hides the text. */
    public SweetAlertDialog b(boolean show) {
        content.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Confirm click; none dismisses. */
    public SweetAlertDialog a(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /** Cancel click; none dismisses. */
    public SweetAlertDialog b(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /** Alert type. */
    public SweetAlertDialog a(int type) {
        this.type = type;
        return this;
    }

    @Override
    public void show() {
        confirm.setVisibility(type != PROGRESS_TYPE || confirmListener != null ? View.VISIBLE : View.GONE);
        super.show();
    }
}
