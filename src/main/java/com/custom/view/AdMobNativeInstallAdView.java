/*
 * Hosts an AdMob native app-install ad with the same flow as the content-ad view. init inflates
 * the layout and finds the headline, body, call-to-action and icon views. The caller sets the ad,
 * then calls populateNativeInstallAdView to register and fill those views, bind the ad and notify
 * the listener. destroy releases the ad and nulls the reference.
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
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.dalridex.classes.R;

public class AdMobNativeInstallAdView extends RelativeLayout
{
	ImageView adIcon;
	TextView adTitle;
	TextView socialContext;
	Button callToActionBtn;
	
	private NativeAppInstallAd nativeInstallAd;
	private NativeAppInstallAdView nativeAppInstallAdView;
	
	public interface AdMobNativeInstallInterface
	{
		void NativeAdLoaded();
	}
	AdMobNativeInstallInterface adMobNativeInstallInterface;
	public void setAdMobNativeInstallInterface(AdMobNativeInstallInterface adMobNativeInstallInterface)
	{
		this.adMobNativeInstallInterface = adMobNativeInstallInterface;
	}

	public NativeAppInstallAd getNativeAdObject()
	{
		return nativeInstallAd;
	}

	public void setNativeAdObject(NativeAppInstallAd object)
	{
		this.nativeInstallAd = object;
	}

	Context context;
	public AdMobNativeInstallAdView(Context context)
	{
		super(context);
		this.context = context;
		init();
	}

	public AdMobNativeInstallAdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}
	
	public AdMobNativeInstallAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	private void init()
	{
		View rootLayout = inflate(context, R.layout.native_install_ad_item, this);
		nativeAppInstallAdView = (NativeAppInstallAdView)rootLayout.findViewById(R.id.main_view_wrapper);
		
		adTitle = (TextView)nativeAppInstallAdView.findViewById(R.id.appinstall_headline);
		adTitle.setSelected(true); // Marquee effect
		socialContext = (TextView)nativeAppInstallAdView.findViewById(R.id.appinstall_body);
		socialContext.setSelected(true); // Marquee effect
		callToActionBtn = (Button) nativeAppInstallAdView.findViewById(R.id.appinstall_call_to_action);
		callToActionBtn.setSelected(true); // Marquee effect
		adIcon = (ImageView)nativeAppInstallAdView.findViewById(R.id.appinstall_app_icon);
	}
	
	public void destroy()
	{
		// Nulling the reference after destroy makes repeated calls do nothing.
		if (getNativeAdObject() != null)
		{
			getNativeAdObject().destroy();
			setNativeAdObject(null);
		}
	}
	
	/**
	 * Requires a set ad whose headline, body and icon are non-null; any missing one throws
	 * NullPointerException.
	 */
	public void populateNativeInstallAdView()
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

		nativeAppInstallAdView.setHeadlineView(adTitle);
		nativeAppInstallAdView.setBodyView(socialContext);
		nativeAppInstallAdView.setCallToActionView(callToActionBtn);
		// Unlike the content ad, the image slot is registered as the icon view.
		nativeAppInstallAdView.setIconView(adIcon);

		callToActionBtn.setText(getNativeAdObject().getCallToAction());
		String title = getNativeAdObject().getHeadline().toString();
		String socialTxt = getNativeAdObject().getBody().toString();

		// The headline is capped at 25 characters plus "...", so 40 characters become 25 + 3 = 28.
		// The body is capped at 90.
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

		// There is no fallback image here; the ad's icon is used directly.
		NativeAd.Image ic = getNativeAdObject().getIcon();
		adIcon.setImageDrawable(ic.getDrawable());


		// Assign native ad object to the native view.

		vc.hasVideoContent();
		// Binding comes after every view is filled, and the listener fires last.
		nativeAppInstallAdView.setNativeAd(getNativeAdObject());
		if(adMobNativeInstallInterface != null)
			adMobNativeInstallInterface.NativeAdLoaded();
	}
}
