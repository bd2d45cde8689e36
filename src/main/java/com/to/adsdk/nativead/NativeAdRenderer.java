/*
 * Inflates and fills the native ad layout for ATNative. createView inflates the configured layout
 * once per renderer, falling back to the default layout when required view ids are missing, and
 * detaches the view from any old parent. renderAdView clears the previous content, then fills the
 * title, description, call-to-action, source, icon and main image or video, and wires the close
 * buttons to CloseClickListener. It also rebuilds clickViews, which NativeAdWrap passes to
 * prepare.
 */
package com.to.adsdk.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.to.adsdk.R;
import com.to.base.common.ImageLoader;
import com.to.base.common.TLog;

import java.util.ArrayList;
import java.util.List;

public class NativeAdRenderer implements ATNativeAdRenderer<CustomNativeAd> {
    Context context;
    List<View> clickViews = new ArrayList<>();
    /**
     * Inflated once and reused by later createView calls on this renderer.
     */
    View adView;
    int layoutId;
    int position;

    CloseListener closeListener;

    public NativeAdRenderer(Context c, int layoutId){
        context = c;
        this.layoutId = layoutId ==0?R.layout.to_at_native_ad_item:layoutId;
    }

    @Override
    public View createView(Context context, int position){
        if(adView == null){
            adView = LayoutInflater.from(context).inflate(layoutId,null);
            // A custom layout that lacks any id renderAdView reads without a null check is
            // replaced by the default layout, so those lookups find their views.
            if(!isValidLayout(adView)){
                TLog.d("ToSdk","自定义TopOn原生广告布局不合法！ 布局Id不合法或布局不包含规定的控件Id!");
                adView = LayoutInflater.from(context).inflate(R.layout.to_at_native_ad_item,null);

            }
        }
        this.position = position;
        // The cached view may still be attached from an earlier render; an Android view can have
        // only one parent, so it is removed before being handed out again.
        if(adView.getParent() !=null){
            ViewGroup v = (ViewGroup) adView.getParent();
            v.removeView(adView);
        }
        return adView;
    }

    public List<View> getClickViews(){
        return clickViews;
    }


    @Override
    public void renderAdView(View view, CustomNativeAd customNativeAd){
        TextView title = view.findViewById(R.id.native_ad_title);
        TextView adDesc = view.findViewById(R.id.native_ad_desc);
        TextView install = view.findViewById(R.id.native_ad_install_btn);
        TextView adFrom = view.findViewById(R.id.native_ad_from);
        ViewGroup mainImage = view.findViewById(R.id.native_ad_content_image_area);
        ViewGroup adChoice = view.findViewById(R.id.native_ad_image);
        ImageView logo = view.findViewById(R.id.native_ad_logo);
        View btnDislike = view.findViewById(R.id.btn_dislike);//不喜欢
        View btnClose = view.findViewById(R.id.iv_close);//关闭

        // Old content is cleared first because the same view can be rendered again.
        title.setText("");
        adDesc.setText("");
        install.setText("");
        adFrom.setText("");
        mainImage.removeAllViews();
        adChoice.removeAllViews();
        logo.setImageDrawable(null);

        // Express ads get their text, logo and icon views hidden; other ads make them visible
        // again in case an earlier express ad hid them.
        if(customNativeAd.isNativeExpress()) {
            title.setVisibility(View.GONE);
            adDesc.setVisibility(View.GONE);
            install.setVisibility(View.GONE);
            logo.setVisibility(View.GONE);
            adChoice.setVisibility(View.GONE);
        }else{
            title.setVisibility(View.VISIBLE);
            adDesc.setVisibility(View.VISIBLE);
            install.setVisibility(View.VISIBLE);
            logo.setVisibility(View.VISIBLE);
            adChoice.setVisibility(View.VISIBLE);
        }

        // The width passed is 0 if the container has not been laid out yet.
        View mediaView = customNativeAd.getAdMediaView(mainImage, mainImage.getWidth());

        View iconView = customNativeAd.getAdIconView();
        ImageView adChoiceView = new ImageView(context);
        // Without a network icon view, a new ImageView is added and loaded from the icon URL; with
        // one, the network's own view is added instead.
        if(iconView ==null){
            adChoice.addView(adChoiceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            new ImageLoader().load(adChoiceView,customNativeAd.getIconImageUrl());
        }else {
            adChoice.addView(iconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The ad-choice icon URL is loaded into that same ImageView, which replaces the icon image
        // when both URLs exist; the ImageView is attached only when there is no network icon view.
        if (!TextUtils.isEmpty(customNativeAd.getAdChoiceIconUrl())) {
            new ImageLoader().load(adChoiceView,customNativeAd.getAdChoiceIconUrl());
        }


        //视频部分
        if (mediaView != null) {
            // A media view is wrapped in the video_lay container of tt_native_ad_video; without
            // one, the main image URL is loaded into a full-width ImageView with adjusted bounds.
            LayoutInflater inflater = LayoutInflater.from(context);
            View video = inflater.inflate(R.layout.tt_native_ad_video,null);
            if (video!=null) {
                ViewGroup videoLayout = video.findViewById(R.id.video_lay);
                videoLayout.addView(mediaView);
            }
            mainImage.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }else {

            ImageView mainImageView = new ImageView(context);
            new ImageLoader().load(mainImageView,customNativeAd.getMainImageUrl());

            mainImageView.setAdjustViewBounds(true);
            ViewGroup.LayoutParams para = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            mainImageView.setLayoutParams(para);
            mainImage.addView(mainImageView, para);
        }


        title.setText(customNativeAd.getTitle());
        adDesc.setText(customNativeAd.getDescriptionText());
        // The second built-in layout shows a fixed label on the install button instead of the ad's
        // call-to-action text.
        if(R.layout.to_layout_native_ad_2 == layoutId){
            install.setText("是");
        }else{
            install.setText(customNativeAd.getCallToActionText());
        }

        // The source label is shown only when the ad supplies a non-empty value.
        if(!TextUtils.isEmpty(customNativeAd.getAdFrom())){
            adFrom.setText(customNativeAd.getAdFrom()!=null?customNativeAd.getAdFrom():"");
            adFrom.setVisibility(View.VISIBLE);
        }else{
            adFrom.setVisibility(View.GONE);
        }

        // One listener instance serves both the dislike and close buttons; a custom layout may
        // omit either one.
        View.OnClickListener closeClickListener = new CloseClickListener(this,view, customNativeAd);

        if(btnDislike != null){
            btnDislike.setOnClickListener(closeClickListener);
        }
        if(btnClose != null){
            btnClose.setOnClickListener(closeClickListener);
        }

        logo.setImageBitmap(customNativeAd.getAdLogo());
        clickViews.clear();
        clickViews.add(install);
        clickViews.add(mainImage);
        View receive = view.findViewById(R.id.btn_receive);
        if(receive !=null){
            clickViews.add(receive);
        }

    }

    /**
     * Checks only the ids that renderAdView reads without a null check; btn_dislike, iv_close and
     * btn_receive are optional.
     */
    private boolean isValidLayout(View view) {
        return view !=null
                && view.findViewById(R.id.native_ad_title) !=null
                && view.findViewById(R.id.native_ad_desc) !=null
                && view.findViewById(R.id.native_ad_install_btn) !=null
                && view.findViewById(R.id.native_ad_from) !=null
                && view.findViewById(R.id.native_ad_content_image_area) !=null
                && view.findViewById(R.id.native_ad_image) !=null
                && view.findViewById(R.id.native_ad_logo) !=null;
    }

    public void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    public interface CloseListener {
        void onAdClose();
    }
}
