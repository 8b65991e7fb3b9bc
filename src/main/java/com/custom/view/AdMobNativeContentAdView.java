/*
 * Hosts an AdMob native content ad. init inflates the layout and finds the headline, body,
 * call-to-action and image views inside the NativeContentAdView wrapper. The caller then supplies
 * the ad through setNativeAdObject and calls populateNativeContentAdView, which registers those
 * views with the wrapper, fills them from the ad, binds the ad and notifies the listener. destroy
 * releases the ad and clears the reference, so a new ad must be set before populating again.
 */
package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dalridex.classes.R;

import java.util.List;

public class AdMobNativeContentAdView extends RelativeLayout
{
	ImageView adIcon;
	TextView adTitle;
	TextView socialContext;
	Button callToActionBtn;
	
	private NativeContentAd nativeContentAd;
	private NativeContentAdView nativeContentAdView;
	
	public interface AdMobNativeContentInterface
	{
		void NativeAdLoaded();
	}
	AdMobNativeContentInterface adMobNativeContentInterface;
	public void setAdMobNativeContentInterface(AdMobNativeContentInterface adMobNativeInterface)
	{
		this.adMobNativeContentInterface = adMobNativeInterface;
	}

	public NativeContentAd getNativeAdObject()
	{
		return nativeContentAd;
	}

	public void setNativeAdObject(NativeContentAd object)
	{
		this.nativeContentAd = object;
	}

	Context context;
	public AdMobNativeContentAdView(Context context)
	{
		super(context);
		this.context = context;
		init();
	}

	public AdMobNativeContentAdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}
	
	public AdMobNativeContentAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init()
	{
		View rootLayout = inflate(context, R.layout.native_content_ad_item, this);
		nativeContentAdView = (NativeContentAdView)rootLayout.findViewById(R.id.main_view_wrapper);
		
		adTitle = (TextView)nativeContentAdView.findViewById(R.id.appinstall_headline);
		adTitle.setSelected(true); // Marquee effect
		socialContext = (TextView)nativeContentAdView.findViewById(R.id.appinstall_body);
		socialContext.setSelected(true); // Marquee effect
		callToActionBtn = (Button) nativeContentAdView.findViewById(R.id.appinstall_call_to_action);
		callToActionBtn.setSelected(true); // Marquee effect
		adIcon = (ImageView)nativeContentAdView.findViewById(R.id.appinstall_app_icon);
	}
	
	/**
	 * The reference is nulled after destroying, so a second call does nothing.
	 */
	public void destroy()
	{
		if (getNativeAdObject() != null)
		{
			getNativeAdObject().destroy();
			setNativeAdObject(null);
		}
	}
	
	/**
	 * Requires an ad set through setNativeAdObject, with a non-null headline, body and image list;
	 * a missing one throws NullPointerException.
	 */
	public void populateNativeContentAdView()
	{
		VideoController vc = getNativeAdObject().getVideoController();
		vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks()
		{
			@Override
			public void onVideoEnd()
			{
				super.onVideoEnd();
			}
		});
		
		// The wrapper is told which child shows which asset before setNativeAd binds the ad to it.
		nativeContentAdView.setHeadlineView(adTitle);
		nativeContentAdView.setBodyView(socialContext);
		nativeContentAdView.setImageView(adIcon);
		nativeContentAdView.setCallToActionView(callToActionBtn);

		String title = getNativeAdObject().getHeadline().toString();
		String socialTxt = getNativeAdObject().getBody().toString();

		// Texts longer than the limit are cut and given "...". For example, a 30-character
		// headline keeps its first 25 characters and ends up 28 long. The body uses the same rule
		// with a limit of 90.
		int maxCharacters = 25;
		if(title.length() > maxCharacters)
		{
			title = title.substring(0, maxCharacters)+"...";
		}
		adTitle.setText(title);

		maxCharacters = 90;
		if(socialTxt.length() > maxCharacters)
		{
			socialTxt = socialTxt.substring(0, maxCharacters)+"...";
		}
		socialContext.setText(socialTxt);

		callToActionBtn.setText(getNativeAdObject().getCallToAction());
		
		// A logo is preferred. Otherwise the first entry of the image list is used, and if both
		// are absent the icon keeps whatever drawable it already had.
		NativeAd.Image logo = getNativeAdObject().getLogo();
		if(logo != null)
		{
			adIcon.setImageDrawable(logo.getDrawable());
		}
		else
		{
			List<NativeAd.Image> images = getNativeAdObject().getImages();
			if( images.size() > 0)
			{
				// Place image view
				adIcon.setImageDrawable(images.get(0).getDrawable());
			}
		}

		// Assign native ad object to the native view.
		vc.hasVideoContent();
		// The ad is bound only after every view is filled, and the listener is called last so it
		// sees a complete view.
		nativeContentAdView.setNativeAd(getNativeAdObject());
		if(adMobNativeContentInterface != null)
			adMobNativeContentInterface.NativeAdLoaded();
	}
}
