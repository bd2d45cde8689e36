/*
 * Builds a DialogFragment whose layout and link targets are read from ToSdk's config each time the
 * view is created. Link views open their URL through an ACTION_VIEW intent, and btn_ok dismisses
 * the dialog.
 */
package com.to.withdraw.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.to.tosdk.ToSdk;
import com.to.tosdk.ToSdkConfig;
import com.to.withdraw.R;

/**
 * The app statement: the app's own layout (ToSdkConfig.appStatementDialogRes) when set, else a plain
 * one with the user agreement and privacy policy links.
 */
public class ToAppStatementDialog extends DialogFragment {

    public static void show(FragmentManager fragmentManager) {
        new ToAppStatementDialog().show(fragmentManager, "ToAppStatementDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ToSdkConfig config = ToSdk.getConfig();
        // A res id of 0 counts as unset. With no config, as before ToSdk.init, the built-in layout
        // is used and no links are wired.
        int layout = config != null && config.appStatementDialogRes != 0
                ? config.appStatementDialogRes : R.layout.to_wd_dialog_app_statement;
        View view = inflater.inflate(layout, container, false);
        if (config != null) {
            setLink(view.findViewById(R.id.tv_user_agreement), config.userAgreementUrl);
            setLink(view.findViewById(R.id.tv_privacy_policy), config.privacyPolicyUr);
        }
        // A custom layout may lack btn_ok, and then no dismiss handler is set.
        View ok = view.findViewById(R.id.btn_ok);
        if (ok != null) {
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return view;
    }

    /**
     * Returns without doing anything when the layout lacks the view or the URL is null or empty,
     * so such a view gets no click action.
     */
    private void setLink(View view, final String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }
}
