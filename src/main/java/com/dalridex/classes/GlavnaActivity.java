/*
 * Shows a list of bundled sounds with tap-to-preview playback, an about section with help and
 * credits overlays, and a "set as" screen for one chosen sound. From that screen the sound can
 * become the ringtone, notification, alarm or a contact's ringtone, be scheduled through a timer,
 * or be offered as a widget. Opening the screen runs a chained animation: UseSoundButtonClicked
 * builds the overlay, ShowUseSoundView fades in, StartAnimPartTwo scales and moves, and
 * StartAnimPartTree reveals the buttons; HideUseSoundView tears it all down again. Playback state
 * is shared through the static fields of MediaPlayerClass and mirrored into the list adapter's
 * media-player state, which drives row highlighting. The set actions read
 * ringtoneItemInSingleSoundMode, which is only non-null while the overlay is open. They record
 * whatWasClickedLast before asking for a permission, so the permission helpers know which action
 * made the request.
 */
package com.dalridex.classes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldeto.RingtoneItem;
import com.meldeto.RingtonesCustomListAdapter;
import com.custom.dialogs.DialogUseWidget;
import com.custom.view.AboutAppView;
import com.custom.view.CreditsScreenAboutSection;
import com.custom.view.HeaderView;
import com.custom.view.HelpScreenAboutSection;
import com.custom.view.LoaderView;
import com.custom.view.ScaleButtonItemView;
import com.custom.view.SingleSoundRingtoneView;
import com.custom.view.TimerWheel;
import com.custom.view.UseSoundButton;
import com.custom.view.UseSoundElement;
import com.flurry.android.FlurryAgent;
import com.helper.interstitial.InterstitialHelper;
import com.helper.nativeads.HouseAds.FreeRingtonesManager;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdsManager;
import com.helper.userpermissions.UserPermisionsHelper;
import com.helper.util.Utils;
import com.helper.widget.WidgetSoundPlayReceiver;
import com.helper.writesettings.UserWriteSettingsHelper;
import com.lorsarex.helper.MoreAppsHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class GlavnaActivity extends AppCompatActivity {
    /**
     * Extra key under which SetTimer stores the serialized ringtone item in the intent sent to
     * AlarmBroadcastReceiver; a reader of that extra must use the same key.
     */
    public static String USE_SOUND_ACTIVITY_BUNDLE_KEY = "USE_SOUND_ACTIVITY_BUNDLE_KEY";
    /**
     * Request code for the contact picker started in SetAsContactRingtone; onActivityResult
     * handles the permission codes first and then returns early for any code other than this one.
     */
    private static final int RINGTONE_CONTACT = 7;
    /**
     * Static handle to the live activity, assigned at the start of onCreate and set back to null
     * in onDestroy, so it is only meaningful between those two calls.
     */
    public static GlavnaActivity mainActivityInstance = null;
    public RingtonesCustomListAdapter ringtonesCustomListAdapter;
    private ListView mainListView;
    private View fakeHeader;
    View header_content_wrapper;
    public Typeface tf;
    SharedPreferences sp;
    /**
     * Two mutually exclusive top-level sections; ChangeAppContent switches between them and
     * onBackPressed reads activeAppContentMode to decide what back does.
     */
    public enum AppActiveContent{RingtonesContent,AboutAppContent};
    AppActiveContent activeAppContentMode = AppActiveContent.RingtonesContent;
    View aboutAppSectionWrapper,ringtonesBottomBarButton,ringtonesBottomActiveLine;
    View ringtoneAppSectionWrapper,aboutAppBottomBarButton,aboutAppBottomActiveLine,moreAppsBottomBarButton;
    TextView more_apps_btn_txt;
    AboutAppView aboutAppView;
    /**
     * Position of the last ACTION_DOWN on the about view's touch detector, relative to that view;
     * ShowHelpScreen and ShowCreditsScreen pass it as the origin of their reveal. Both are 0 until
     * the first touch.
     */
    int lastTouchUpXCoordinate = 0;
    int lastTouchUpYCoordinate = 0;
    CreditsScreenAboutSection creditsScreenAboutSection;
    HelpScreenAboutSection helpScreenAboutSection;
    private View HeaderBackBtn,HeaderShareBtn;
    HeaderView headerAboutSection;
    View backBtnHeaderAboutSection,shareBtnHeaderAboutSection;
    private RelativeLayout useSoundView;
    ScaleButtonItemView scaleButtonItemView;
    AnimationSet animationSet;
    private View topComandsWrapper;
    /**
     * Start and end positions of the ringtone copy's move. The source values are set in
     * UseSoundButtonClicked and the destination values in StartAnimPartTwo; the destination Y is
     * written back onto the view once the move ends.
     */
    float srcXforTranslation = 0;
    float srcYforTranslation = 0;
    float destXforTranslation = 0;
    float destYforTranslation = 0;

    //za use sound ele
    private RingtoneItem ringtoneItemInSingleSoundMode = null;
    /**
     * Copy of the tapped row shown inside the overlay; the click listener and the animations act
     * on it, and HideUseSoundView hides it and sets it to null.
     */
    SingleSoundRingtoneView ringtoneItemViewSingleSoundMode = null;
    /**
     * The six "set as" buttons plus a divider, looked up from useSoundElement each time the
     * overlay opens and revealed one after another by StartAnimPartTree.
     */
    UseSoundButton setAsRingtoneRL,setAsContactRL,setAsNotifRL,setAsAlarmRL,setAsTimerRL,setAsWidgetRL;
    /**
     * Real list row behind the overlay. Its children are hidden while the overlay shows and made
     * visible again in HideUseSoundView, which also restores its number background.
     */
    View viewForUpdating;
    View singleSoundDivider;

    /**
     * Static helper created anew in each onCreate; it supplies the publisher search term used by
     * moreApps and is cancelled in onDestroy.
     */
    public static MoreAppsHelper mAH;


    /**
     * Markers for the action that last asked for permission; whatWasClickedLast holds one of them
     * and is handed to the permission and write-settings helpers along with each request.
     */
    public static final String sNothingWasClickedLast = "sNothingWasClickedLast";
    public static final String sRingtoneClikedLast = "sRingtoneClikedLast";
    public static final String sAlarmToneClikedLast = "sAlarmToneClikedLast";
    public static final String sContactRingtoneClikedLast = "sContactRingtoneClikedLast";
    public static final String sSmsNotificationClikedLast = "sSmsNotificationClikedLast";
    public String whatWasClickedLast = sNothingWasClickedLast;

    InterstitialHelper interstitialHelper;
    NativeAdsManager nativeAdsManager;
    HouseAdsManager houseAdsManager;
    FreeRingtonesManager freeRingtonesManager;
    TimerWheel wheelViewTimer;

    private UserPermisionsHelper userPermisionsHelper;
    private UserWriteSettingsHelper userWriteSettingsHelper;

    @Override
    protected void onDestroy() {
        // The helper is set to null right after destroy; the delayed runnables posted by the set
        // actions check for null, so a toast timer that fires after destruction skips the
        // interstitial.
        interstitialHelper.onDestroy();
        interstitialHelper = null;
        nativeAdsManager.onDestroy();
        freeRingtonesManager.OnDestroy();
        // Any exception from cancelling the helper is swallowed so the rest of the teardown still
        // runs.
        try {mAH.cancel(true);} catch (Exception e) {}
        GlavnaActivity.mainActivityInstance = null;
        // The media player is static in MediaPlayerClass and outlives this object, so it is
        // released here; the adapter still exists, so its playing state is cleared too.
        stopMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(!interstitialHelper.onBackPressed()) {
            if (loaderView.getVisibility() != View.VISIBLE && !singleSoundAnimSequenceInProgress) {
                if (wheelViewTimer.isActive()) {
                    // A back press during the wheel's own animation is dropped rather than queued.
                    if (!wheelViewTimer.animInProgress())
                        wheelViewTimer.ShowWheelTimer(false);
                } else {
                    if (activeAppContentMode == AppActiveContent.AboutAppContent) {
                        if (helpScreenAboutSection.getVisibility() == View.VISIBLE) {
                            ShowHelpScreen(false);
                        } else if (creditsScreenAboutSection.getVisibility() == View.VISIBLE) {
                            ShowCreditsScreen(false);
                        } else {
                            ChangeAppContent(AppActiveContent.RingtonesContent);
                        }
                    } else {
                        // HideUseSoundView removes every child of useSoundView, so a child count
                        // above zero means the overlay is still open.
                        if (useSoundView.getChildCount() > 0) {
                            HideUseSoundView();

                        } else {
                            super.onBackPressed();
                        }
                    }
                }
            }
        }
    }
    @Override
    protected void onStart() {
        // Lifecycle calls are forwarded to the interstitial helper so it can track the activity's
        // visibility.
        super.onStart();
        interstitialHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        // Playback stops whenever the activity leaves the screen; any exception while stopping is
        // ignored so super.onStop still runs.
        try {
            stopMediaPlayer();
        } catch (Exception e) {

        }
        super.onStop();
        interstitialHelper.onStop(this);
    }

    @Override
    protected void onPause() {
        // Each pause also schedules a notification through Utils.
        loaderView.onPause();
        interstitialHelper.onPause(this);
        nativeAdsManager.onPause();
        Utils.ScheuduleWeekendNotif(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The list is refreshed here because the ad managers may have changed their loaded state
        // while the activity was in the background.
        super.onResume();
        nativeAdsManager.onResume();
        houseAdsManager.OnResume();
        ringtonesCustomListAdapter.notifyDataSetChanged();
        // Any sound started from the widget is stopped, so it does not play over previews started
        // here.
        WidgetSoundPlayReceiver.StopWidgetMediaPlayer(this);
        // Write-settings access can be toggled by the user in system settings while this activity
        // is hidden, so the helper re-reads it on every resume.
        userWriteSettingsHelper.setWriteSettingsCurrentState();
        interstitialHelper.onResume(this);


        // getIntent returns the intent that launched the activity, so the log runs on each resume
        // after a launch from a notification that carried that id.
        Bundle extras = getIntent().getExtras();
        if(extras!=null)
        {
            if(extras.containsKey("notifikacija_id"))
            {
                Log.i("datumlog","notif_id_"+Integer.toString(extras.getInt("notifikacija_id"))+"_opened");
            }
        }

        Utils.UnscheduleTwoWeekNotifications(this);

    }

    /**
     * The footer label and OpenFreeRingtoneOnAppStore branch on the same check: when the
     * free-ringtones app is installed the button reads as more apps, otherwise as more ringtones.
     */
    private void SetupFooterMoreAppsBtnTxt() {
        if(FreeRingtonesManager.chekIfAppIsInstalled(this))
            more_apps_btn_txt.setText(getString(R.string.moreapps));
        else
            more_apps_btn_txt.setText(getString(R.string.more_ringtones));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writing any value makes the restored bundle non-null, and onCreate only shows the loader
        // when the bundle is null, so a recreated activity skips the loader.
        outState.putBoolean("first_time_entry",false);
        super.onSaveInstanceState(outState);
    }

    private LoaderView loaderView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static instance and the more-apps helper are set up before super.onCreate.
        mainActivityInstance = this;
        sp = PreferenceManager.getDefaultSharedPreferences(this);
        mAH = new MoreAppsHelper(getApplicationContext());
        mAH.ProveriTerminZaMoreAppsPoPotrebi();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_glavna);
        // The status bar takes the app's main color; the helper only applies it on Lollipop and
        // later.
        setStatusBarColor(ContextCompat.getColor(this, R.color.officialColor));

        userPermisionsHelper = new UserPermisionsHelper(this);
        userWriteSettingsHelper = new UserWriteSettingsHelper(this);

        // InitializeSingleViewPage runs before InitializeHeaderAndListView so useSoundView is
        // already assigned when the list's scroll listener reads it.
        InitializeManAppSectionWrappers();
        InitializeSingleViewPage();
        InitializeHeaderAndListView();
        InitializeAboutAppSection();

        loaderView = (LoaderView) findViewById(R.id.loader_view);
        // The continue button fires the entry interstitial. interstitialHelper is only assigned
        // further down, but the listener can only fire after onCreate has finished.
        loaderView.setOnContinueClickListener(new LoaderView.OnContinueClickListener() {
            @Override
            public void ContinueButtonClicked() {
                interstitialHelper.CallInterstitial(GlavnaActivity.this,InterstitialHelper.INTERSTITIAL_ON_ENTRY);
            }
        });

        // The loader is shown only on a fresh start, not on recreation after a configuration
        // change.
        if(savedInstanceState==null)
                loaderView.ShowLoader();




        // The adapter is still null here, so this call only releases a player that an earlier
        // instance may have left in the static field.
        stopMediaPlayer();
        tf = Typeface.createFromAsset(this.getAssets(), "fonts/kingthings.ttf");
        interstitialHelper = new InterstitialHelper(this);
        nativeAdsManager = new NativeAdsManager(this,true);
        // Each native-ad event refreshes the list so the row at that position redraws. On load the
        // house-ads manager is told about the position first, and impressions and clicks are
        // logged as analytics events.
        nativeAdsManager.setNativeAdsManagerInterface(new NativeAdsManager.NativeAdsManagerInterface() {
            @Override
            public void nativeAdLoaded(int position) {
                houseAdsManager.UnMarkAdForPosition(position);
                ringtonesCustomListAdapter.notifyDataSetChanged();
                Utils.LogIntersttialAndNativeEventsOnFirebase(GlavnaActivity.this,"Ntv_rngt_main_list_Impres");
            }

            @Override
            public void nativeAdDestroyed(int position) {
                ringtonesCustomListAdapter.notifyDataSetChanged();
            }

            @Override
            public void NativeAdOpened(int position) {
                Utils.LogIntersttialAndNativeEventsOnFirebase(GlavnaActivity.this,"Ntv_rngt_main_list_Click");
            }
        });

        // The house-ads and free-ringtones managers only report a change of loaded state, and the
        // list is redrawn each time.
        houseAdsManager = new HouseAdsManager(GlavnaActivity.this);
        houseAdsManager.setHouseAdsManagerInterface(new HouseAdsManager.HouseAdsManagerInterface() {
            @Override
            public void loadedStateChanged() {
                ringtonesCustomListAdapter.notifyDataSetChanged();
            }
        });

        freeRingtonesManager = new FreeRingtonesManager(GlavnaActivity.this);
        freeRingtonesManager.setFreeRingtonesManagerInterface(new FreeRingtonesManager.FreeRingtonesManagerInterface() {
            @Override
            public void loadedStateChanged() {
                ringtonesCustomListAdapter.notifyDataSetChanged();
            }
        });

        // The adapter is created after all three ad managers because its interface hands them out
        // through the Return methods.
        ringtonesCustomListAdapter = new RingtonesCustomListAdapter(this);
        ringtonesCustomListAdapter.setRingtoneCustomAdapterInterface(new RingtonesCustomListAdapter.RingtoneCustomAdapterInterface() {
            @Override
            public void RingtonesAdapterElementClicked(RingtoneItem ringtoneItem,boolean extraActBtnClickedOnRingtoneItem,final int prozorKliknutogItema) {

                if(ringtoneItem.getItemType()== RingtoneItem.ItemType.MoreApps)
                {

                    OpenFreeRingtoneOnAppStore();

                }
                else {
                    if(extraActBtnClickedOnRingtoneItem)
                    {

                        UseSoundButtonClicked(ringtoneItem);


                    }
                    else {
                        if (ringtonesCustomListAdapter.getMediaPlayerState().isPlayerActive()) {
                            if (ringtonesCustomListAdapter.getMediaPlayerState().getActivesoundFileR_ID() == ringtoneItem.getSoundFileR_ID()) {

                                stopMediaPlayer();
                            } else {

                                startMediaPlayer(ringtoneItem.getSoundFileR_ID());

                            }
                        } else {

                            startMediaPlayer(ringtoneItem.getSoundFileR_ID());

                        }
                    }
                }
            }

            @Override
            public void ItemHeightWidthCalculated(int width, int height) {

            }

            @Override
            public NativeAdsManager ReturnNativeAdsManager() {
                return nativeAdsManager;
            }

            @Override
            public HouseAdsManager ReturnHouseAdmanager() {
                return houseAdsManager;
            }

            @Override
            public FreeRingtonesManager ReturnFreeRingtonesManager() {
                return freeRingtonesManager;
            }
        });
        // The adapter is attached before the native ads start loading, because their load callback
        // calls notifyDataSetChanged on it.
        mainListView.setAdapter(ringtonesCustomListAdapter);
        nativeAdsManager.LoadNativeAds();




    }

    /**
     * Wires the bottom bar and finishes by selecting the ringtones section, so the buttons, active
     * lines and section visibility start in a consistent state.
     */
    private void InitializeManAppSectionWrappers() {
        aboutAppSectionWrapper = findViewById(R.id.about_app_content);
        ringtoneAppSectionWrapper = findViewById(R.id.ringtone_content);
        ringtonesBottomBarButton = findViewById(R.id.ringtones_mode_btn);
        ringtonesBottomActiveLine = findViewById(R.id.ringtonesActiveLine);
        aboutAppBottomBarButton = findViewById(R.id.about_app_mode_btn);
        aboutAppBottomActiveLine = findViewById(R.id.aboutAppActiveLine);
        moreAppsBottomBarButton = findViewById(R.id.more_apps_btn);
        more_apps_btn_txt = (TextView) findViewById(R.id.more_apps_btn_txt);

        ringtonesBottomBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ChangeAppContent(AppActiveContent.RingtonesContent);
            }
        });

        aboutAppBottomBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeAppContent(AppActiveContent.AboutAppContent);

            }
        });

        moreAppsBottomBarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreApps(null);
            }
        });

        // ChangeAppContent runs before InitializeAboutAppSection; it only touches the bottom bar
        // and the two section wrappers found above.
        ChangeAppContent(AppActiveContent.RingtonesContent);
    }

    /**
     * Both buttons are disabled and both active lines hidden first, then only the button of the
     * other section is enabled. The current section's button stays disabled, so tapping it again
     * does nothing. Sections are made INVISIBLE rather than GONE, so both keep their layout.
     */
    void ChangeAppContent(AppActiveContent content)
    {
        aboutAppBottomBarButton.setEnabled(false);
        ringtonesBottomBarButton.setEnabled(false);
        aboutAppBottomActiveLine.setVisibility(View.INVISIBLE);
        ringtonesBottomActiveLine.setVisibility(View.INVISIBLE);

        if(content == AppActiveContent.RingtonesContent)
        {
            ringtoneAppSectionWrapper.setVisibility(View.VISIBLE);
            aboutAppSectionWrapper.setVisibility(View.INVISIBLE);

            ringtonesBottomBarButton.setEnabled(false);
            aboutAppBottomBarButton.setEnabled(true);

            ringtonesBottomActiveLine.setVisibility(View.VISIBLE);
        }
        else
        {
            ringtoneAppSectionWrapper.setVisibility(View.INVISIBLE);
            aboutAppSectionWrapper.setVisibility(View.VISIBLE);

            aboutAppBottomBarButton.setEnabled(false);
            ringtonesBottomBarButton.setEnabled(true);

            aboutAppBottomActiveLine.setVisibility(View.VISIBLE);
        }

        activeAppContentMode = content;
    }

    private void InitializeAboutAppSection() {
        aboutAppView = (AboutAppView)findViewById(R.id.about_app_view);

        // The help and credits buttons open overlays that reveal from the last touch point; the
        // privacy button opens a web page instead.
        aboutAppView.setOnClickInterface(new AboutAppView.OnClickInterface() {
            @Override
            public void OnClick(AboutAppView.ButtonType currentType) {
                if(currentType== AboutAppView.ButtonType.helpButton)
                {
                        ShowHelpScreen(true);
                }
                else if(currentType== AboutAppView.ButtonType.privacyButton)
                {
                    GoToPrivacyPolicy();
                }
                else if (currentType== AboutAppView.ButtonType.creditsButton)
                {
                    ShowCreditsScreen(true);
                }
            }
        });

        // The listener returns false so the event keeps going to the views below and their clicks
        // still fire; it only records where ACTION_DOWN happened, before the click arrives.
        aboutAppView.findViewById(R.id.touch_position_detector).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                   Point pos =  Utils.getRelativePosition(v,event);
                    Log.i("touch_event","lastTouchUpXCoordinate: "+pos.x);
                    Log.i("touch_event","lastTouchUpYCoordinate: "+pos.y);
                    lastTouchUpXCoordinate = pos.x;
                    lastTouchUpYCoordinate = pos.y;
                }
                return false;
            }
        });

        // Help and credits start hidden; onBackPressed tells which one is open from these
        // visibility values.
        helpScreenAboutSection = (HelpScreenAboutSection)findViewById(R.id.help_screen_about_section);
        helpScreenAboutSection.setVisibility(View.INVISIBLE);

        // The about view is hidden once an overlay's button reaches the top and shown again when
        // the overlay hides, so the two are never drawn on top of each other.
        helpScreenAboutSection.setAnimationInterface(new HelpScreenAboutSection.AnimationInterface() {
            @Override
            public void scaleButtonScaledToTop() {
                aboutAppView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void viewHidden() {
                aboutAppView.setVisibility(View.VISIBLE);
            }
        });


        creditsScreenAboutSection = (CreditsScreenAboutSection)findViewById(R.id.credits_screen_about_section);
        creditsScreenAboutSection.setVisibility(View.INVISIBLE);

        creditsScreenAboutSection.setAnimationInterface(new CreditsScreenAboutSection.AnimationInterface() {
            @Override
            public void scaleButtonScaledToTop() {
                aboutAppView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void viewHidden() {
                aboutAppView.setVisibility(View.VISIBLE);
            }
        });

        headerAboutSection = (HeaderView) findViewById(R.id.headerView_about_app);
        // This back button goes through onBackPressed, so it follows the same order of closing
        // overlays as the system back key.
        backBtnHeaderAboutSection = headerAboutSection.findViewById(R.id.backBtn);
        backBtnHeaderAboutSection.setVisibility(View.VISIBLE);
        backBtnHeaderAboutSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Shares the app name and a store link built from this package's name; the main header and
        // the overlay header share the same text.
        shareBtnHeaderAboutSection = headerAboutSection.findViewById(R.id.shareBtn);
        shareBtnHeaderAboutSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(GlavnaActivity.this.getString(R.string.app_name) + " android app", "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        headerAboutSection.SetTitle(getString(R.string.about_app_title));
    }

    private void GoPro()
    {
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // These request codes identify the two permission requests made through
        // UserPermisionsHelper. It re-checks the result itself.
        switch (requestCode) {
            case UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST:
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
                break;
            case UserPermisionsHelper.sPERMISSIONS_READ_CONTACTS_REQUEST_CONST:
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
                break;
        }
    }


    private void GoToPrivacyPolicy()
    {
        // Opens the privacy page in whatever app handles a view intent; if starting it throws, for
        // example when no app can handle it, the exception is swallowed.
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policy.example/privacy-policy/"));
            startActivity(i);
        }
        catch (Exception e)
        {

        }
    }
    /**
     * Showing reveals from the last recorded touch point; hiding needs no coordinates.
     */
    private void ShowCreditsScreen(boolean show) {
        if(show) {
            creditsScreenAboutSection.ShowScreen(lastTouchUpXCoordinate,lastTouchUpYCoordinate);
        }
        else
        {
            creditsScreenAboutSection.HideScreen();
        }
    }

    private void ShowHelpScreen(boolean show) {
        if(show) {
            helpScreenAboutSection.ShowScreen(lastTouchUpXCoordinate,lastTouchUpYCoordinate);
        }
        else
        {
            helpScreenAboutSection.HideScreen();
        }
    }

    private TextView headerTitle;
    /**
     * Sets up the main header buttons and the list, whose first row is an inflated header view
     * that the scroll listener moves.
     */
    void InitializeHeaderAndListView() {

        headerTitle = (TextView)findViewById(R.id.title);
        headerTitle.setSelected(true);
        HeaderShareBtn = findViewById(R.id.shareBtn);
        HeaderShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(GlavnaActivity.this.getString(R.string.app_name) + " android app", "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });

        HeaderBackBtn = findViewById(R.id.backBtn);
        HeaderBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The main list has no back target, so its header's back button stays hidden.
        HeaderBackBtn.setVisibility(View.INVISIBLE);

        topComandsWrapper = findViewById(R.id.headerView_ringtones);

        mainListView = (ListView) findViewById(R.id.mainListView);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated view becomes the list's first row; only its inner wrapper is moved while
        // scrolling.
        fakeHeader = inflater.inflate(R.layout.list_header, null);
        header_content_wrapper = fakeHeader.findViewById(R.id.wrapper_list_header);
        mainListView.addHeaderView(fakeHeader);

        mainListView.setVerticalScrollBarEnabled(false);

        mainListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mainListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


                // While the header row is still the first visible row, its top is zero or
                // negative, and the wrapper is pushed down by the same amount. For example, after
                // scrolling 40 px the top is -40 and setY(40) keeps the wrapper in place on
                // screen. The bar stays transparent and the title hidden until the header row
                // leaves.
                if(mainListView.getFirstVisiblePosition() == 0) {
                    View firstChild = mainListView.getChildAt(0);
                    int scroll = 0;
                    // With an empty list there is no child, so the scroll value stays 0 and the
                    // wrapper is not moved.
                    if(firstChild!=null)
                        scroll = firstChild.getTop();
                    header_content_wrapper.setY(scroll * (-1));
                    Log.i("test_scroll", "Gasi divider topY= " + scroll +" total height: "+header_content_wrapper.getHeight());
                    topComandsWrapper.setBackgroundResource(0);
                    headerTitle.setVisibility(View.INVISIBLE);
                }
                else
                {
                    Log.i("test_scroll", "--->Pali divider");

                        // useSoundView is clickable only while the overlay is open; the title then
                        // stays hidden behind it, and the bar is only colored when the overlay is
                        // closed.
                        if(!useSoundView.isClickable())
                        {
                                topComandsWrapper.setBackgroundColor(ContextCompat.getColor(AppClass.appContext,R.color.officialColor));
                                headerTitle.setVisibility(View.VISIBLE);
                        }
                        else {
                            headerTitle.setVisibility(View.INVISIBLE);
                        }
                }
            }
        });
    }

    private void InitializeSingleViewPage()
    {
        useSoundView = (RelativeLayout)findViewById(R.id.useSoundView);
        // Setting a click listener also makes the view clickable, so setClickable(false) right
        // after it restores the closed state. From then on the clickable flag marks whether the
        // overlay is open, and while it is true the overlay takes taps that would otherwise reach
        // the list.
        useSoundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        useSoundView.setClickable(false);


        wheelViewTimer = (TimerWheel)findViewById(R.id.wheelViewTimer);
        // The wheel reports the chosen delay in seconds together with its display text; both go to
        // SetTimer.
        wheelViewTimer.setClickCallback(new TimerWheel.ClickCallbackTimerWheel() {
            @Override
            public void TimerWheelSetCommandClicked(int timeInSeconds,String selectedTime) {
                SetTimer(timeInSeconds,selectedTime);
            }
        });

    }


    public void share(String subject,String text) {
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, text);
        // createChooser makes the system show an app picker for the share.
        startActivity(Intent.createChooser(intent, "Share"));
    }


    /**
     * Playback stops first. The store app is tried with a market: search for the helper's
     * publisher term; if that throws, the same search is opened as a web link, and a second
     * failure is ignored.
     */
    public void moreApps(View view) {
        stopMediaPlayer();
        Utils.LogMoreAppsEvent(this,"more_apps_kanal_click");

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"" + mAH.VratiTerminZaPretragu() + "\"")));}
        catch (Exception e)
        {
            try
            {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:\"" + mAH.VratiTerminZaPretragu() + "\"")));
            }
            catch (Exception e1)
            {

            }
        }

    }

    /**
     * When the free-ringtones app is not installed, its store page is opened and the click logged;
     * when it is installed, the button falls back to the publisher search in moreApps.
     */
    public void OpenFreeRingtoneOnAppStore() {
        if (!FreeRingtonesManager.chekIfAppIsInstalled(this)) {
            Utils.LogMoreAppsEvent(this, "more_ringtones_fra_bra_click");
            FreeRingtonesManager.OpenFreeRingtones(this);
        } else
            moreApps(null);
    }


    /**
     * Stops playback and ignores any exception.
     */
    public void setujDefaultStanje() {
        try {
            stopMediaPlayer();
        } catch (Exception e) {
        }
    }

    /**
     * Releases and clears the shared static player. The last-played id becomes -1, which the
     * single-sound click handler and HideUseSoundView compare against the current item's id.
     */
    private void resetMediaPlayer() {
        if (MediaPlayerClass.globalniPlayer != null) {
            MediaPlayerClass.globalniPlayer.release();
        }
        MediaPlayerClass.globalniPlayer = null;
        MediaPlayerClass.MediaPlayerlastPlayedR_ID = -1;
    }

    public void startMediaPlayer(int soundFileId) {

        try {
            // Progress updates start first, using the sound's index in the adapter.
            // resetMediaPlayer then drops the previous player, and the new id is recorded before
            // the player is created.
            MediaPlayerClass.StartUpdatingProgressBar(mainListView,ringtonesCustomListAdapter.returnIndexInList(soundFileId));

            resetMediaPlayer();
            MediaPlayerClass.MediaPlayerlastPlayedR_ID = soundFileId;
            // MediaPlayer.create returns null on failure. The following call then throws, and the
            // catch stops the player and leaves the adapter state inactive.
            MediaPlayerClass.globalniPlayer = MediaPlayer.create(getBaseContext(), soundFileId);
            // When the sound ends on its own, stopMediaPlayer resets the player, stops the
            // progress updates and clears the adapter's playing state.
            MediaPlayerClass.globalniPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopMediaPlayer();
                }

            });

            // Any exception here leads to stopMediaPlayer and an early return, so the adapter is
            // never marked as playing a sound that did not start.
            MediaPlayerClass.globalniPlayer.start();

        } catch (Exception e) {
            stopMediaPlayer();
            return;
        }

        // The adapter's state drives row highlighting. It is set only when playback started above.
        ringtonesCustomListAdapter.getMediaPlayerState().setPlayerActive(true);
        ringtonesCustomListAdapter.getMediaPlayerState().setActivesoundFileR_ID(soundFileId);
        ringtonesCustomListAdapter.notifyDataSetChanged();
    }

    public void stopMediaPlayer() {
        // Also called from onCreate before the adapter exists; the null check then limits it to
        // releasing the static player and stopping progress updates.
        resetMediaPlayer();
        MediaPlayerClass.StopUpdatingProgressBar();
        if (ringtonesCustomListAdapter != null) {
            ringtonesCustomListAdapter.getMediaPlayerState().setPlayerActive(false);
            ringtonesCustomListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * True from the moment the overlay starts opening until the fade in StartAnimPartTree ends, or
     * until HideUseSoundView; while it is true onBackPressed ignores back so the animation chain
     * is not cut off half way.
     */
    public boolean singleSoundAnimSequenceInProgress = false;
    /**
     * Builds the overlay for one item. It finds the item's on-screen row, places a scale button
     * over the row's play icon and a copy of the row at the row's own position, hides the real
     * row's contents, adds the overlay header and starts the animation chain. Views added later to
     * useSoundView are drawn above earlier ones, so the header covers the copy and the scale
     * button.
     */
    public void UseSoundButtonClicked(RingtoneItem ringtoneItem) {

        singleSoundAnimSequenceInProgress = true;
        ringtoneItemInSingleSoundMode = ringtoneItem;
        viewForUpdating = Utils.returnListItemView(mainListView , ringtoneItem.getPositionInList());
        View playIconRelativeLayoutWrapper =  viewForUpdating.findViewById(R.id.play_btn);


        srcXforTranslation =  viewForUpdating.getX();
        // The row's Y is made relative to useSoundView by subtracting the action-bar height. For
        // example, a row at 600 with a 56 px bar gives 544.
        srcYforTranslation =    Utils.getRelativeYofView(viewForUpdating);
        srcYforTranslation -= Utils.returnActionBarHeight(this);

        scaleButtonItemView = new ScaleButtonItemView(this);
        // The scale button's wrapper gets the same Y correction as the row, plus the play icon
        // wrapper's top padding.
        float ttopmargin = Utils.getRelativeYofView(playIconRelativeLayoutWrapper);
        ttopmargin-=Utils.returnActionBarHeight(this);
        ttopmargin+=playIconRelativeLayoutWrapper.getPaddingTop();
        float tleftmargin = playIconRelativeLayoutWrapper.getX();

        RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout w = new RelativeLayout(this);
        w.setLayoutParams(relativeParams2);

        w.addView(scaleButtonItemView);
        useSoundView.addView(w);
        w.setX(tleftmargin);
        w.setY(ttopmargin);


        // The scale button is later enlarged a hundred times in StartAnimPartTwo; its parents are
        // set to not clip before that.
        Utils.setAllParentsClip(scaleButtonItemView,false);



        ringtoneItemViewSingleSoundMode = new SingleSoundRingtoneView(this);
        ringtoneItemViewSingleSoundMode.setId(R.id.ringtoneItemViewSingleSoundMode);
        useSoundView.addView(ringtoneItemViewSingleSoundMode);

        ringtoneItemViewSingleSoundMode.setX(srcXforTranslation);
        ringtoneItemViewSingleSoundMode.setY(srcYforTranslation );

        // The copy's play button stays hidden; the copy itself takes the tap that toggles
        // playback.
        ringtoneItemViewSingleSoundMode.findViewById(R.id.play_btn).setVisibility(View.INVISIBLE);


        Utils.SetChildViewsVisibility(viewForUpdating,false);
        AddTopComandsView();
        // MediaPlayerClass receives the item and its view so it can keep the overlay copy in step
        // with playback.
        MediaPlayerClass.SingleSoundModeActivated(ringtoneItemInSingleSoundMode,ringtoneItemViewSingleSoundMode);
        ShowUseSoundView();

        // Same toggle as in the list: if the overlay's sound is playing it stops, otherwise it
        // starts. The copy is then redrawn through MediaPlayerClass.
        ringtoneItemViewSingleSoundMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MediaPlayerClass.globalniPlayer!=null && MediaPlayerClass.globalniPlayer.isPlaying()) {

                    if(MediaPlayerClass.MediaPlayerlastPlayedR_ID==ringtoneItemInSingleSoundMode.getSoundFileR_ID()){
                        stopMediaPlayer();
                    }
                    else
                    {
                        startMediaPlayer(ringtoneItemInSingleSoundMode.getSoundFileR_ID());

                    }



                } else {
                    startMediaPlayer(ringtoneItemInSingleSoundMode.getSoundFileR_ID());

                }
                MediaPlayerClass.UpdateSingleSoundItemView();
            }
        });



    }

    /**
     * Height of the main list header, used as the Y where the copy stops, just below the header.
     */
    float getSingleSoundHeaderHeight()
    {
        return topComandsWrapper.getHeight();
    }

    Animation animationScale = null;
    Animation animationTransition = null;

    /**
     * Second phase, started when the 200 ms fade-in ends. Three 500 ms animations run together:
     * the scale button grows from 1 to 100 times around its centre, the copy moves from its row
     * position to (0, header height), and the button's tint goes from white to the main color.
     * When the move ends, the overlay buttons are added and the third phase starts.
     */
    void StartAnimPartTwo()
    {

        Log.i("test_1","pokrenuo anim 2");

        animationScale = new ScaleAnimation(
                1f, 100f, // Start and end values for the X axis scaling
                1f, 100f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling


        // Without fill-after the button would snap back to normal size when the animation ends,
        // before the third phase sets the scale itself.
        animationScale.setFillAfter(true); // Needed to keep the result of the animation
        final int durationScale = 500;
        animationScale.setDuration(durationScale);
        scaleButtonItemView.clearAnimation();
        scaleButtonItemView.setAnimation(animationScale);
        animationScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        // The copy moves by destination minus source. For example, with the copy at Y 544 and a
        // 150 px header, ty is -394, so it moves up by 394 px.
        destXforTranslation = 0;
        float tx = (destXforTranslation - srcXforTranslation);
        destYforTranslation = getSingleSoundHeaderHeight();
        float ty = (destYforTranslation - srcYforTranslation);


        animationTransition =
                new TranslateAnimation(0f, tx,0f, ty);




        animationTransition.setDuration(durationScale);
        ringtoneItemViewSingleSoundMode.clearAnimation();
        ringtoneItemViewSingleSoundMode.setAnimation(animationTransition);
        animationTransition.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A TranslateAnimation moves only the drawing, not the view, so the animation is
                // cleared and the final Y is written onto the view; AddUseSoundElement then reads
                // this Y.
                ringtoneItemViewSingleSoundMode.clearAnimation();
                ringtoneItemViewSingleSoundMode.setY(destYforTranslation);
                AddUseSoundElement();
                StartAnimPartTree();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationScale.start();
        animationTransition.start();


        int colorFrom = ContextCompat.getColor(AppClass.appContext,R.color.white);
        int colorTo = ContextCompat.getColor(AppClass.appContext,R.color.officialColor);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(durationScale); // milliseconds
        colorAnimation.setInterpolator(new AccelerateInterpolator());
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                // Each frame sets a multiply color filter on the button's drawable with the
                // current interpolated color.
                scaleButtonItemView.returnImageView().getDrawable().setColorFilter((int) animator.getAnimatedValue(), PorterDuff.Mode.MULTIPLY);


            }

        });
        // This replaces the accelerate interpolator set a few lines above, so the color change
        // runs linearly.
        colorAnimation.setInterpolator(new LinearInterpolator());

        colorAnimation.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });


        colorAnimation.start();
    }

    /**
     * Slides the overlay's back button in from 200 px to the left over the given time, making it
     * visible as it starts.
     */
    void AnimateSingleSoundHeader(int TimeDuration)
    {
        Animation animation = new TranslateAnimation(-200f, 0f,0f, 0f);
        animation.setDuration(TimeDuration);
        animation.setInterpolator(new LinearInterpolator());
        backBtnSingleSound.clearAnimation();
        backBtnSingleSound.setAnimation(animation);
        backBtnSingleSound.setVisibility(View.VISIBLE);
        animation.start();
    }

    View backBtnSingleSound,shareBtnSingleSound,titleSingleSound;

    /**
     * Header for the overlay, pinned to the top. Share is visible at once, while back and the
     * title stay hidden until the third phase reveals them. Its back button goes through
     * onBackPressed, which closes the overlay.
     */
    void AddTopComandsView()
    {
        //GLAVNA BLUE ZAGLAVLJE
        HeaderView RingtoneItemBlueHeader = new HeaderView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RingtoneItemBlueHeader.setLayoutParams(layoutParams);


         shareBtnSingleSound = RingtoneItemBlueHeader.findViewById(R.id.shareBtn);
         backBtnSingleSound  = RingtoneItemBlueHeader.findViewById(R.id.backBtn);
         titleSingleSound  = RingtoneItemBlueHeader.findViewById(R.id.title);


        shareBtnSingleSound.setVisibility(View.VISIBLE);
        backBtnSingleSound.setVisibility(View.INVISIBLE);
        titleSingleSound.setVisibility(View.INVISIBLE);



        shareBtnSingleSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share(GlavnaActivity.this.getString(R.string.app_name) + " android app", "https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        });
        backBtnSingleSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        useSoundView.addView(RingtoneItemBlueHeader);




    }

    /**
     * Each button's entry lasts 100 ms and starts 100 ms after the one before. delayFactor counts
     * the buttons and is reset to 0 in AddUseSoundElement, so the seven views start at 0, 100, 200
     * and so on up to 600 ms.
     */
    int buttonanimDurration = 100;
    int delayFactor = 0;
    /**
     * Third phase. It sets the "set as" title, hides the list and main title, fixes the scale
     * button at 100 times as a view property, and fades it out over one second. When the fade
     * starts, the header's back button slides in and the buttons enter one by one; when it ends,
     * the button is hidden and the in-progress flag is cleared, so back works again.
     */
    void StartAnimPartTree()
    {

        Log.i("test_1","pokrenuo anim 3");
        //animate title
        ((TextView)titleSingleSound).setText(getString(R.string.set_as).toUpperCase());
        titleSingleSound.setVisibility(View.VISIBLE);
        mainListView.setVisibility(View.INVISIBLE);
        headerTitle.setVisibility(View.INVISIBLE);
        // The scale is written as a real property between hiding and showing the view, because
        // setAnimation below replaces the fill-after scale animation that was keeping it enlarged.
        scaleButtonItemView.setVisibility(View.INVISIBLE);

        scaleButtonItemView.setScaleX(100);
        scaleButtonItemView.setScaleY(100);
        scaleButtonItemView.setVisibility(View.VISIBLE);

        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AnimateSingleSoundHeader(300);
                StartEntryAnimUseSoundButton(setAsRingtoneRL,buttonanimDurration,buttonanimDurration*delayFactor++);
                StartEntryAnimUseSoundButton(setAsContactRL,buttonanimDurration,buttonanimDurration*delayFactor++);
                StartEntryAnimUseSoundButton(setAsNotifRL,buttonanimDurration,buttonanimDurration*delayFactor++);
                StartEntryAnimUseSoundButton(singleSoundDivider,buttonanimDurration,buttonanimDurration*delayFactor++);
                StartEntryAnimUseSoundButton(setAsAlarmRL,buttonanimDurration,buttonanimDurration*delayFactor++);
                StartEntryAnimUseSoundButton(setAsTimerRL,buttonanimDurration,buttonanimDurration*delayFactor++);
                StartEntryAnimUseSoundButton(setAsWidgetRL,buttonanimDurration,buttonanimDurration*delayFactor++);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scaleButtonItemView.setVisibility(View.INVISIBLE);

                singleSoundAnimSequenceInProgress = false;
                Log.i("test_1","zavrsio anim 3");

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scaleButtonItemView.setAnimation(animation);
        animation.start();





    }

    /**
     * Must run after useSoundElement is created, because every button is looked up inside it. All
     * seven views start INVISIBLE, and StartEntryAnimUseSoundButton makes each one visible as its
     * entry starts.
     */
    void initializeUseSoundButtons()
    {

        setAsRingtoneRL = (UseSoundButton) useSoundElement.findViewById(R.id.set_as_ringtone_rl);
        setAsContactRL= (UseSoundButton) useSoundElement.findViewById(R.id.set_as_contact_rl);
        setAsNotifRL= (UseSoundButton) useSoundElement.findViewById(R.id.set_as_notif_rl);
        setAsAlarmRL= (UseSoundButton) useSoundElement.findViewById(R.id.set_as_alarm_rl);
        setAsTimerRL= (UseSoundButton) useSoundElement.findViewById(R.id.set_as_timer_rl);
        setAsWidgetRL= (UseSoundButton) useSoundElement.findViewById(R.id.set_as_widget_rl);
        singleSoundDivider=  useSoundElement.findViewById(R.id.single_sound_divider);

        setAsRingtoneRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsRingtone();
            }
        });

        setAsContactRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsContactRingtone();
            }
        });

        setAsNotifRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsNotif();
            }
        });

        setAsAlarmRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                SetAsAlarm();
            }
        });

        setAsTimerRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                ShowTimerSingleSound();
            }
        });


        setAsWidgetRL.setButtonClickCallBack(new UseSoundButton.ClickButtonCallback() {
            @Override
            public void ButtonClicked() {
                UseWidgetSingleSound();
            }
        });





        setAsRingtoneRL.setVisibility(View.INVISIBLE);
        setAsContactRL.setVisibility(View.INVISIBLE);
        setAsNotifRL.setVisibility(View.INVISIBLE);
        setAsAlarmRL.setVisibility(View.INVISIBLE);
        setAsTimerRL.setVisibility(View.INVISIBLE);
        setAsWidgetRL.setVisibility(View.INVISIBLE);
        singleSoundDivider.setVisibility(View.INVISIBLE);




    }

 /**
  * Combines a bouncing move up from 50 px below with a fade-in, both with the same length and
  * start delay. The set is built with false, so each child keeps its own interpolator. The second
  * setAnimationListener is also called on the move, so it replaces the first listener; both are
  * empty.
  */
 void StartEntryAnimUseSoundButton(View view,int duration, int startOffset)
    {
        AnimationSet animationSet = new AnimationSet(false);

        Animation animation = new TranslateAnimation(0f,0f,50f,0f);
        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setInterpolator(new BounceInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startOffset);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);

        view.setVisibility(View.VISIBLE);
        view.clearAnimation();
        view.setAnimation(animationSet);

        animationSet.start();
    }

    UseSoundElement useSoundElement;

    /**
     * Creates a fresh button panel each time the overlay opens and resets the stagger counter. The
     * panel is placed right under the copy, at the copy's Y plus its height, which is correct
     * because the copy's final Y was set just before.
     */
    void AddUseSoundElement()
    {

        useSoundElement = new UseSoundElement(this);
        delayFactor = 0;
        initializeUseSoundButtons();

        useSoundView.addView(useSoundElement);

        useSoundElement.setY(ringtoneItemViewSingleSoundMode.getY()+ringtoneItemViewSingleSoundMode.getHeight());
        useSoundElement.setX(0);

    }

    /**
     * Walks the view tree and clears animations only on leaves, meaning plain views and empty
     * groups; a group that has children is not cleared itself.
     */
    void removeAllAnimationsFromChildren(View v) {
        if (v instanceof ViewGroup) {
            final ViewGroup viewGroup = ((ViewGroup) v);
            int childCount = viewGroup.getChildCount();
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    removeAllAnimationsFromChildren(viewGroup.getChildAt(i));
                }
            } else {
                v.clearAnimation();
            }
        } else {
            v.clearAnimation();
        }
    }

    /**
     * Undoes everything UseSoundButtonClicked set up. It removes all overlay children, which
     * onBackPressed relies on, shows the real row again, resets the in-progress flag and clickable
     * marker, sets the item fields to null, shows the list and tells MediaPlayerClass that
     * single-sound mode ended.
     */
    void HideUseSoundView()
    {


        if(ringtoneItemViewSingleSoundMode!=null) {
            ringtoneItemViewSingleSoundMode.clearAnimation();
            ringtoneItemViewSingleSoundMode.setVisibility(View.INVISIBLE);
        }

        singleSoundAnimSequenceInProgress = false;
        useSoundView.removeAllViews();
        Utils.SetChildViewsVisibility(viewForUpdating,true);

        View ringtoneItemNumberBg_Active = viewForUpdating.findViewById(R.id.ringtoneItemNumberBg_Active);
        View ringtoneItemNumberBg_Normal = viewForUpdating.findViewById(R.id.ringtoneItemNumberBg_Normal);
        ringtoneItemNumberBg_Active.setVisibility(View.INVISIBLE);
        ringtoneItemNumberBg_Normal.setVisibility(View.INVISIBLE);

        // The row shows its active look only when the player is playing exactly this item's sound;
        // in every other case, including no player, it shows the normal look.
        if(MediaPlayerClass.globalniPlayer!=null&&MediaPlayerClass.globalniPlayer.isPlaying()&&ringtoneItemInSingleSoundMode.getSoundFileR_ID()==MediaPlayerClass.MediaPlayerlastPlayedR_ID)
        {
            ringtoneItemNumberBg_Active.setVisibility(View.VISIBLE);
            viewForUpdating.findViewById(R.id.RTsongActiveBackground).setVisibility(View.VISIBLE);
        }
        else {
            ringtoneItemNumberBg_Normal.setVisibility(View.VISIBLE);
            viewForUpdating.findViewById(R.id.RTsongActiveBackground).setVisibility(View.INVISIBLE);
        }

useSoundView.setClickable(false);
        useSoundView.setBackgroundDrawable(null);
        ringtoneItemInSingleSoundMode = null;
        ringtoneItemViewSingleSoundMode=null;
        mainListView.setVisibility(View.VISIBLE);
        // Follows the same rule as the scroll listener: the title hides while the header row is
        // the first visible row.
        if(mainListView.getFirstVisiblePosition()==0)
            headerTitle.setVisibility(View.INVISIBLE);
        else
            headerTitle.setVisibility(View.VISIBLE);

        MediaPlayerClass.SingleSoundModeDeActivated();

        ringtonesCustomListAdapter.notifyDataSetChanged();

    }

    /**
     * First phase. Marking the overlay clickable makes it take touches and tells the scroll
     * listener that it is open. The scale button fades in over 200 ms, and StartAnimPartTwo starts
     * when that fade ends.
     */
    public void ShowUseSoundView() {

        Log.i("test_1","pokrenuo anim 1");

        useSoundView.setClickable(true);
        scaleButtonItemView.setVisibility(View.INVISIBLE);
        scaleButtonItemView.setAlpha(0);
        scaleButtonItemView.setVisibility(View.VISIBLE);


        scaleButtonItemView.animate().alpha(1f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                Log.i("test_1","zavrsio anim alpha");
                StartAnimPartTwo();
            }
        });


        Log.i("test_1","pokrenuo anim alpha");


    }


   /**
    * Shows the widget dialog as a fragment. commitAllowingStateLoss lets the commit go through
    * even after the state has been saved, and any exception is ignored.
    */
   void UseWidgetSingleSound()
   {

       try {


           FragmentManager fm = getSupportFragmentManager();
           DialogUseWidget alertDialog = DialogUseWidget.newInstance("Some title");
           FragmentTransaction transaction = fm.beginTransaction();
           transaction.add(alertDialog, "fragment_alert");

           transaction.commitAllowingStateLoss();
       }
       catch (Exception e)
       {

       }



    }



   void ShowTimerSingleSound()
   {
       // Opening the wheel only shows it; the chosen time comes back through the callback set in
       // InitializeSingleViewPage.
       wheelViewTimer.ShowWheelTimer(true);
   }

    /**
     * Schedules the overlay's sound to be sent to AlarmBroadcastReceiver after the chosen delay,
     * then shows a toast and, 700 ms later, the set interstitial.
     */
    void SetTimer(int timeInSeconds, String selectedTime)
    {

        // Each timer uses the next request code from preferences, so a new PendingIntent does not
        // replace an earlier one; FLAG_CANCEL_CURRENT only cancels an intent with the same code.
        // The code wraps to 0 once it passes 100000, for example a stored 100000 becomes 100001
        // and then 0.
        int int_position = sp.getInt("timerIntentId",0);
        int_position++;
        if(int_position>100000)
        {
            int_position = 0;
        }
        sp.edit().putInt("timerIntentId",int_position).apply();
        Intent alamr_intent = new Intent(this, AlarmBroadcastReceiver.class);

        // The whole item is serialized into the intent, so the receiver does not depend on this
        // activity still being alive.
        byte[] itemBlob = Utils.toByteArray(ringtoneItemInSingleSoundMode);
        alamr_intent.putExtra(USE_SOUND_ACTIVITY_BUNDLE_KEY,itemBlob);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), int_position, alamr_intent,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);

        // The delay is multiplied by 1000 in int arithmetic before being added to the long clock,
        // so the product only fits for delays below 2147484 seconds.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (timeInSeconds * 1000), pendingIntent);

        final Toast toast = Toast.makeText(this, ringtoneItemInSingleSoundMode.getRingtoneName()+" "+getApplicationContext().getResources().getString(R.string.set_to_play)+" "+selectedTime, Toast.LENGTH_LONG);

        toast.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The toast is cancelled early, after 700 ms, and the set interstitial then
                // follows.
                toast.cancel();
                if(interstitialHelper!=null)
                interstitialHelper.CallInterstitial(GlavnaActivity.this,InterstitialHelper.INTERSTITIAL_ON_SET);

            }
        }, 700);



    }


    void SetAsRingtone() {
        whatWasClickedLast = sRingtoneClikedLast;
        // Two gates come before the write. The first is system write-settings, needed by
        // setActualDefaultRingtoneUri. The second is the storage permission, needed before writing
        // to external storage.
        if (!userWriteSettingsHelper.doesAppHasWritePermissions()) {
            userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
        } else {

            if (!userPermisionsHelper.CheckIfUserPermmisionGranted(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST)) {
                userPermisionsHelper.RequestUserPermission(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST, whatWasClickedLast);
            } else {

                // Copies the sound into a per-action folder under the package name, named after
                // the ringtone. A file with the same name is overwritten, so setting the same
                // sound again reuses its path.
                File path = Environment.getExternalStorageDirectory();
                File file = new File(path.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + "/Ringtone");
                file.mkdirs();
                try {

                    File f = new File(file, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
                    OutputStream fOut = new FileOutputStream(f);

                    InputStream fUri = getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID());
                    Utils.copyFile(fUri, fOut);

                    fUri.close();
                    fOut.flush();
                    fOut.close();


                    ContentValues k = new ContentValues();

                    // Only the ringtone flag is set, so the entry is offered as a ringtone and not
                    // as notification, alarm or music.
                    k.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
                    k.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
                    k.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                    k.put(MediaStore.Audio.Media.ARTIST, "");
                    k.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    k.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    k.put(MediaStore.Audio.Media.IS_ALARM, false);
                    k.put(MediaStore.Audio.Media.IS_MUSIC, false);

                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
                    // Any existing media entry for this path is deleted before inserting, so
                    // repeated sets do not add duplicate rows.
                    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getAbsolutePath()});
                    Uri newUri = getContentResolver().insert(uri, k);

                    // Making it the default ringtone needs the write-settings access checked at
                    // the top.
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);

                    final Toast toast = Toast.makeText(this.getApplicationContext(), ringtoneItemInSingleSoundMode.getRingtoneName()+" "+getApplicationContext().getResources().getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT);
                    toast.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                            if(interstitialHelper!=null)
                            interstitialHelper.CallInterstitial(GlavnaActivity.this,InterstitialHelper.INTERSTITIAL_ON_SET);

                        }
                    }, 700);

                    // Logs the ringtone name as an analytics event. Any exception in the copy or
                    // MediaStore steps skips the toast, the log and the interstitial without
                    // telling the user.
                    FlurryAgent.logEvent(ringtoneItemInSingleSoundMode.getRingtoneName());

                } catch (Exception e) {

                }

            }
        }


    }


    void SetAsContactRingtone() {

        whatWasClickedLast = sContactRingtoneClikedLast;
        // The contacts permission is checked before the storage permission. Only after both does
        // the contact picker open, and the result arrives in onActivityResult.
        if (!userPermisionsHelper.CheckIfUserPermmisionGranted(UserPermisionsHelper.sPERMISSIONS_READ_CONTACTS_REQUEST_CONST)) {
            userPermisionsHelper.RequestUserPermission(UserPermisionsHelper.sPERMISSIONS_READ_CONTACTS_REQUEST_CONST, whatWasClickedLast);
        } else {
            if (!userPermisionsHelper.CheckIfUserPermmisionGranted(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST)) {
                userPermisionsHelper.RequestUserPermission(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST, whatWasClickedLast);
            } else {
                Intent cintent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // The pick result comes back in onActivityResult under RINGTONE_CONTACT, and the
                // file is written there.
                startActivityForResult(cintent, RINGTONE_CONTACT);
            }
        }
    }

    /**
     * Same pipeline as SetAsRingtone, but it uses the SMSNOTIF folder, the notification flag and
     * the default notification sound. The first call's result is not used here.
     */
    void SetAsNotif() {
        Utils.GetDefaultSmsPackage(this);

        // Recorded before the checks, so a permission flow started below knows that the
        // notification action asked.
        whatWasClickedLast = sSmsNotificationClikedLast;
        if (!userWriteSettingsHelper.doesAppHasWritePermissions()) {
            userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
        } else {

            if (!userPermisionsHelper.CheckIfUserPermmisionGranted(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST)) {
                userPermisionsHelper.RequestUserPermission(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST, whatWasClickedLast);
            } else {


                File path = Environment.getExternalStorageDirectory();
                File file = new File(path.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + "/SMSNOTIF");
                file.mkdirs();
                try {

                    File f = new File(file, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
                    OutputStream fOut = new FileOutputStream(f);

                    InputStream fUri = getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID());
                    Utils.copyFile(fUri, fOut);

                    fUri.close();
                    fOut.flush();
                    fOut.close();

                    ContentValues k = new ContentValues();

                    k.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
                    k.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
                    k.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                    k.put(MediaStore.Audio.Media.ARTIST, "");
                    k.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    k.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
                    k.put(MediaStore.Audio.Media.IS_ALARM, false);
                    k.put(MediaStore.Audio.Media.IS_MUSIC, false);

                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
                    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getAbsolutePath()});
                    Uri newUri = getContentResolver().insert(uri, k);

                    // Changing the default notification sound needs the write-settings access
                    // checked above.
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);

                    Log.i("test","Manji sistem od Kitkat");

                    final Toast toast = Toast.makeText(getApplicationContext(), ringtoneItemInSingleSoundMode.getRingtoneName()+" "+GlavnaActivity.this.getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG);

                    toast.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                            if(interstitialHelper!=null)
                            interstitialHelper.CallInterstitial(GlavnaActivity.this,InterstitialHelper.INTERSTITIAL_ON_SET);
                        }
                    }, 700);

                } catch (Exception e) {

                }

            }
        }


    }

    /**
     * Same pipeline as SetAsRingtone, but it uses the Alarm folder, the alarm flag and the default
     * alarm sound, with a short toast.
     */
    void SetAsAlarm()
    {
        whatWasClickedLast = sAlarmToneClikedLast;
        if (!userWriteSettingsHelper.doesAppHasWritePermissions()) {
            userWriteSettingsHelper.ShowExplenationDialogForRequest(whatWasClickedLast);
        } else {

            if (!userPermisionsHelper.CheckIfUserPermmisionGranted(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST)) {
                userPermisionsHelper.RequestUserPermission(UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST, whatWasClickedLast);
            } else {


                File path = Environment.getExternalStorageDirectory();
                File file = new File(path.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + "/Alarm");
                file.mkdirs();
                try {
                    File f = new File(file, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
                    OutputStream fOut = new FileOutputStream(f);

                    InputStream fUri = getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID());
                    Utils.copyFile(fUri, fOut);
                    fUri.close();
                    fOut.flush();
                    fOut.close();
                    ContentValues k = new ContentValues();
                    k.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
                    k.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
                    k.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                    k.put(MediaStore.Audio.Media.ARTIST, "");
                    k.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                    k.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    k.put(MediaStore.Audio.Media.IS_ALARM, true);
                    k.put(MediaStore.Audio.Media.IS_MUSIC, false);

                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
                    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getAbsolutePath()});
                    Uri newUri = getContentResolver().insert(uri, k);
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);

                    final Toast toast = Toast.makeText(getApplicationContext(), ringtoneItemInSingleSoundMode.getRingtoneName()+" "+GlavnaActivity.this.getApplicationContext().getResources().getString(R.string.set_as_alarm), Toast.LENGTH_SHORT);

                    toast.show();

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                            if(interstitialHelper!=null)
                            interstitialHelper.CallInterstitial(GlavnaActivity.this,InterstitialHelper.INTERSTITIAL_ON_SET);
                        }
                    }, 700);

                } catch (Exception e) {

                }


            }

        }
    }

    /**
     * Results from permission screens go back to the permission helper; the rest of this method
     * only deals with the contact-picker result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case UserPermisionsHelper.sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST:
            {
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
            }
            break;
            case UserPermisionsHelper.sPERMISSIONS_READ_CONTACTS_REQUEST_CONST:
            {
                userPermisionsHelper.CheckIfUserPermmisionGranted(requestCode);
            }
            break;

        }



        if (requestCode != RINGTONE_CONTACT)
            return;


            // A cancelled pick gives a result other than OK and changes nothing.
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();

                // The last segment of the picked contact's URI is its ID; it is written as
                // RAW_CONTACT_ID in the update below.
                String contactID = contactData.getLastPathSegment();


                File path = Environment.getExternalStorageDirectory();
                File file = new File(path.getAbsolutePath() + "/" + AppClass.appContext.getPackageName() + "/RingtoneContact");
                file.mkdirs();
                try {
                    // Unlike the other set actions, this one writes the MediaStore row before
                    // copying the sound into the RingtoneContact folder, and it tags the row with
                    // the app name as artist.
                    File f = new File(file, ringtoneItemInSingleSoundMode.getRingtoneName() + ".mp3");
                    ContentValues k = new ContentValues();
                    k.put(MediaStore.MediaColumns.DATA, f.getAbsolutePath());
                    k.put(MediaStore.MediaColumns.TITLE, ringtoneItemInSingleSoundMode.getRingtoneName());
                    k.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
                    k.put(MediaStore.MediaColumns.SIZE, f.length());
                    k.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
                    k.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                    k.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                    k.put(MediaStore.Audio.Media.IS_ALARM, false);
                    k.put(MediaStore.Audio.Media.IS_MUSIC, false);

                    Uri uri = MediaStore.Audio.Media.getContentUriForPath(f.getAbsolutePath());
                    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[]{f.getAbsolutePath()});
                    Uri newUri = getContentResolver().insert(uri, k);

                    OutputStream fOut = new FileOutputStream(f);
                    InputStream fUri = getResources().openRawResource(ringtoneItemInSingleSoundMode.getSoundFileR_ID());
                    Utils.copyFile(fUri, fOut);
                    fUri.close();
                    fOut.flush();
                    fOut.close();


                    // Reads the picked contact's ID and display name. If the cursor has no row,
                    // nothing is updated and no toast appears.
                    Cursor cursor = managedQuery(contactData, new String[]{
                            ContactsContract.Contacts._ID,
                            ContactsContract.Contacts.DISPLAY_NAME,
                            ContactsContract.Contacts.HAS_PHONE_NUMBER,
                    }, null, null, null);


                    if (cursor.moveToFirst()) {

                        String contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        // Writes the new media URI as the contact's custom ringtone on that
                        // contact's URI; the toast names the contact.
                        Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
                        ContentValues values = new ContentValues();
                        values.put(ContactsContract.Data.RAW_CONTACT_ID, contactID);
                        values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newUri.toString());
                        getContentResolver().update(contactUri, values, null, null);
                        final Toast toast = Toast.makeText(getApplicationContext(), ringtoneItemInSingleSoundMode.getRingtoneName()+" "+GlavnaActivity.this.getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone) + " " + GlavnaActivity.this.getApplicationContext().getResources().getString(R.string.for_contact) + " " + contactName, Toast.LENGTH_LONG);

                        toast.show();

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toast.cancel();
                                if(interstitialHelper!=null)
                                interstitialHelper.CallInterstitial(GlavnaActivity.this,InterstitialHelper.INTERSTITIAL_ON_SET);
                            }
                        }, 700);
                    }

                } catch (Exception e) {
                }

            }
    }








    /**
     * The translucent flag is cleared and system-bar drawing turned on. Window.setStatusBarColor
     * exists only from Lollipop on, so older versions keep their default color.
     */
    private void setStatusBarColor(int color) {
        Window window = getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
// finally change the color
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(color);
        }
    }




    public void LoaderKlikFunction(View v)
    {
    }
}
