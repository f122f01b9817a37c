/*
 * Shows a consent dialog four fifths of the screen wide, with two texts that carry tappable links
 * to the user agreement and privacy policy pages. onCreate inflates the layout, sizes the window,
 * wires the agree and refuse views, then styles both texts through setUserProtocolText. Each view
 * dismisses the dialog before calling the matching AgreementListener method.
 */
package com.calrizo.taltatra.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.portal.ClauseActivity;

import org.jetbrains.annotations.NotNull;

public class AgreementDialog extends Dialog {

    /**
     * May be null, in which case either button only closes the dialog.
     */
    private AgreementListener listener;

    public interface AgreementListener {
        void onRefuse();

        void onAgree();
    }

    public AgreementDialog(@NonNull Context context, AgreementListener listener) {
        super(context, R.style.loading_dialog);
        this.listener = listener;
    }

    // The first 《》 links to the user agreement (type 1), the last one to the privacy policy (type 2)
    private void setUserProtocolText(TextView tvAgreement, final String agreementText) {
        // The text must contain both 《 and 》, because setSpan cannot take the -1 that indexOf
        // returns when a bracket is missing.
        SpannableString ss = new SpannableString(agreementText);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                getContext().startActivity(new Intent(getContext(), ClauseActivity.class).putExtra("type", 1));
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                // Draws each link in the link colour with no underline.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.link_blue));
                ds.setUnderlineText(false);
            }
        }, agreementText.indexOf("《"), agreementText.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NotNull View widget) {
                getContext().startActivity(new Intent(getContext(), ClauseActivity.class).putExtra("type", 2));
            }

            @Override
            public void updateDrawState(@NotNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.link_blue));
                ds.setUnderlineText(false);
            }
        }, agreementText.lastIndexOf("《"), agreementText.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A transparent highlight stops the default colour flash when a link is tapped.
        // LinkMovementMethod is what delivers taps to the ClickableSpans.
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(ss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        // The back key cannot close the dialog, so the user has to choose agree or refuse.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams dialogParams = window.getAttributes();
            // The cast truncates. A screen 1080 px wide gives a dialog 864 px wide.
            dialogParams.width = (int) (dm.widthPixels * 4.0 / 5);
            window.setAttributes(dialogParams);
        }
        // The dialog is dismissed before the listener runs, so the callback can start other
        // screens without this dialog still on top.
        findViewById(R.id.iknow).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        findViewById(R.id.tv_user_refuse).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onRefuse();
            }
        });
        setUserProtocolText(findViewById(R.id.tv_agreement_1),
                "感谢您信任并使用和聊服务，我们非常重视您的个人信息和隐私保护。依照最新法律要求，我们更新了用户协议、隐私政策，请您务必仔细阅读《用户协议》和《隐私政策》，并确认了解我们对您个人信息的处理规则，包括：");
        setUserProtocolText(findViewById(R.id.tv_agreement_2),
                "如您同意《用户协议》和《隐私政策》请点击“同意”开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。");
    }
}
