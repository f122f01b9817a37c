package com.calrizo.taltatra.utils;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;

/**
 * Builds the app's material dialogs (loading, message, list and custom-view dialogs) and shows the
 * last one built: get a builder, adjust it, then show() and dismiss().
 */
public class MaterialDialogsUtil {
    private final Context context;
    private MaterialDialog.Builder builder;
    private MaterialDialog dialog;

    public MaterialDialogsUtil(Context context) {
        this.context = context;
    }

    private CharSequence text(int resId) {
        return resId == 0 ? null : context.getText(resId);
    }

    private MaterialDialog.Builder newBuilder() {
        builder = new MaterialDialog.Builder(context);
        return builder;
    }

    /** An indeterminate progress dialog with the given text; not cancelable. */
    public MaterialDialog.Builder getLoadingBuilder(CharSequence content) {
        return newBuilder().content(content).progress(true, 0).cancelable(false);
    }

    public MaterialDialog.Builder getLoadingBuilder(int contentRes) {
        return getLoadingBuilder(text(contentRes));
    }

    /** The loading dialog, with the default text. */
    public MaterialDialog getLoadingDialog() {
        return getLoadingBuilder(R.string.dialog_loading_default).build();
    }

    /** A message dialog; a null title or button text leaves that part out. */
    public MaterialDialog.Builder getBuilder(CharSequence title, CharSequence content, CharSequence positive, CharSequence negative) {
        MaterialDialog.Builder b = newBuilder();
        if (title != null) {
            b.title(title);
        }
        b.content(content == null ? "" : content);
        if (positive != null) {
            b.positiveText(positive);
        }
        if (negative != null) {
            b.negativeText(negative);
        }
        return b;
    }

    /** Content with OK and Cancel. */
    public MaterialDialog.Builder getBuilder(CharSequence content) {
        return getBuilder(null, content, text(R.string.dialog_ok), text(R.string.dialog_cancel));
    }

    public MaterialDialog.Builder getBuilder(int contentRes) {
        return getBuilder(text(contentRes));
    }

    public MaterialDialog.Builder getBuilder(int titleRes, CharSequence content) {
        return getBuilder(text(titleRes), content, text(R.string.dialog_ok), text(R.string.dialog_cancel));
    }

    public MaterialDialog.Builder getBuilder(int contentRes, int positiveRes, int negativeRes) {
        return getBuilder(null, text(contentRes), text(positiveRes), text(negativeRes));
    }

    /** Title, content and a single button. */
    public MaterialDialog.Builder getBuilder(CharSequence title, CharSequence content, CharSequence positive) {
        return getBuilder(title, content, positive, null);
    }

    public MaterialDialog.Builder getBuilder(CharSequence title, CharSequence content, int positiveRes, int negativeRes) {
        return getBuilder(title, content, text(positiveRes), text(negativeRes));
    }

    public MaterialDialog.Builder getBuilder(int titleRes, CharSequence content, int positiveRes, int negativeRes) {
        return getBuilder(text(titleRes), content, text(positiveRes), text(negativeRes));
    }

    /** A list of the given string array's items. */
    public MaterialDialog.Builder getItemsBuilder(int arrayRes) {
        return newBuilder().items(arrayRes);
    }

    /** A dialog showing the given view; button texts 0 leave the button out. */
    public MaterialDialog.Builder getCustomViewBuilder(View view, int positiveRes, int negativeRes) {
        return buttons(newBuilder().customView(view, false), positiveRes, negativeRes);
    }

    public MaterialDialog.Builder getCustomViewBuilder(int layoutRes, int positiveRes, int negativeRes) {
        return buttons(newBuilder().customView(layoutRes, false), positiveRes, negativeRes);
    }

    private MaterialDialog.Builder buttons(MaterialDialog.Builder b, int positiveRes, int negativeRes) {
        if (positiveRes != 0) {
            b.positiveText(positiveRes);
        }
        if (negativeRes != 0) {
            b.negativeText(negativeRes);
        }
        return b;
    }

    /** Builds the last builder's dialog and shows it, closing one shown before. */
    public void show() {
        if (builder == null) {
            return;
        }
        dismiss();
        dialog = builder.build();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
