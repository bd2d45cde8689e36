/*
 * Reacts to the platform's close button on a native ad by removing the ATNativeAdView from its
 * parent, if it has one. Unlike the renderer's close button, it sends no report.
 */
package com.to.adsdk.nativead;

import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

class DislikeListener extends ATNativeDislikeListener {


    final NativeAdWrap owner;

    DislikeListener(NativeAdWrap owner) {
        this.owner = owner;
    }

    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {

        //关闭按钮，需要实现移除广告view的逻辑
       if (view.getParent() !=null) {
           ViewGroup viewGroup = (ViewGroup) view.getParent();
           viewGroup.removeView(view);
       }
    }
}
