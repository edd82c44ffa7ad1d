/*
 * Indeterminate spinner dialog with its own layout and the CustomDialog theme by default, which
 * neither back nor an outside touch can cancel. The message is stored by setMessage and only
 * copied into the text view in onCreate, so it has to be set before the dialog is first shown.
 */
package com.fentevel.mall.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentevel.mall.R;

public class ProgressDialog extends android.app.ProgressDialog {
    @BindView(R.id.progress_dialog_progress_bar) ProgressBar progressBar;
    @BindView(R.id.progress_dialog_message) TextView textView;
    private String message;
    public String getMessage() {
        return message;
    }

    /**
     * Returns the dialog so calls can be chained, e.g. new
     * ProgressDialog(ctx).setMessage(text).show().
     */
    public ProgressDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ProgressDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public ProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.view_progress_dialog);
        setIndeterminate(true);

        ButterKnife.bind(this);

        if (message != null) {
            textView.setText(message);
        }
    }
}
