/*
 * Inflates an about-screen layout holding three sound buttons and turns each button's click
 * callback into one OnClick call that carries a ButtonType. A host therefore registers a single
 * listener and tells the buttons apart by the enum value.
 */
package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalridex.classes.R;

public class AboutAppView extends RelativeLayout
{
	UseSoundButton helpButton;
	UseSoundButton privacyButton;
	UseSoundButton creditsButton;
	
	public interface OnClickInterface
	{
		public void OnClick(ButtonType buttonType);
	}
	/**
	 * Stays null until setOnClickInterface is called, and clicks that happen before then are
	 * dropped.
	 */
	OnClickInterface onClickInterface = null;
	
	public void setOnClickInterface(OnClickInterface onClickInterface) {
		this.onClickInterface = onClickInterface;
	}
	
	public enum ButtonType
	{
		helpButton,
		privacyButton,
		creditsButton
	}

	Context context;
	public AboutAppView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	public AboutAppView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public AboutAppView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}
	
	/**
	 * All three constructors store context before calling this, because inflate needs it to build
	 * the layout.
	 */
	private void init()
	{
		View view = inflate(context, R.layout.about_app_view, this);
		
		helpButton = (UseSoundButton)view.findViewById(R.id.help_about_section);
		privacyButton = (UseSoundButton)view.findViewById(R.id.privacy_about_section);
		creditsButton = (UseSoundButton)view.findViewById(R.id.credits_about_section);
		
		helpButton.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback()
		{
			@Override
			public void ButtonClicked()
			{
				// The listener is read on each click rather than captured at init, so it can be
				// set or replaced at any time after construction.
				if(onClickInterface != null)
					onClickInterface.OnClick(ButtonType.helpButton);
			}
		});
		
		privacyButton.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback()
		{
			@Override
			public void ButtonClicked()
			{
				if(onClickInterface != null)
					onClickInterface.OnClick(ButtonType.privacyButton);
			}
		});
		
		creditsButton.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback()
		{
			@Override
			public void ButtonClicked()
			{
				if(onClickInterface != null)
					onClickInterface.OnClick(ButtonType.creditsButton);
			}
		});
	}
}
