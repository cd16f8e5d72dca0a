/*
 * Runs a match-3 game screen: it hosts the GameView canvas, redraws it on a fixed timer, and
 * drives the splash, level-select, level-info, pause and exit dialogs around it. Tapping an
 * unlocked level sets level, and initLevel writes that level's settings and three 9x9 cell grids
 * into fields before calling gV.startGame(). Progress lives in the Match3Game_PREFS file, and the
 * sound and music switches live in the default preferences. Effects play from one SoundPool and
 * music from a MediaPlayer. Ads come from a Facebook banner and an interstitial chain that falls
 * back from Facebook to Chartboost to AppLovin and then reloads Facebook.
 */
package com.dalretec.candycream;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Activity that is its own OnClickListener for the splash and level-select dialog buttons, routed
 * through onClick by view id; the hundred level buttons use btnLevelsOnClickListener instead. Its
 * fields are shared state read and written by the dialogs, the level setup, the audio methods and
 * the ad callbacks, all on the main thread.
 */
public class MainActivity extends Activity implements OnClickListener {

	/**
	 * True while a level is being played: set when a level button starts one, cleared by the
	 * level-select button and by pause's back-to-menu. playGameMusic and onResume start music only
	 * while it is true.
	 */
	private boolean isPlay;
	/**
	 * Module-music player, created in onCreate; the playback methods use it only when isXMPlay is
	 * true.
	 */
	private ModPlayer myModPlayer = null;
	/**
	 * Holds the Facebook banner; kept GONE on the menus and made VISIBLE only when a level button
	 * starts a level.
	 */
	private RelativeLayout bannerRelative = null;
	/**
	 * Exit confirmation built once in onCreate: Yes finishes the activity, No requests a
	 * self-showing interstitial and closes the dialog. Shown by the back key on the splash and by
	 * the exit button.
	 */
	private AlertDialog backDialog;
	/**
	 * Labels on the level-info dialog that initLevel fills with the level number and its goal.
	 */
	TextView tvLevelTitle, tvLevelInformation,tvLevelInformation2;
	TextView tvLevel;
	com.google.android.gms.ads.InterstitialAd myIntersitialAd;
	/**
	 * Number of levels between game-start interstitials, read from an integer resource in
	 * onCreate. It is the divisor in showAdvertisment_GameStart, so the resource must not be zero.
	 */
	static int showInterstitialEveryXLevel;
	/**
	 * Progress file Match3Game_PREFS; its only key here is HighestLevelUnlocked, written through
	 * editor by setNewHighestLevel.
	 */
	SharedPreferences data;
	Editor editor;
	/**
	 * Handles returned by SoundPool.load in onCreate; playSound maps each SOUND_* constant to
	 * exactly one of these before playing.
	 */
	int sound_swap, sound_swap_invalid, sound_swap_match, sound_swap_match2,
			sound_swap_match3, sound_swap_match4, sound_swap_match5,
			sound_swap_match6, sound_swap_match7, sound_swap_match8,
			sound_swap_match9, sound_swap_match10, sound_level_won,
			sound_level_fail, sound_coin, sound_superspecial_destroy,
			sound_superspecial_create, sound_4_match, sound_t_and_l_shape,
			sound_special_create, sound_choko_remove, sound_choko_grow;

	/**
	 * Default preferences holding the isSoundOn and isMusicOn switches; the toggles write them
	 * back at once with commit.
	 */
	private SharedPreferences prefs = null;
	private Button btn_moreGames, btn_RateUs, btn_exit, btn_music_onoff,
			btn_sound_onoff;
	Button btnPause_continue,btnPause_backtomenu,btnBackToSplash,btnExitlevelInformationDialog;
	private View btn_share;
	/**
	 * Built once in onCreate and reused; menu and pause dialogs are switched with show and hide
	 * rather than rebuilt.
	 */
	Dialog dlgLevels, dlgSplash,dlgPause,dlglevelInformation;
	/**
	 * Level buttons with index i standing for level i+1. setLevelButtons fills indices 0 to 99,
	 * and every loop here reads only the first NUM_OF_LEVELS slots.
	 */
	Button btnLevels[] = new Button[160];
	Button btn_dlgLevel;
	/**
	 * One pool for every sound effect, created with room for 10 simultaneous streams and released
	 * in onDestroy.
	 */
	SoundPool soundpool;
	/**
	 * The game canvas. onCreate sets a separately constructed instance; init later replaces it
	 * with the view inflated from the layout, and all later redraws and isInitiated checks use
	 * that one.
	 */
	GameView gV;

	/**
	 * This method builds a separate Facebook interstitial that shows itself as soon as it loads,
	 * apart from the one cached for showInterstitial. Every call destroys FBInterstitialAd_Menu
	 * and replaces it with a new instance.
	 */
	private void loadFBInterstitialOnly() {
		 // Registers a device with the Facebook ad SDK so it receives test ads.
		 AdSettings.addTestDevice("c5b21c6f355739e4ea44aaf554082a42");
		// Destroying the old instance before replacing it keeps at most one menu interstitial
		// alive at a time.
		if (FBInterstitialAd_Menu != null) {
			FBInterstitialAd_Menu.destroy();
		}
		FBInterstitialAd_Menu = new InterstitialAd(this,
				getString(R.string.InterstitialAd_unit_id));

		// The listener below calls show as soon as the ad arrives, so this ad appears wherever the
		// player is at that moment, unless initLevel has destroyed it first.
		FBInterstitialAd_Menu.loadAd();
		FBInterstitialAd_Menu.setAdListener(new InterstitialAdListener() {

			@Override
			public void onError(Ad ad, AdError error) {
				 // A load error is only logged; this ad has no fallback network, unlike
				 // FBInterstitialAd.
				 Log.e("FB load error:", error.getErrorMessage());

			}

			@Override
			public void onAdLoaded(Ad ad) {
				
			
				FBInterstitialAd_Menu.show();
			

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {

			}

		});

	}

	/**
	 * Banner view, recreated on each showAdmobAdvertisement call.
	 */
	private AdView FBAdView;

	/**
	 * FBInterstitialAd is kept loaded for showInterstitial and reloaded after each dismissal;
	 * FBInterstitialAd_Menu shows itself on load and is destroyed when a level starts. Both use
	 * the same ad unit string.
	 */
	private InterstitialAd FBInterstitialAd_Menu,FBInterstitialAd;
	
	// use a handler to do changes in ui-xml container
	Handler frameHandler = new Handler();
	// change the value to control gaming speed
	final int FRAME_RATE = 25;

	/**
	 * Builds a Facebook 320x50 banner into bannerRelative. removeAllViews runs first so repeated
	 * calls leave exactly one banner child, then loadAd fills it.
	 */
	private void showAdmobAdvertisement() {

		FBAdView = new AdView(this, getString(R.string.BannerAd_unit_id),
				AdSize.BANNER_320_50);
		bannerRelative.removeAllViews();

		bannerRelative.addView(FBAdView);
		FBAdView.loadAd();

	}

	
	/**
	 * Points gV at the canvas from the layout and restarts the redraw loop. Removing any pending
	 * frameUpdate first means a repeated call reschedules the loop instead of starting a second
	 * one beside it.
	 */
	public synchronized void init() {
		gV = (GameView) findViewById(R.id.canvas);

		frameHandler.removeCallbacks(frameUpdate);
		frameHandler.postDelayed(frameUpdate, FRAME_RATE);

	}
	
	


	// redraws the game view every FRAME_RATE milliseconds
	private Runnable frameUpdate = new Runnable() {
		// Each tick drops any other pending post of itself, invalidates gV so it is drawn again,
		// and reposts itself FRAME_RATE ms later; the loop runs until onDestroy clears the
		// handler.
		public synchronized void run() {

			frameHandler.removeCallbacks(frameUpdate);
			gV.invalidate();
			frameHandler.postDelayed(frameUpdate, FRAME_RATE);

		}
	};

	
	/**
	 * Order matters here: dialogs are built before setLevelButtons, which reads dlgLevels;
	 * bannerRelative is found before showAdmobAdvertisement fills it; FBInterstitialAd is created
	 * before cacheInterstitial loads it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Asks for hardware acceleration on the window, matching the hardware layer set on the
		// canvas below.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		
		setContentView(R.layout.activity_game);
		// The ad SDKs are started before any ad call below; sdk is kept so loadAppLovinInterAd can
		// build its dialog later.
		AppBrain.init(this);
		sdk = AppLovinSdk.getInstance(this);
		AppLovinSdk.initializeSdk(this);
		// Registers a test device with AppBrain.
		AppBrain.addTestDevice("2a20880aa7121366");
		// Sets AppLovin banners to refresh every 10 seconds.
		AppLovinSdk.getInstance( getApplicationContext() ).getSettings().setBannerAdRefreshSeconds( 10 );
	
		// Chartboost needs the app ID and signature from string resources, the delegate that
		// carries the fallback chain, and forwarding of each Activity lifecycle call, done in the
		// callbacks below.
		Chartboost.startWithAppId(this,
				getResources().getString(R.string.appId), getResources()
						.getString(R.string.appSignature));

		// Set the logging level.
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(this); 		

		backDialog = new AlertDialog.Builder(this)
				.setMessage("Are you sure you want to exit the game?")
				.setTitle(getString(R.string.app_name))
				.setIcon(R.drawable.icon)
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// Ends the activity; onDestroy then stops the frame loop and
								// releases the audio objects.
								finish();

							}
						})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						
						
						// Declining to exit requests a fresh self-showing Facebook interstitial,
						// replacing any earlier one.
						loadFBInterstitialOnly();
						dialog.dismiss();

					}

				}).create();

		// Missing keys default to true, so a fresh install starts with both sound and music on.
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		isSoundOn = prefs.getBoolean("isSoundOn", true);
		isMusicOn = prefs.getBoolean("isMusicOn", true);
		// Keeps the display awake while this activity is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getIntent().getExtras();

		// Read once; showAdvertisment_GameStart divides the level number by it.
		showInterstitialEveryXLevel = getResources().getInteger(
				R.integer.showEveryXLevel);
		// Effects use the music stream, the same stream whose volume playSound reads to scale each
		// effect.
		soundpool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		sound_swap = soundpool.load(this, R.raw.sfx_swap, 1);
		sound_swap_invalid = soundpool.load(this, R.raw.sfx_swap_invalid, 1);
		sound_swap_match = soundpool.load(this, R.raw.sfx_swap_match, 1);
		sound_swap_match2 = soundpool.load(this, R.raw.sfx_swap_match2, 1);
		sound_swap_match3 = soundpool.load(this, R.raw.sfx_swap_match3, 1);
		sound_swap_match4 = soundpool.load(this, R.raw.sfx_swap_match4, 1);
		sound_swap_match5 = soundpool.load(this, R.raw.sfx_swap_match5, 1);
		sound_swap_match6 = soundpool.load(this, R.raw.sfx_swap_match6, 1);
		sound_swap_match7 = soundpool.load(this, R.raw.sfx_swap_match7, 1);
		sound_swap_match8 = soundpool.load(this, R.raw.sfx_swap_match8, 1);
		sound_swap_match9 = soundpool.load(this, R.raw.sfx_swap_match9, 1);
		sound_swap_match10 = soundpool.load(this, R.raw.sfx_swap_match10, 1);
		sound_level_won = soundpool.load(this, R.raw.sfx_level_won, 1);
		sound_level_fail = soundpool.load(this, R.raw.sfx_level_fail, 1);
		sound_coin = soundpool.load(this, R.raw.sfx_coin, 1);
		sound_superspecial_destroy = soundpool.load(this,
				R.raw.sfx_superspecial_destroy, 1);
		sound_superspecial_create = soundpool.load(this,
				R.raw.sfx_superspecial_create, 1);
		sound_4_match = soundpool.load(this, R.raw.sfx_4_match, 1);
		sound_t_and_l_shape = soundpool.load(this, R.raw.sfx_t_and_l_shape, 1);
		sound_special_create = soundpool.load(this, R.raw.sfx_special_create,
				1);
		sound_choko_remove = soundpool.load(this,
				R.raw.sfx_chokolate_remove, 1);
		sound_choko_grow = soundpool.load(this,
				R.raw.sfx_chokolate_grow, 1);
		// Mode 0 is Context.MODE_PRIVATE.
		data = getSharedPreferences("Match3Game_PREFS", 0);
		editor = data.edit();

		// Defaults to 1, so on a first run only level 1 is unlocked.
		highestLevelUnlocked = data.getInt("HighestLevelUnlocked", 1);

		// Gives gV a value before init runs; this instance is not the view inflated from the
		// layout.
		gV = new GameView(MainActivity.this, null);

		// Renders the canvas into a hardware layer, which fits the constant invalidation by
		// frameUpdate.
		findViewById(R.id.canvas).setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// init runs 1000 ms after onCreate; until then gV is the instance constructed above, and
		// no redraw loop is running.
		frameHandler.postDelayed(new Runnable() {

			public void run() {

				init();

			}
		}, 1000);
		// ==splash dialog========================================
		Typeface type = Typeface.createFromAsset(getAssets(),
				"giddl_font.ttf");

		// Full-screen translucent dialogs sit over the canvas for each menu state; the splash is
		// the first menu.
		dlgSplash = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dlgSplash.setContentView(R.layout.dialog_startscreen);
		// Not cancelable, so the key listener below is what handles back on the splash.
		dlgSplash.setCancelable(false);
		// Sets a listener to be invoked when a key event is dispatched to this
		// dialog.
		dlgSplash.setOnKeyListener(new DialogInterface.OnKeyListener() {
			// Back opens the exit confirmation and is reported as handled; any other key returns
			// false and goes on to default handling.
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				boolean keyBackPressed = false;
				if ((keyCode == KeyEvent.KEYCODE_BACK)) {

					backDialog.show();
					keyBackPressed = true;
				}

				return keyBackPressed;
			}
		});
		// ==levels dialog========================================

		dlgLevels = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dlgLevels.setContentView(R.layout.dialog_levels);
		// Not cancelable; the dialog's own back button returns to the splash through onClick.
		dlgLevels.setCancelable(false);
		// Handled in onClick under buttonLevel_dlg_Back.
		btnBackToSplash = (Button) dlgLevels.findViewById(R.id.buttonLevel_dlg_Back);

		btnBackToSplash.setOnClickListener(this);
		tvLevel = (TextView) dlgLevels.findViewById(R.id.tvLevels_dlg);

		// Set a typeFace font style
		tvLevel.setTypeface(type);
		// for shadow affect: PARAMETERS
		// radius, dx, dy, color
		tvLevel.setShadowLayer(15, 3, 6, Color.BLACK);

		// Opens level select through onClick under buttonLevels_dlg.
		btn_dlgLevel = (Button) dlgSplash.findViewById(R.id.buttonLevels_dlg);

		btn_dlgLevel.setOnClickListener(this);

		btn_moreGames = (Button) dlgSplash
				.findViewById(R.id.button_moreGames);
		btn_moreGames.setOnClickListener(this);
		btn_RateUs = (Button) dlgSplash.findViewById(R.id.button_rateUs);
		btn_RateUs.setOnClickListener(this);
		btn_exit = (Button) dlgSplash.findViewById(R.id.button_exit);
		btn_exit.setOnClickListener(this);
		btn_sound_onoff = (Button) dlgSplash.findViewById(R.id.sound_on_off);
		btn_music_onoff = (Button) dlgSplash.findViewById(R.id.music_on_off);

		btn_sound_onoff.setOnClickListener(this);
		btn_music_onoff.setOnClickListener(this);

		btn_share = dlgSplash.findViewById(R.id.button_share);
		btn_share.setOnClickListener(this);

		// read the 'isMusicOn' and 'isSoundOn'
		 if (isMusicOn) {
			// Sets each toggle's picture from the stored switch, so the buttons match the
			// preferences at launch.
			btn_music_onoff.setBackgroundResource(R.drawable.music_on);

		} else {
			btn_music_onoff.setBackgroundResource(R.drawable.music_off);

		}
		if (isSoundOn) {
			btn_sound_onoff.setBackgroundResource(R.drawable.sound_on);

		} else {
			btn_sound_onoff.setBackgroundResource(R.drawable.sound_off);

		}

		// Level start dialog
				dlglevelInformation = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				// The level-info dialog, shown by initLevel with the goal of the level just
				// chosen.
				dlglevelInformation.setContentView(R.layout.dialog_levelinfo);
				
				tvLevelTitle = (TextView) dlglevelInformation.findViewById(R.id.textViewDIALOG_LEVELSTART_TITLE);
				tvLevelInformation = (TextView) dlglevelInformation.findViewById(R.id.textViewDIALOG_LEVELSTART_Information);
				tvLevelInformation2 = (TextView) dlglevelInformation.findViewById(R.id.textViewDIALOG_LEVELSTART_Information2);
				
				btnExitlevelInformationDialog = (Button) dlglevelInformation.findViewById(R.id.buttonDIALOG_LEVELSTART_START);

				// Start only dismisses the dialog; initLevel had already called gV.startGame()
				// right after showing it.
				btnExitlevelInformationDialog.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
						
						dlglevelInformation.dismiss();
						
					}
				});
				
				tvLevelTitle.setTypeface(type);
				tvLevelTitle.setShadowLayer(15, 3, 6, Color.BLACK);
				
				tvLevelInformation.setTypeface(type);
				tvLevelInformation.setShadowLayer(15, 3, 6, Color.BLACK);
				
				tvLevelInformation2.setTypeface(type);
				tvLevelInformation2.setShadowLayer(15, 3, 6, Color.BLACK);
				// ==pause dialog========================================

				dlgPause = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
				// Pause dialog, opened by onBackPressed during play.
				dlgPause.setContentView(R.layout.dialog_pausescreen);

				btnPause_continue = (Button) dlgPause.findViewById(R.id.buttonPause_dlg_continue);
				btnPause_backtomenu = (Button) dlgPause.findViewById(R.id.buttonPause_dlg_backtomenue);

				btnPause_continue.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
					
						
						// hide keeps the dialog for the next back press; nothing else changes, so
						// play resumes where it was.
						dlgPause.hide();
					}
				});
				
				// Looks up the same back-to-menu button a second time before attaching its
				// listener.
				btnPause_backtomenu = (Button) dlgPause.findViewById(R.id.buttonPause_dlg_backtomenue);

				btnPause_backtomenu.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {
					
						// gV.backToMenu() handles the game side; clearing isPlay next stops
						// onResume from restarting music, and closeAdvertismentNMusic hides the
						// banner and stops any playing music.
						gV.backToMenu();
						dlgPause.hide();
						isPlay = false;
						closeAdvertismentNMusic();
					}
				});
				// Needs dlgLevels' content view, set above, because it looks up the level buttons
				// inside it.
				setLevelButtons();
				

		// Window animation styles; the menu dialogs use one and the info and pause dialogs
		// another.
		dlgSplash.getWindow().getAttributes().windowAnimations = R.style.Cst_DialogAnimation;
		dlgLevels.getWindow().getAttributes().windowAnimations = R.style.Cst_DialogAnimation;
		dlglevelInformation.getWindow().getAttributes().windowAnimations = R.style.Cst_DialogAnimation2;
		dlgPause.getWindow().getAttributes().windowAnimations = R.style.Cst_DialogAnimation2;

		
		// The interstitial used by showInterstitial; it is loaded here and kept ready rather than
		// shown on load.
		FBInterstitialAd= new InterstitialAd(
				this, getString(R.string.InterstitialAd_unit_id));
		
	FBInterstitialAd.setAdListener(new InterstitialAdListener() {
			
			@Override
			public void onError(Ad ad, AdError error) {

				// When Facebook fails, Chartboost's Default location is cached; if that also
				// fails, the delegate falls back to AppLovin, whose listener reloads Facebook.
				Chartboost.cacheInterstitial("Default");
			}
			
			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				
				// Reloads straight after dismissal so the next showInterstitial call can find an
				// ad ready.
				cacheInterstitial();

			}
			
		});
	
	// First load, so an ad may already be ready by the time a game-start interstitial is due.
	cacheInterstitial();

	// Module player created up front, although the playback methods reach it only when isXMPlay is
	// true.
	myModPlayer=new ModPlayer(this, R.raw.ambientlight, true,true);
	bannerRelative = (RelativeLayout) findViewById(R.id.bannerRelative);
	// The banner is requested now but hidden at once; the level buttons make it visible when play
	// starts.
	showAdmobAdvertisement();
	bannerRelative.setVisibility(View.GONE);

	// Created without being started; playGameMusic assigns a fresh player each time it starts
	// music.
	player = MediaPlayer.create(this, R.raw.audio);

	// Requests the self-showing menu interstitial at launch.
	loadFBInterstitialOnly();
	}

	/**
	 * Opens the pause dialog only after gV reports it is initiated. super is not called, so the
	 * back key never closes the activity from here; exiting goes through backDialog.
	 */
	@Override
	public void onBackPressed() {
		if (gV.isInitiated) {
		
			dlgPause.show();
		}
		

	}

	protected void onStart() {
		super.onStart();
		// Chartboost is told of every lifecycle step of this activity, here and in the callbacks
		// below.
		Chartboost.onStart(this);
		
	}

	protected void onStop() {
		super.onStop();
		
		// onPause has already run pauseGameMusic by now, so this call finds player null and
		// changes nothing on the MediaPlayer path.
		pauseGameMusic();
		
		
		
		Chartboost.onStop(this);
		
	}

	protected void onPause() {
		super.onPause();

		// Music stops whenever the activity leaves the foreground; onResume restarts it only if a
		// level is still in play.
		pauseGameMusic();

		Chartboost.onPause(this);

	}

	protected void onDestroy() {
		super.onDestroy();
		Chartboost.onDestroy(this);
		// stops the frame loop, and a pending init() that would start it again
		frameHandler.removeCallbacksAndMessages(null);
		// After release, playSound calls no longer have loaded sounds to play.
		soundpool.release();
		// player may already be null because pauseGameMusic releases and clears it.
		if (player != null) {
			player.release();
			player = null;
		}
	}

	protected void onResume() {
		super.onResume();

		// isMusicOn is checked inside playGameMusic, so both switches must allow music.
		if (isPlay) {
			playGameMusic();
		}
		Chartboost.onResume(this);
	}


	/**
	 * Starts loading the Facebook interstitial. Called at startup and after every Facebook or
	 * Chartboost dismissal and every AppLovin load result.
	 */
	public synchronized void cacheInterstitial() {
		FBInterstitialAd.loadAd();

	}

	/**
	 * Tries the networks in a fixed order: Facebook if loaded, else Chartboost's Default location
	 * if cached, else the AppLovin dialog if ready. When none is ready nothing is shown and the
	 * call returns quietly.
	 */
	public synchronized void showInterstitial() {

	
	
		if (FBInterstitialAd.isAdLoaded()) {

			FBInterstitialAd.show();

		} else {

			// Logs the Facebook-not-ready branch.
			Log.e("inside else", "inside else");
		
			// In this class Chartboost is cached only from the Facebook load error handler, so
			// this branch needs that earlier failure.
			if (Chartboost.hasInterstitial("Default")) {

				
				Chartboost.showInterstitial("Default");
				
			}
			else if (appLovindialog != null && appLovindialog.isAdReadyToDisplay()) {

				// appLovindialog exists only after Chartboost reported a load failure; the null
				// check covers the case where that never happened.
				appLovindialog.show();

			}

		}

	}

	// //////////////////listners

	@Override
	public void onClick(View v) {
		// Dispatches splash and level-select dialog buttons by view id; ids with no case are
		// ignored.
		switch (v.getId()) {
		// Go back to splash
		case R.id.buttonLevel_dlg_Back:
			// Back from level select: splash in front, banner hidden, music stopped.
			dlgSplash.show();
			dlgLevels.hide();
			bannerRelative.setVisibility(View.GONE);
			pauseGameMusic();
			break;
		// Open level select: isPlay is cleared, so onResume and playGameMusic will not start music
		// until a level is chosen.
		case R.id.buttonLevels_dlg:
			dlgLevels.show();
			dlgSplash.hide();
			bannerRelative.setVisibility(View.GONE);
			isPlay =false;
			pauseGameMusic();
			break;
		case R.id.button_moreGames:

			// getAds can return null, in which case the tap does nothing.
			AdService ads = AppBrain.getAds();
			if (ads != null)
			{
			    // Hands the button to AppBrain's offer-wall click handling.
			    ads.setOfferWallClickListener(MainActivity.this, dlgSplash.findViewById(R.id.button_moreGames));
			}
			break;

		case R.id.sound_on_off:

			// Flips the sound switch and saves it with commit, which writes before returning;
			// playSound reads the field on each call.
			if (isSoundOn) {
				isSoundOn = false;
				prefs.edit().putBoolean("isSoundOn", isSoundOn).commit();
			} else {
				isSoundOn = true;
				prefs.edit().putBoolean("isSoundOn", isSoundOn).commit();
			}

			btn_sound_onoff.setBackgroundResource(isSoundOn ? R.drawable.sound_on : R.drawable.sound_off);
			break;

		case R.id.music_on_off:

			if (isMusicOn) {
				// Stops music before clearing the flag, because pauseGameMusic does nothing once
				// isMusicOn is false.
				pauseGameMusic();
				isMusicOn = false;
				prefs.edit().putBoolean("isMusicOn", isMusicOn).commit();
				
			} else {
				// The flag is set before playGameMusic, which checks it; music actually starts
				// only if a level is also in play.
				isMusicOn = true;
				prefs.edit().putBoolean("isMusicOn", isMusicOn).commit();

				playGameMusic();
			}

			btn_music_onoff.setBackgroundResource(isMusicOn ? R.drawable.music_on : R.drawable.music_off);
			break;

		case R.id.button_rateUs:

			// Opens the rating URL from string resources with ACTION_VIEW.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse(getString(R.string.rateUrl))));
			break;
		case R.id.button_share:
			// Plain-text share of the share URL string through a chooser titled Share.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareUrl));
			startActivity(Intent.createChooser(intent, "Share"));
			break;

		case R.id.button_exit:

			// Same confirmation the splash back key opens.
			backDialog.show();

			break;

		}
	}
	
	/**
	 * Hides the banner and stops music; pause's back-to-menu calls it after clearing isPlay.
	 */
	public void closeAdvertismentNMusic(){
		bannerRelative.setVisibility(View.GONE);
		pauseGameMusic();
	}

	/**
	 * Current MediaPlayer; null after pauseGameMusic releases it and before the next start.
	 */
	private MediaPlayer player = null;

	
	/**
	 * Starts music only when the music switch is on and a level is in play. With isXMPlay false,
	 * the MediaPlayer path builds a new player for R.raw.audio, starts it, and makes it loop until
	 * pauseGameMusic stops it.
	 */
	private void playGameMusic() {

		if (isMusicOn) {
			if(isPlay){
				if (isXMPlay) {
					
					myModPlayer.loadNewSong(R.raw.ambientlight, true);
					
				} else {
					player = MediaPlayer.create(this, R.raw.audio);
					player.start();
					player.setLooping(true);
				
				}
			}

		}
	
	}
	
	/**
	 * Stops music only while the music switch is on. On the MediaPlayer path it stops, releases
	 * and clears player, so a second call, as when onPause is followed by onStop, finds null and
	 * does nothing.
	 */
	private void pauseGameMusic() {
		

		if (isMusicOn) {
			if (isXMPlay) {
				myModPlayer.pausePlay();
				
			} else {
				if (player != null) {
				
					player.stop();
					player.release();
					player = null;
					

				}
				
				

			}
		}
	}


	/**
	 * Shows an interstitial on levels that are multiples of showInterstitialEveryXLevel; with a
	 * value of 3, levels 3, 6, 9 and so on show one and the rest do not.
	 */
	public synchronized void showAdvertisment_GameStart() {
		

		if (level % showInterstitialEveryXLevel == 0) {

			showInterstitial();
			

		}
	}
	
	/**
	 * Board size: 9 columns by 9 rows, the bounds of every grid below.
	 */
	final static int 
	NUM_OF_JEWELS_X=9,
	NUM_OF_JEWELS_Y=9
	;
	
	/**
	 * Current level state. initLevel writes map, numOfColors, target, moves and mode for the
	 * chosen level; level is set by the level buttons before initLevel runs, and
	 * highestLevelUnlocked mirrors the stored progress.
	 */
	int 
	highestLevelUnlocked = 0,

	mode = 0,
	level=0,
	map=0, 
	moves = 0,
	target = 0,
	numOfColors = 0	;
	
	
	/**
	 * Ids callers pass to playSound. The values are distinct, so each call plays at most one
	 * effect; 13 has no sound, and any id without a constant plays nothing.
	 */
	final static int
	SOUND_SWAP = 1 ,
	SOUND_SWAP_INVALID = 2 ,
	SOUND_SWAP_MATCH = 3 ,
	SOUND_SWAP_MATCH2 = 4 ,
	SOUND_SWAP_MATCH3 = 5 ,
	SOUND_SWAP_MATCH4 = 6 ,
	SOUND_SWAP_MATCH5 = 7 ,
	SOUND_SWAP_MATCH6 = 8 ,
	SOUND_SWAP_MATCH7 = 9 ,
	SOUND_SWAP_MATCH8 = 10 ,
	SOUND_SWAP_MATCH9 = 11 ,
	SOUND_SWAP_MATCH10 = 12,
	SOUND_T_AND_L_SHAPE = 15 ,
	SOUND_SPECIAL_CREATE = 16 ,
	SOUND_SUPERSPECIAL_CREATE = 14 ,
	SOUND_SUPERSPECIAL_DESTROY = 17 ,
	SOUND_4MATCH = 18 ,
	SOUND_COIN = 19 ,
	SOUND_LEVEL_WON = 20 ,
	SOUND_LEVEL_FAIL = 21 ,
	SOUND_CHOKO_REMOVE = 23,
	SOUND_CHOKO_GROW = 22
	;
	
	/**
	 * Goal kinds; initLevel picks the info text from these, and only BLOCKED and BLOCKED_AND_SCORE
	 * levels fill GeleeArray.
	 */
	final static int
	MODE_VALUE_SCORE =1,
	MODE_VALUE_BLOCKED=2,
	MODE_VALUE_BLOCKED_AND_SCORE=3,
	MODE_VALUE_COLLECT_COINS=4
	;
	
	/**
	 * Levels that have a button, a case in initLevel and a progress value; also the cap used by
	 * setLevelButtons and setNewHighestLevel.
	 */
	final static int NUM_OF_LEVELS=100;
	/**
	 * Per-cell layouts indexed [row i][column j], both 0 to 8, cleared to 0 at the start of every
	 * initLevel. Levels mark cells with 1 or 2 in GeleeArray and with 1 in CoinArray and
	 * ChokoArray.
	 */
	int [][] 
	GeleeArray	= new int[NUM_OF_JEWELS_Y][NUM_OF_JEWELS_X],
	CoinArray	= new int[NUM_OF_JEWELS_Y][NUM_OF_JEWELS_X],
	ChokoArray	= new int[NUM_OF_JEWELS_Y][NUM_OF_JEWELS_X]
	
	;
	/**
	 * Loaded from preferences in onCreate before any use.
	 */
	private boolean isSoundOn = false, isMusicOn = false;
	
	/**
	 * Board layout ids that initLevel stores in map.
	 */
	final static int
	MAP_DEFAULT=0,
	MAP_1=1,
	MAP_2=2,
	MAP_3=3,
	MAP_4=4,
	MAP_5=5,
	MAP_6=6,
	MAP_7=7,
	MAP_8=8,
	MAP_9=9,
	MAP_10=10,
	MAP_11=11,
	MAP_12=12,
	MAP_13=13,
	MAP_14=14,
	MAP_15=15,
	MAP_16=16,
	MAP_17=17,
	MAP_18=18,
	MAP_19=19,
	MAP_20=20,
	MAP_21=21,
	MAP_22=22,
	MAP_23=23,
	MAP_24=24,
	MAP_25=25,
	MAP_26=26,
	MAP_27=27,
	MAP_28=28,
	MAP_29=29,
	MAP_30=30,
	MAP_31=31,
	MAP_32=32
	;
	
	/**
	 * Coin count, written only by COLLECT_COINS levels; initLevel does not reset it between
	 * levels.
	 */
	int 
	numOfCoins	=0
	
	;
	/**
	 * Clears the three grids, then a switch on level writes the level's fields and marked cells; a
	 * level outside 1 to 100 matches no case and keeps the previous fields with empty grids. It
	 * then fills and shows the info dialog, calls gV.startGame() and destroys the menu
	 * interstitial. The caller sets level first, as btnLevelsOnClickListener does.
	 */
	public synchronized void initLevel(){
	
		// Needed because each case writes only its nonzero cells and relies on every other cell
		// already being 0.
		for(int i = 0; i<NUM_OF_JEWELS_Y; i++){
			for(int j = 0;j<NUM_OF_JEWELS_X;j++){
			GeleeArray[i][j] =0;
			CoinArray[i][j] =0;
			ChokoArray[i][j] =0;
			}
		}
		// Each case sets map, numOfColors, target, moves and mode, and some also mark cells or set
		// numOfCoins.
		switch( level){
		
		case 1 :
			map =MAP_DEFAULT;
			numOfColors =7;
			target = 1500;
			moves = 10;
			mode =MODE_VALUE_SCORE;	
			break;
		case 2: 
			map =MAP_2;
			numOfColors =6;
			target = 3500;
			moves = 15;
			mode =MODE_VALUE_SCORE;	
			break;
		case 3: 
			map =MAP_3;
			numOfColors =7;
			target = 4500;
			moves = 20;
			mode =MODE_VALUE_SCORE;	
			break;
		case 4: 
			map =MAP_DEFAULT;
			numOfColors =6;
			target = 1000;
			moves = 15;
			mode =MODE_VALUE_BLOCKED;	
			// Level 4: a 3x3 block at rows and columns 3 to 5, 9 cells set to 1.
			GeleeArray[3][3] =1;
			GeleeArray[3][4] =1;
			GeleeArray[3][5] =1;
			GeleeArray[4][3] =1;
			GeleeArray[4][4] =1;
			GeleeArray[4][5] =1;
			GeleeArray[5][3] =1;
			GeleeArray[5][4] =1;
			GeleeArray[5][5] =1;
			break;
		case 5: 
			map =MAP_4;
			numOfColors =6;
			target = 6500;
			moves = 15;
			mode =MODE_VALUE_SCORE;	
			break;
		case 6: 
			map =MAP_3;
			numOfColors =6;
			target = 7500;
			moves = 15;
			mode =MODE_VALUE_BLOCKED_AND_SCORE;	
			// Level 6 marks the same 9-cell center block as level 4 but needs a score of 7500 too.
			GeleeArray[3][3] =1;
			GeleeArray[3][4] =1;
			GeleeArray[3][5] =1;
			GeleeArray[4][3] =1;
			GeleeArray[4][4] =1;
			GeleeArray[4][5] =1;
			GeleeArray[5][3] =1;
			GeleeArray[5][4] =1;
			GeleeArray[5][5] =1;
			break;
		case 7: 
			map =MAP_5;
			numOfColors =7;
			target = 9500;
			moves = 20;
			mode =MODE_VALUE_SCORE;	
			break;
		case 8: 
			map =MAP_6;
			numOfColors =6;
			target = 1000;
			moves = 25;
			mode =MODE_VALUE_COLLECT_COINS;	
			// Level 8: one coin cell at row 4, column 3.
			numOfCoins =1;
			CoinArray[4][3] =1;		
			break;
		case 9: 
			map =MAP_7;
			numOfColors =7;
			target = 12500;
			moves = 28;
			mode =MODE_VALUE_SCORE;	
			break;
		case 10: 
			map =MAP_8;
			numOfColors =6;
			target = 15000;
			moves = 25;
			mode =MODE_VALUE_SCORE;	
			break;
		case 11: 
			map =MAP_9;
			numOfColors =5;
			target = 16500;
			moves = 25;
			mode =MODE_VALUE_SCORE;	
			
			// Level 11: four cells on row 4 at columns 1, 3, 5 and 7.
			ChokoArray[4][1]=1;
			ChokoArray[4][3]=1;
			ChokoArray[4][5]=1;
			ChokoArray[4][7]=1;
			
			break;
		case 12: 
			map =MAP_10;
			numOfColors =6;
			target = 17500;
			moves = 30;
			mode =MODE_VALUE_SCORE;	
			break;
		case 13: 
			map =MAP_11;
			numOfColors =5;
			target = 18000;
			moves = 35;
			mode =MODE_VALUE_SCORE;	
			break;
		case 14: 
			map =MAP_12;
			numOfColors =6;
			target = 2000;
			moves = 35;
			mode =MODE_VALUE_BLOCKED;	
			// Level 14: rows 3 to 5, columns 1 to 7 (j greater than 0 and below 8), giving 3 x 7 =
			// 21 cells at 2.
			for(int i = 0; i<NUM_OF_JEWELS_Y; i++){
				for(int j = 0;j<NUM_OF_JEWELS_X;j++){
					if((i==3 || i==4 || i==5)&& j>0 && j <NUM_OF_JEWELS_X-1 ){
						
						GeleeArray[i][j] = 2;
						
					}
				}
			}		
			break;
		case 15: 
			map =MAP_13;
			numOfColors =5;
			target = 19000;
			moves = 30;
			mode =MODE_VALUE_SCORE;	
			break;
		case 16: 
			map =MAP_14;
			numOfColors =6;
			target = 20000;
			moves = 25;
			mode =MODE_VALUE_BLOCKED_AND_SCORE;	
			// Level 16: rows 3 to 5 across columns 1 to 6, 18 cells at 2.
			GeleeArray[3][1] =2;
			GeleeArray[4][1] =2;
			GeleeArray[5][1] =2;
			
			GeleeArray[3][2] =2;
			GeleeArray[3][3] =2;
			GeleeArray[3][4] =2;
			GeleeArray[3][5] =2;
			
			GeleeArray[4][2] =2;
			GeleeArray[4][3] =2;
			GeleeArray[4][4] =2;
			GeleeArray[4][5] =2;
			
			GeleeArray[5][2] =2;
			GeleeArray[5][3] =2;
			GeleeArray[5][4] =2;
			GeleeArray[5][5] =2;
			
			GeleeArray[3][6] =2;
			GeleeArray[4][6] =2;
			GeleeArray[5][6] =2;
			
			break;
		case 17: 
			map =MAP_15;
			numOfColors =5;
			target = 20500;
			moves = 35;
			mode =MODE_VALUE_SCORE;	
			break;
		case 18: 
			map =MAP_16;
			numOfColors =5;
			target = 1000;
			moves = 30;
			mode =MODE_VALUE_COLLECT_COINS;
			numOfCoins =2;
			CoinArray[4][2]=1;
			break;
		case 19: 
			map =MAP_17;
			numOfColors =6;
			target = 21000;
			moves = 30;
			mode =MODE_VALUE_SCORE;	
			break;
		case 20: 
			map =MAP_18;
			numOfColors =6;
			target = 25000;
			moves = 30;
			mode =MODE_VALUE_SCORE;
			break;
		case 21: 
			map =MAP_19;
			numOfColors =6;
			target = 26000;
			moves = 35;
			mode =MODE_VALUE_SCORE;
			
			// Level 21: a plus of 5 cells centered on row 4, column 3.
			ChokoArray[3][3]=1;
			
			ChokoArray[4][2]=1;
			ChokoArray[4][3]=1;
			ChokoArray[4][4]=1;
			
			ChokoArray[5][3]=1;
			
			break;
		case 22: 
			map =MAP_20;
			numOfColors =7;
			target = 27000;
			moves = 45;
			mode =MODE_VALUE_SCORE;
			break;
		case 23: 
			map =MAP_21;
			numOfColors =6;
			target = 28000;
			moves = 35;
			mode =MODE_VALUE_SCORE;
			break;
		case 24: 
			map =MAP_22;
			numOfColors =6;
			target = 2000;
			moves = 45;
			mode =MODE_VALUE_BLOCKED;
			// Level 24: every cell is set to 2, then the 32 border cells and the inner corners
			// (1,1), (1,7), (7,1) and (7,7) are cleared. NUM_OF_JEWELS_X-(NUM_OF_JEWELS_X-1) is 1
			// and NUM_OF_JEWELS_Y-2 is 7, so 81 - 32 - 4 = 45 cells stay at 2.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					GeleeArray[i][j]=2;
					
					// clear the borders and the four inner corners
					if(
							
							(i==0||
									i==(NUM_OF_JEWELS_Y-1)||
									j==0 ||
									j==(NUM_OF_JEWELS_X-1) ||
									
									((i==1)&&(j==(NUM_OF_JEWELS_X-(NUM_OF_JEWELS_X-1)))) ||
									((i==(NUM_OF_JEWELS_Y-2))&& j==((NUM_OF_JEWELS_X-(NUM_OF_JEWELS_X-1)))) ||
									((i==1)&&(j==(NUM_OF_JEWELS_X-2))) ||
									((i==(NUM_OF_JEWELS_Y-2))&& j==(NUM_OF_JEWELS_X-2))
							
							))
					{
						GeleeArray[i][j]=0;
						
					}
				}
			}
			break;
		case 25: 
			map =MAP_23;
			numOfColors =6;
			target = 30000;
			moves = 40;
			mode =MODE_VALUE_SCORE;
			
			break;
		case 26: 
			map =MAP_24;
			numOfColors =6;
			target = 31000;
			moves = 45;
			mode =MODE_VALUE_BLOCKED_AND_SCORE;
			// Level 26: every cell is set to 1, the border is cleared to leave the 49 interior
			// cells, and a second test removes more.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					GeleeArray[i][j]=1;
					
					// kick the jewels on the borders 0,8 
					if(
							(i==0||i==(NUM_OF_JEWELS_Y-1)||j==0|| j==(NUM_OF_JEWELS_X-1))
							)
					{
						GeleeArray[i][j]=0;
						
					}
					
					//kick the jewels to form specific shape 
					if(
							
							((i==1&& j==1)	||	(i==1&&j==2)	||	(i==2&&j==1)) ||
							((i==6&& j==1)	||	(i==7&&j==1)	||	(i==7&&j==2)) ||
							((i==1&& j==6)	||	(i==1&&j==7)	||	(i==2&&j==7)) ||
							((i==6&& j==7)	||	(i==7&&j==7)	||	(i==7&&j==6))
							
							)
					{
						// Clears three-cell L shapes in the four inner corners, 12 cells, leaving
						// 37 of the 49 interior cells at 1.
						GeleeArray[i][j]=0;
						
					}
				}
			}
			
			break;
		case 27: 
			map =MAP_25;
			numOfColors =6;
			target = 32000;
			moves = 55;
			mode =MODE_VALUE_SCORE;
			break;
		case 28: 
			map =MAP_26;
			numOfColors =6;
			target = 1000;
			moves = 30;
			mode =MODE_VALUE_COLLECT_COINS;
			numOfCoins =3;
			CoinArray[4][1]=1;
			break;
		case 29: 
			map =MAP_27;
			numOfColors =7;
			target = 33000;
			moves = 40;
			mode =MODE_VALUE_SCORE;
			break;
		case 30: 
			map =MAP_28;
			numOfColors =6;
			target = 38000;
			moves = 35;
			mode =MODE_VALUE_SCORE;
			break;
		case 31: 
			map =MAP_29;
			numOfColors =6;
			target = 39000;
			moves = 35;
			mode =MODE_VALUE_SCORE;
			
			ChokoArray[3][8]=1;
			ChokoArray[4][8]=1;
			ChokoArray[5][8]=1;
			ChokoArray[6][8]=1;
			ChokoArray[7][8]=1;
			
			ChokoArray[1][0]=1;
			ChokoArray[2][0]=1;
			ChokoArray[3][0]=1;
			ChokoArray[4][0]=1;
			ChokoArray[5][0]=1;
			ChokoArray[6][0]=1;
			break;
		case 32: 
			map =MAP_30;
			numOfColors =5;
			target = 40000;
			moves = 28;
			mode =MODE_VALUE_SCORE;
			break;
		case 33: 
			map =MAP_31;
			numOfColors =5;
			target = 41000;
			moves = 25;
			mode =MODE_VALUE_SCORE;
			break;
		case 34: 
			map =MAP_32;
			numOfColors =6;
			target = 1000;
			moves = 35;
			mode =MODE_VALUE_BLOCKED;
			// Level 34: every cell is set to 1, then 30 listed cells are cleared, including all of
			// columns 0 and 8, so 51 cells stay at 1.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					GeleeArray[i][j]=1;
					
					// kick the jewels on the borders 0,8 
					if(
							((i==1 && j==0)||(i==1 && j==1))|| 
							((i==3 && j==0)||(i==3 && j==1))||
							((i==5 && j==0)||(i==5 && j==1))||
							((i==7 && j==0)||(i==7 && j==1))||
							
							((i==0 && j==7)||(i==0 && j==8))||
							((i==1 && j==8)||(i==2 && j==8))||
							((i==8 && j==8)||(i==8 && j==7))||
							((i==7 && j==8)||(i==6 && j==8)) ||
							
							((i==0 && j==0)||(i==2 && j==0))||
							((i==4 && j==0)||(i==6 && j==0))||
							((i==8 && j==0)||(i==0 && j==6))||
							((i==1 && j==7)||(i==2 && j==7))||
							
							((i==3 && j==8)||(i==4 && j==8))||
							((i==5 && j==8)||(i==6 && j==7))||
							((i==7 && j==7)||(i==8 && j==6)))
							
					{
						GeleeArray[i][j]=0;
						
					}
				}
			}
			break;
		case 35: 
			map =MAP_DEFAULT;
			numOfColors =5;
			target = 42000;
			moves = 35;
			mode =MODE_VALUE_SCORE;

			break;
		case 36: 
			map =MAP_2;
			numOfColors =6;
			target = 43000;
			moves = 50;
			mode =MODE_VALUE_BLOCKED_AND_SCORE;	

			GeleeArray[1][2] =2;
			GeleeArray[2][2] =2;
			GeleeArray[6][2] =2;
			GeleeArray[7][2] =2;
			
			// Level 36: rows 3 to 5, columns 1 to 7 give 21 cells; with the eight single writes
			// above and below, 29 cells hold 2.
			for(int i=3;i<6;i++){
				for(int j=1; j<NUM_OF_JEWELS_X-1; j++){
				GeleeArray[i][j] =2;
				}
			}
			GeleeArray[1][6] =2;
			GeleeArray[2][6] =2;
			GeleeArray[6][6] =2;
			GeleeArray[7][6] =2;
			
			break;
		case 37: 
			map =MAP_3;
			numOfColors =6;
			target = 44000;
			moves = 35;
			mode =MODE_VALUE_SCORE;
			
			// Level 37: rows 1 and 7 and columns 1 and 7 are marked, 9 + 9 + 9 + 9 - 4 crossings =
			// 32 cells.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					
					if( (i==1||i==7||j==1||j==7)){
						
					ChokoArray[i][j]=1;
					}
				}
			}
			
			// Clears the eight line ends that touch the board edge, leaving 24 marked cells in a
			// frame with crossing corners.
			ChokoArray[1][0]=0;
			ChokoArray[0][1]=0;
			ChokoArray[7][0]=0;
			ChokoArray[8][1]=0;
			ChokoArray[0][7]=0;
			ChokoArray[1][8]=0;
			ChokoArray[8][7]=0;
			ChokoArray[7][8]=0;
			
			
			break;
		case 38: 
			map =MAP_4;
			numOfColors =5;
			target = 1000;
			moves = 30;
			mode =MODE_VALUE_COLLECT_COINS;
			// Level 38 sets a coin count without marking any CoinArray cell.
			numOfCoins =4;			
			break;
		case 39: 
			map =MAP_5;
			numOfColors =6;
			target = 45000;
			moves = 55;
			mode =MODE_VALUE_SCORE;
			
			// Level 39: the 3x3 center block, rows and columns 3 to 5, 9 cells.
			ChokoArray[3][3]=1;
			ChokoArray[4][3]=1;
			ChokoArray[5][3]=1;
			ChokoArray[3][4]=1;
			ChokoArray[4][4]=1;
			ChokoArray[5][4]=1;
			ChokoArray[3][5]=1;
			ChokoArray[4][5]=1;
			ChokoArray[5][5]=1;
			
			break;
		case 40: 
			map =MAP_6;
			numOfColors =5;
			target = 50000;
			moves = 35;
			mode =MODE_VALUE_SCORE;
			break;
		case 41: 
			map =MAP_7;
			numOfColors =6;
			target = 51000;
			moves = 45;
			mode =MODE_VALUE_SCORE;
			
			// Level 41: columns 0 to 6 of the top and bottom rows, 14 cells.
			ChokoArray[0][0]=1;
			ChokoArray[0][1]=1;
			ChokoArray[0][2]=1;
			ChokoArray[0][3]=1;
			ChokoArray[0][4]=1;
			ChokoArray[0][5]=1;
			ChokoArray[0][6]=1;
			
			ChokoArray[8][0]=1;
			ChokoArray[8][1]=1;
			ChokoArray[8][2]=1;
			ChokoArray[8][3]=1;
			ChokoArray[8][4]=1;
			ChokoArray[8][5]=1;
			ChokoArray[8][6]=1;

			break;
		case 42: 
			map =MAP_8;
			numOfColors =6;
			target = 52000;
			moves = 60;
			mode =MODE_VALUE_SCORE;

			// Level 42: (2,5) is written twice, so 13 distinct cells are marked.
			ChokoArray[0][6]=1;
			ChokoArray[1][7]=1;
			ChokoArray[2][7]=1;
			ChokoArray[2][6]=1;
			
			ChokoArray[2][5]=1;
			ChokoArray[2][5]=1;
			ChokoArray[3][5]=1;
			ChokoArray[4][5]=1;
			ChokoArray[5][5]=1;
			ChokoArray[6][5]=1;
			
			ChokoArray[6][6]=1;
			ChokoArray[8][6]=1;
			
			ChokoArray[7][7]=1;
			ChokoArray[6][7]=1;			
			break;
		case 43: 
			map =MAP_9;
			numOfColors =5;
			target = 53000;
			moves = 40;
			mode =MODE_VALUE_SCORE;
			
			// Level 43: three cells down from each of the four corners, 12 cells.
			ChokoArray[0][0]=1;
			ChokoArray[1][0]=1;
			ChokoArray[2][0]=1;
			
			ChokoArray[6][0]=1;
			ChokoArray[7][0]=1;
			ChokoArray[8][0]=1;
			
			ChokoArray[0][8]=1;
			ChokoArray[1][8]=1;
			ChokoArray[2][8]=1;
			
			ChokoArray[6][8]=1;
			ChokoArray[7][8]=1;
			ChokoArray[8][8]=1;


			break;
		case 44: 
			map =MAP_10;
			numOfColors =6;
			target = 2000;
			moves = 40;
			mode =MODE_VALUE_BLOCKED;
			// Level 44: every cell is set to 1, then 36 are cleared: column 0 rows 0 to 2 and 6 to
			// 8, plus rows 0 to 2 and 6 to 8 across columns 4 to 8. That leaves 45 cells at 1.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					GeleeArray[i][j]=1;
					
					// kick the jewels on the borders 0,8 
					if(
							
							
							(i==0&&j==0)	||	
							(i==1&&j==0)	||	
							(i==2&&j==0)	||
							
							(i==6&&j==0)	||	
							(i==7&&j==0)	||	
							(i==8&&j==0)	||	
							
							
							
							
							
							(i==0&&j==4)	||	
							(i==1&&j==4)	||	
							(i==2&&j==4)	||
							
							(i==0&&j==5)	||	
							(i==1&&j==5)	||	
							(i==2&&j==5)	||
							
							(i==0&&j==6)	||	
							(i==1&&j==6)	||	
							(i==2&&j==6)	||
							
							(i==0&&j==7)	||	
							(i==1&&j==7)	||	
							(i==2&&j==7)	||
							
							(i==0&&j==8)	||	
							(i==1&&j==8)	||	
							(i==2&&j==8)	||
							
							
							(i==6&&j==4)	||	
							(i==7&&j==4)	||	
							(i==8&&j==4)	||
							
							(i==6&&j==5)	||	
							(i==7&&j==5)	||	
							(i==8&&j==5)	||
							
							(i==6&&j==6)	||	
							(i==7&&j==6)	||	
							(i==8&&j==6)	||
							
							(i==6&&j==7)	||	
							(i==7&&j==7)	||	
							(i==8&&j==7)	||
							
							(i==6&&j==8)	||	
							(i==7&&j==8)	||	
							(i==8&&j==8)	)
							
					{
						GeleeArray[i][j]=0;
						
					}
				}
			}
			
			break;
		case 45: 
			map =MAP_11;
			numOfColors =6;
			target = 54000;
			moves = 60;
			mode =MODE_VALUE_SCORE;

			
			
			// Level 45: a plus of 5 cells centered on row 4, column 4.
			ChokoArray[5][4]=1;
			
			
			ChokoArray[4][3]=1;
			ChokoArray[4][4]=1;
			ChokoArray[4][5]=1;
			
			ChokoArray[3][4]=1;
			
			
			break;
		case 46: 
			map =MAP_12;
			numOfColors =6;
			target = 55000;
			moves = 50;
			mode =MODE_VALUE_BLOCKED_AND_SCORE;

			// Level 46: rows 3 to 5, columns 1 to 6 (j below 7), 18 cells at 2.
			for(int i=3;i<6;i++){
				for(int j=1; j<NUM_OF_JEWELS_X-2; j++){
				GeleeArray[i][j] =2;
				}
			}

			break;
		case 47: 
			map =MAP_13;
			numOfColors =6;
			target = 56000;
			moves = 60;
			mode =MODE_VALUE_SCORE;

			break;
		case 48: 
			map =MAP_14;
			numOfColors =6;
			target = 1000;
			moves = 55;
			mode =MODE_VALUE_COLLECT_COINS;
			numOfCoins =4;	

			break;
		case 49: 
			map =MAP_15;
			numOfColors =5;
			target = 57000;
			moves = 45;
			mode =MODE_VALUE_SCORE;
			break;
		case 50: 
			map =MAP_16;
			numOfColors =6;
			target = 60000;
			moves = 60;
			mode =MODE_VALUE_SCORE;
			
			// Level 50: a four-cell hook at the top and its mirror at the bottom, 8 cells.
			ChokoArray[0][3]=1;
			ChokoArray[1][3]=1;
			ChokoArray[1][4]=1;
			ChokoArray[1][5]=1;
			
			ChokoArray[8][3]=1;
			ChokoArray[7][3]=1;
			ChokoArray[7][4]=1;
			ChokoArray[7][5]=1;
			 
			break;
		case 51: 
			map =MAP_17;
			numOfColors =6;
			target = 61000;
			moves = 50;
			mode =MODE_VALUE_SCORE;
			
			ChokoArray[0][8]=1;
			ChokoArray[0][7]=1;
			ChokoArray[0][6]=1;
			ChokoArray[0][5]=1;
			ChokoArray[0][4]=1;
			ChokoArray[0][3]=1;
			
			// Level 51: the loop marks all of rows 0, 1, 7 and 8, 36 cells, which already covers
			// the six row-0 writes above.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					if((
							(i==0||i==NUM_OF_JEWELS_Y-1||
							i==1||i==NUM_OF_JEWELS_Y-2))
							)
							
					{
						ChokoArray[i][j]=1;
						
					}
				}
			}
			// Two cells are then cleared, leaving 34 marked.
			ChokoArray[1][8]=0;
			ChokoArray[7][8]=0;
			
			break;
		case 52: 
			map =MAP_18;
			numOfColors =5;
			target = 62000;
			moves = 45;
			mode =MODE_VALUE_SCORE;
			
			break;
		case 53: 
			map =MAP_19;
			numOfColors =6;
			target = 63000;
			moves = 45;
			mode =MODE_VALUE_SCORE;
			
			break;
		case 54: 
			map =MAP_20;
			numOfColors =6;
			target = 2000;
			moves = 40;
			mode =MODE_VALUE_BLOCKED;

			
			
			
			//outer domain
			GeleeArray[4][1]=2;
			// Together with the (4,1) write above, the outer group marks 11 distinct cells, since
			// (1,4) is written twice; the inner group adds 6 more, for 17 cells at 2.
			GeleeArray[3][2]=2;
			GeleeArray[5][2]=2;
			GeleeArray[2][3]=2;
			GeleeArray[6][3]=2;
			GeleeArray[1][4]=2;
			GeleeArray[1][4]=2;
			GeleeArray[2][5]=2;
			GeleeArray[6][5]=2;
			GeleeArray[3][6]=2;
			GeleeArray[5][6]=2;
			GeleeArray[4][7]=2;
			
			
			//inner domain
			GeleeArray[4][3]=2;
			GeleeArray[3][4]=2;
			GeleeArray[4][4]=2;
			GeleeArray[5][4]=2;
			GeleeArray[4][5]=2;
			GeleeArray[7][4]=2;

			
			
			
			
			break;
		case 55: 
			map =MAP_21;
			numOfColors =5;
			target = 64000;
			moves = 45;
			mode =MODE_VALUE_SCORE;
			
			break;
		case 56: 
			map =MAP_22;
			numOfColors =6;
			target = 65000;
			moves = 45;
			mode =MODE_VALUE_BLOCKED_AND_SCORE;
			// Level 56: for i from 2 to 6 the loop marks columns 2 and 6 and rows 2 and 6, the
			// 16-cell edge of a 5x5 square; the center (4,4) makes 17.
			for(int i=2;i<7;i++){
				GeleeArray[i][2] =2;
				GeleeArray[i][6] =2;
				GeleeArray[2][i] =2;
				GeleeArray[6][i] =2;
				}
			GeleeArray[4][4] =2;

			
			
			break;
		case 57: 
			map =MAP_23;
			numOfColors =5;
			target = 66000;
			moves = 45;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 58: 
			map =MAP_24;
			numOfColors =6;
			target = 1000;
			moves = 55;
			mode =MODE_VALUE_COLLECT_COINS;
			numOfCoins =4;	
			
			break;
		case 59: 
			map =MAP_25;
			numOfColors =6;
			target = 67000;
			moves = 55;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 60: 
			map =MAP_26;
			numOfColors =5;
			target = 70000;
			moves = 45;
			mode =MODE_VALUE_SCORE;
			
			break;
		case 61: 
			map =MAP_27;
			numOfColors =6;
			target = 71000;
			moves = 55;
			mode =MODE_VALUE_SCORE;
			
			// Level 61: columns 0 and 1 except (0,0) and (8,0), 16 cells.
			ChokoArray[0][1]=1;
			ChokoArray[1][1]=1;
			ChokoArray[2][0]=1;
			ChokoArray[2][1]=1;
			ChokoArray[1][0]=1;
			ChokoArray[3][0]=1;
			ChokoArray[4][0]=1;
			ChokoArray[5][0]=1;
			ChokoArray[3][1]=1;
			ChokoArray[4][1]=1;
			ChokoArray[5][1]=1;
			ChokoArray[7][0]=1;
			ChokoArray[8][1]=1;
			ChokoArray[7][1]=1;
			ChokoArray[6][0]=1;
			ChokoArray[6][1]=1;
			
			break;
		case 62: 
			map =MAP_28;
			numOfColors =6;
			target = 72000;
			moves = 65;
			mode =MODE_VALUE_SCORE;
			
			break;
		case 63: 
			map =MAP_29;
			numOfColors =6;
			target = 73000;
			moves = 60;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 64: 
			map =MAP_30;
			numOfColors =6;
			target = 2000;
			moves = 40;
			mode =MODE_VALUE_BLOCKED;

			
			
			// Level 64: every cell is set to 2, then column 0, columns 6 to 8 and six cells of
			// columns 4 and 5 are cleared. Columns 1 to 5 hold 45 cells, and 45 - 6 = 39 stay at
			// 2.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					GeleeArray[i][j]=2;
					
					//   kick the jewels on the borders 0,8 and upper the row 5
					if( (j==0)||	
						(j>5)	||	
						(i==0&&j==4)	||	
						(i==0&&j==5)	||	
						(i==1&&j==5)	||	
						
						(i==8&&j==4)	||	
						(i==7&&j==5)	||	
						(i==8&&j==5)	)
							
					{
						GeleeArray[i][j]=0;
						
					}
				}
			}
			break;
		case 65: 
			map =MAP_31;
			numOfColors =6;
			target = 74000;
			moves = 60;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 66: 
			map =MAP_32;
			numOfColors =6;
			target = 75000;
			moves = 65;
			mode =MODE_VALUE_BLOCKED_AND_SCORE	;
			//outer domain
			GeleeArray[4][1]=2;
			// Level 66: the outer group marks 11 distinct cells, the middle group 8 and the center
			// group 6, 25 cells at 2 with no overlap.
			GeleeArray[3][2]=2;
			GeleeArray[5][2]=2;
			GeleeArray[2][3]=2;
			GeleeArray[6][3]=2;
			GeleeArray[1][4]=2;
			GeleeArray[1][4]=2;
			GeleeArray[2][5]=2;
			GeleeArray[6][5]=2;
			GeleeArray[3][6]=2;
			GeleeArray[5][6]=2;
			GeleeArray[4][7]=2;
			
			
			//inner domain
			GeleeArray[4][2]=2;
			GeleeArray[3][3]=2;
			GeleeArray[5][3]=2;
			GeleeArray[2][4]=2;
			GeleeArray[6][4]=2;
			GeleeArray[3][5]=2;
			GeleeArray[5][5]=2;
			GeleeArray[4][6]=2;
			
			GeleeArray[4][3]=2;
			GeleeArray[3][4]=2;
			GeleeArray[4][4]=2;
			GeleeArray[5][4]=2;
			GeleeArray[4][5]=2;
			GeleeArray[7][4]=2;
			
			
			break;
		case 67: 
			map =MAP_DEFAULT;
			numOfColors =6;
			target = 76000;
			moves = 60;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 68: 
			map =MAP_2;
			numOfColors =6;
			target = 1000;
			moves = 55;
			mode =MODE_VALUE_COLLECT_COINS;
			numOfCoins =2;	
			
			break;
		case 69: 
			map =MAP_3;
			numOfColors =6;
			target = 77000;
			moves = 70;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 70: 
			map =MAP_4;
			numOfColors =6;
			target = 80000;
			moves = 65;
			mode =MODE_VALUE_SCORE;
			
			// Level 70: rows 3 to 5 across columns 2 to 6, 15 cells.
			ChokoArray[3][2]=1;
			ChokoArray[4][2]=1;
			ChokoArray[5][2]=1;
			
			ChokoArray[3][3]=1;
			ChokoArray[4][3]=1;
			ChokoArray[5][3]=1;
			
			ChokoArray[3][4]=1;
			ChokoArray[4][4]=1;
			ChokoArray[5][4]=1;
			
			ChokoArray[3][5]=1;
			ChokoArray[4][5]=1;
			ChokoArray[5][5]=1;
			
			ChokoArray[3][6]=1;
			ChokoArray[4][6]=1;
			ChokoArray[5][6]=1;
			
			
			break;
		case 71: 
			map =MAP_5;
			numOfColors =6;
			target = 81000;
			moves = 80;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 72: 
			map =MAP_6;
			numOfColors =6;
			target = 82000;
			moves = 85;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 73: 
			map =MAP_7;
			numOfColors =5;
			target = 83000;
			moves = 65;
			mode =MODE_VALUE_SCORE;
			
			break;
		case 74: 
			map =MAP_8;
			numOfColors =6;
			target = 2000;
			moves = 50;
			mode =MODE_VALUE_BLOCKED;

			// Level 74: every cell is set to 1, then all of column 8 and 8 cells in columns 6 and
			// 7 are cleared, 17 in all, leaving 64 at 1.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					GeleeArray[i][j]=1;
					
					// clear the last column and a few cells next to it
					if( (i==0&&j==7)||	
						(i==8&&j==7)	||	
						(j==8)	||	
						(i==3&&j==6)	||	
						(i==4&&j==6)	||	
						(i==5&&j==6)	||	
						(i==3&&j==7)	||	
						(i==4&&j==7)	||	
						(i==5&&j==7)	)
							
					{
						GeleeArray[i][j]=0;
						
					}
				}
			}
			break;
		case 75: 
			map =MAP_9;
			numOfColors =6;
			target = 84000;
			moves = 75;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 76: 
			map =MAP_10;
			numOfColors =6;
			target = 85000;
			moves = 90;
			mode =MODE_VALUE_BLOCKED_AND_SCORE;
			// Level 76 clears the same 36 cells as level 44, leaving 45 at 1, but with a score
			// goal as well.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					GeleeArray[i][j]=1;
					
					// kick the jewels on the borders 0,8 
					if(
							
							
							(i==0&&j==0)	||	
							(i==1&&j==0)	||	
							(i==2&&j==0)	||
							
							(i==6&&j==0)	||	
							(i==7&&j==0)	||	
							(i==8&&j==0)	||	
							
							
							
							
							
							(i==0&&j==4)	||	
							(i==1&&j==4)	||	
							(i==2&&j==4)	||
							
							(i==0&&j==5)	||	
							(i==1&&j==5)	||	
							(i==2&&j==5)	||
							
							(i==0&&j==6)	||	
							(i==1&&j==6)	||	
							(i==2&&j==6)	||
							
							(i==0&&j==7)	||	
							(i==1&&j==7)	||	
							(i==2&&j==7)	||
							
							(i==0&&j==8)	||	
							(i==1&&j==8)	||	
							(i==2&&j==8)	||
							
							
							(i==6&&j==4)	||	
							(i==7&&j==4)	||	
							(i==8&&j==4)	||
							
							(i==6&&j==5)	||	
							(i==7&&j==5)	||	
							(i==8&&j==5)	||
							
							(i==6&&j==6)	||	
							(i==7&&j==6)	||	
							(i==8&&j==6)	||
							
							(i==6&&j==7)	||	
							(i==7&&j==7)	||	
							(i==8&&j==7)	||
							
							(i==6&&j==8)	||	
							(i==7&&j==8)	||	
							(i==8&&j==8)	)
							
					{
						GeleeArray[i][j]=0;
						
					}
				}
			}
			
			break;
		case 77: 
			map =MAP_11;
			numOfColors =6;
			target = 86000;
			moves = 85;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 78: 
			map =MAP_12;
			numOfColors =5;
			target = 1000;
			moves = 55;
			mode =MODE_VALUE_COLLECT_COINS;
			// Level 78: one coin cell at row 4, column 1.
			CoinArray[4][1]=1;
			numOfCoins =5;	
			
			break;
		case 79: 
			map =MAP_13;
			numOfColors =5;
			target = 87000;
			moves = 65;
			mode =MODE_VALUE_SCORE;
			
			// Level 79: 3x2 blocks at the top-right and bottom-right corners, 12 cells.
			ChokoArray[0][8]=1;
			ChokoArray[1][8]=1;
			ChokoArray[2][8]=1;
			
			ChokoArray[0][7]=1;
			ChokoArray[1][7]=1;
			ChokoArray[2][7]=1;


			ChokoArray[6][8]=1;
			ChokoArray[7][8]=1;
			ChokoArray[8][8]=1;
			
			ChokoArray[6][7]=1;
			ChokoArray[7][7]=1;
			ChokoArray[8][7]=1;
			
			
			break;
		case 80: 
			map =MAP_14;
			numOfColors =6;
			target = 90000;
			moves = 95;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 81: 
			map =MAP_15;
			numOfColors =6;
			target = 91000;
			moves = 95;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 82: 
			map =MAP_16;
			numOfColors =6;
			target = 92000;
			moves = 105;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 83: 
			map =MAP_17;
			numOfColors =6;
			target = 93000;
			moves = 105;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 84: 
			map =MAP_5;
			numOfColors =5;
			target = 2000;
			moves = 50;
			mode =MODE_VALUE_BLOCKED;
			// Level 84: every cell is set to 2 and column 0 is cleared, leaving 72.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					GeleeArray[i][j]=2;
					
					if(j==0){
						GeleeArray[i][j]=0;	
					}
				}
			}
			// Thirteen more single cells are cleared, so 72 - 13 = 59 cells stay at 2.
			GeleeArray[3][4]=0;
			GeleeArray[4][4]=0;
			GeleeArray[5][4]=0;
			
			GeleeArray[0][7]=0;
			GeleeArray[0][8]=0;
			GeleeArray[1][8]=0;
			
			GeleeArray[3][8]=0;
			GeleeArray[4][7]=0;
			GeleeArray[4][8]=0;
			GeleeArray[5][8]=0;
			
			GeleeArray[7][8]=0;
			GeleeArray[8][7]=0;
			GeleeArray[8][8]=0;
			
			
			
			break;
		case 85: 
			map =MAP_18;
			numOfColors =6;
			target = 94000;
			moves = 105;
			mode =MODE_VALUE_SCORE;

			// Level 85: 8 cells in two diagonal groups plus a 3-cell column at column 4, 11 cells.
			ChokoArray[0][7]=1;
			ChokoArray[1][5]=1;
			ChokoArray[1][6]=1;
			ChokoArray[2][5]=1;
			ChokoArray[8][7]=1;
			ChokoArray[7][6]=1;
			ChokoArray[7][5]=1;
			ChokoArray[6][5]=1;
			
			ChokoArray[3][4]=1;
			ChokoArray[4][4]=1;
			ChokoArray[5][4]=1;
			
			
			break;
		case 86: 
			map =MAP_5;
			numOfColors =5;
			target = 95000;
			moves = 95;
			mode =MODE_VALUE_BLOCKED_AND_SCORE;
			// Level 86: rows 2 to 6, columns 1 to 8, 5 x 8 = 40 cells at 2; the seven clears below
			// leave 33.
			for(int i=2;i<7;i++){
				for(int j=1; j<NUM_OF_JEWELS_X; j++){
				
				GeleeArray[i][j] =2;
				}
			}
			GeleeArray[3][4]=0;
			GeleeArray[4][4]=0;
			GeleeArray[5][4]=0;
			
			GeleeArray[4][7]=0;
			GeleeArray[4][8]=0;
			GeleeArray[3][8]=0;
			GeleeArray[5][8]=0;
			
			
			
			
			break;
		case 87: 
			map =MAP_19;
			numOfColors =6;
			target = 96000;
			moves = 105;
			mode =MODE_VALUE_SCORE;
			
			break;
		case 88: 
			map =MAP_20;
			numOfColors =5;
			target = 1000;
			moves = 55;
			mode =MODE_VALUE_COLLECT_COINS;
			// Level 88: three coin cells in column 1, rows 3 to 5.
			CoinArray[3][1]=1;
			CoinArray[4][1]=1;
			CoinArray[5][1]=1;
			numOfCoins =3;	
			
			break;
		case 89: 
			map =MAP_21;
			numOfColors =6;
			target = 97000;
			moves = 110;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 90: 
			map =MAP_22;
			numOfColors =6;
			target = 100000;
			moves = 100;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 91: 
			map =MAP_23;
			numOfColors =6;
			target = 101000;
			moves = 115;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 92: 
			map =MAP_24;
			numOfColors =6;
			target = 102000;
			moves = 115;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 93: 
			map =MAP_25;
			numOfColors =6;
			target = 103000;
			moves = 110;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 94: 
			map =MAP_6;
			numOfColors =5;
			target = 2000;
			moves = 75;
			mode =MODE_VALUE_BLOCKED;
			// Level 94: every cell is set to 2 and rows 0 and 8 are cleared, leaving 63.
			for(int i=0;i<NUM_OF_JEWELS_Y;i++){
				for(int j=0;j<NUM_OF_JEWELS_X;j++){
					GeleeArray[i][j]=2;
					
					if(i==0||i==NUM_OF_JEWELS_Y-1){
						GeleeArray[i][j]=0;	
					}
				}
			}
			
			// Fourteen cells near the left and right edges are cleared, leaving 49 at 2.
			GeleeArray[1][0]=0;
			GeleeArray[1][6]=0;
			GeleeArray[1][7]=0;
			GeleeArray[1][8]=0;
			
			GeleeArray[2][7]=0;
			GeleeArray[2][8]=0;

			GeleeArray[3][8]=0;
			
			
			GeleeArray[7][0]=0;
			GeleeArray[7][6]=0;
			GeleeArray[7][7]=0;
			GeleeArray[7][8]=0;
			
			GeleeArray[6][7]=0;
			GeleeArray[6][8]=0;
			GeleeArray[5][8]=0;
		
			
			break;
		case 95: 
			map =MAP_26;
			numOfColors =6;
			target = 104000;
			moves = 115;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 96: 
			map =MAP_2;
			numOfColors =6;
			target = 105000;
			moves = 115;
			mode =MODE_VALUE_BLOCKED_AND_SCORE;
			
			// Level 96: the edge columns and four corner blocks get 2 (5 + 5 + 4 x 6 = 34 cells).
			GeleeArray[2][0]=2;
			GeleeArray[3][0]=2;
			GeleeArray[4][0]=2;
			GeleeArray[5][0]=2;
			GeleeArray[6][0]=2;		
			
			GeleeArray[2][8]=2;
			GeleeArray[3][8]=2;
			GeleeArray[4][8]=2;
			GeleeArray[5][8]=2;
			GeleeArray[6][8]=2;	
			
			
			GeleeArray[0][1]=2;
			GeleeArray[0][2]=2;
			GeleeArray[0][3]=2;
			GeleeArray[1][1]=2;
			GeleeArray[1][2]=2;
			GeleeArray[1][3]=2;
			
			
			GeleeArray[0][5]=2;
			GeleeArray[0][6]=2;
			GeleeArray[0][7]=2;
			GeleeArray[1][5]=2;
			GeleeArray[1][6]=2;
			GeleeArray[1][7]=2;
			
			GeleeArray[7][1]=2;
			GeleeArray[7][2]=2;
			GeleeArray[7][3]=2;
			GeleeArray[8][1]=2;
			GeleeArray[8][2]=2;
			GeleeArray[8][3]=2;
			
			
			GeleeArray[7][5]=2;
			GeleeArray[7][6]=2;
			GeleeArray[7][7]=2;
			GeleeArray[8][5]=2;
			GeleeArray[8][6]=2;
			GeleeArray[8][7]=2;
			
			
			
			
			// Rows 2 to 6, columns 1 to 7 get 1, 35 cells. They do not overlap the cells set to 2,
			// so the level mixes both values.
			for(int i=2;i<7;i++){
				for(int j=1; j<NUM_OF_JEWELS_X-1; j++){
				
				GeleeArray[i][j] =1;
				}
			}
			
			
			break;
		case 97: 
			map =MAP_27;
			numOfColors =6;
			target = 106000;
			moves = 115;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 98: 
			map =MAP_28;
			numOfColors =5;
			target = 1000;
			moves = 55;
			mode =MODE_VALUE_COLLECT_COINS;
			// Level 98: three coin cells at (3,2), (4,4) and (5,2).
			CoinArray[3][2]=1;
			CoinArray[4][4]=1;
			CoinArray[5][2]=1;
			numOfCoins =5;	
			
			break;
		case 99: 
			map =MAP_29;
			numOfColors =6;
			target = 107000;
			moves = 105;
			mode =MODE_VALUE_SCORE;
			
			
			break;
		case 100: 
			map =MAP_30;
			numOfColors =6;
			target = 110000;
			moves = 115;
			mode =MODE_VALUE_SCORE;
			
			
			break;
			
			
		}
		
		
		// Texts are reset before the mode tests so the second line stays empty except for
		// BLOCKED_AND_SCORE; mode matches at most one test.
		tvLevelTitle.setText("Level "+String.valueOf(level));
		tvLevelInformation.setText("");
		tvLevelInformation2.setText("");
		if(mode==MODE_VALUE_SCORE){
			
			// For level 2 this reads Reach a score of 3500!.
			tvLevelInformation.setText("Reach a score of "+String.valueOf(target)+"!");
			
		}
		if(mode==MODE_VALUE_BLOCKED){
			
			tvLevelInformation.setText("Break all the ice!");
			
		}
		if(mode==MODE_VALUE_BLOCKED_AND_SCORE){
			
			tvLevelInformation.setText("Break all the ice!\n");
			tvLevelInformation2.setText("Reach a score of "+String.valueOf(target)+"!");
			
		}
		if(mode==MODE_VALUE_COLLECT_COINS){
			
			tvLevelInformation.setText("Bring down all the Coins!\n");
			
		}
		// The dialog appears over the board while startGame runs; its start button only closes it.
		dlglevelInformation.show();
		
		gV.startGame();
		// Ends the menu interstitial from loadFBInterstitialOnly; the field keeps this destroyed
		// instance until the next loadFBInterstitialOnly replaces it.
		FBInterstitialAd_Menu.destroy();

	}

	/**
	 * Binds the 100 level buttons from dlgLevels to indices 0 to 99, attaches
	 * btnLevelsOnClickListener to each, caps highestLevelUnlocked at NUM_OF_LEVELS and paints the
	 * lock state.
	 */
	public void setLevelButtons() {
		btnLevels[0] = (Button) dlgLevels.findViewById(R.id.button1);
		btnLevels[1] = (Button) dlgLevels.findViewById(R.id.button2);
		btnLevels[2] = (Button) dlgLevels.findViewById(R.id.button3);
		btnLevels[3] = (Button) dlgLevels.findViewById(R.id.button4);
		btnLevels[4] = (Button) dlgLevels.findViewById(R.id.button5);
		btnLevels[5] = (Button) dlgLevels.findViewById(R.id.button6);
		btnLevels[6] = (Button) dlgLevels.findViewById(R.id.button7);
		btnLevels[7] = (Button) dlgLevels.findViewById(R.id.button8);
		btnLevels[8] = (Button) dlgLevels.findViewById(R.id.button9);
		btnLevels[9] = (Button) dlgLevels.findViewById(R.id.button10);
		btnLevels[10] = (Button) dlgLevels.findViewById(R.id.button11);
		btnLevels[11] = (Button) dlgLevels.findViewById(R.id.button12);
		btnLevels[12] = (Button) dlgLevels.findViewById(R.id.button13);
		btnLevels[13] = (Button) dlgLevels.findViewById(R.id.button14);
		btnLevels[14] = (Button) dlgLevels.findViewById(R.id.button15);
		btnLevels[15] = (Button) dlgLevels.findViewById(R.id.button16);
		btnLevels[16] = (Button) dlgLevels.findViewById(R.id.button17);
		btnLevels[17] = (Button) dlgLevels.findViewById(R.id.button18);
		btnLevels[18] = (Button) dlgLevels.findViewById(R.id.button19);
		btnLevels[19] = (Button) dlgLevels.findViewById(R.id.button20);
		btnLevels[20] = (Button) dlgLevels.findViewById(R.id.button21);
		btnLevels[21] = (Button) dlgLevels.findViewById(R.id.button22);
		btnLevels[22] = (Button) dlgLevels.findViewById(R.id.button23);
		btnLevels[23] = (Button) dlgLevels.findViewById(R.id.button24);
		btnLevels[24] = (Button) dlgLevels.findViewById(R.id.button25);
		btnLevels[25] = (Button) dlgLevels.findViewById(R.id.button26);
		btnLevels[26] = (Button) dlgLevels.findViewById(R.id.button27);
		btnLevels[27] = (Button) dlgLevels.findViewById(R.id.button28);
		btnLevels[28] = (Button) dlgLevels.findViewById(R.id.button29);
		btnLevels[29] = (Button) dlgLevels.findViewById(R.id.button30);
		btnLevels[30] = (Button) dlgLevels.findViewById(R.id.button31);
		btnLevels[31] = (Button) dlgLevels.findViewById(R.id.button32);
		btnLevels[32] = (Button) dlgLevels.findViewById(R.id.button33);
		btnLevels[33] = (Button) dlgLevels.findViewById(R.id.button34);
		btnLevels[34] = (Button) dlgLevels.findViewById(R.id.button35);
		btnLevels[35] = (Button) dlgLevels.findViewById(R.id.button36);
		btnLevels[36] = (Button) dlgLevels.findViewById(R.id.button37);
		btnLevels[37] = (Button) dlgLevels.findViewById(R.id.button38);
		btnLevels[38] = (Button) dlgLevels.findViewById(R.id.button39);
		btnLevels[39] = (Button) dlgLevels.findViewById(R.id.button40);
		btnLevels[40] = (Button) dlgLevels.findViewById(R.id.button41);
		btnLevels[41] = (Button) dlgLevels.findViewById(R.id.button42);
		btnLevels[42] = (Button) dlgLevels.findViewById(R.id.button43);
		btnLevels[43] = (Button) dlgLevels.findViewById(R.id.button44);
		btnLevels[44] = (Button) dlgLevels.findViewById(R.id.button45);
		btnLevels[45] = (Button) dlgLevels.findViewById(R.id.button46);
		btnLevels[46] = (Button) dlgLevels.findViewById(R.id.button47);
		btnLevels[47] = (Button) dlgLevels.findViewById(R.id.button48);
		btnLevels[48] = (Button) dlgLevels.findViewById(R.id.button49);
		btnLevels[49] = (Button) dlgLevels.findViewById(R.id.button50);
		btnLevels[50] = (Button) dlgLevels.findViewById(R.id.button51);
		btnLevels[51] = (Button) dlgLevels.findViewById(R.id.button52);
		btnLevels[52] = (Button) dlgLevels.findViewById(R.id.button53);
		btnLevels[53] = (Button) dlgLevels.findViewById(R.id.button54);
		btnLevels[54] = (Button) dlgLevels.findViewById(R.id.button55);
		btnLevels[55] = (Button) dlgLevels.findViewById(R.id.button56);
		btnLevels[56] = (Button) dlgLevels.findViewById(R.id.button57);
		btnLevels[57] = (Button) dlgLevels.findViewById(R.id.button58);
		btnLevels[58] = (Button) dlgLevels.findViewById(R.id.button59);
		btnLevels[59] = (Button) dlgLevels.findViewById(R.id.button60);
		btnLevels[60] = (Button) dlgLevels.findViewById(R.id.button61);
		btnLevels[61] = (Button) dlgLevels.findViewById(R.id.button62);
		btnLevels[62] = (Button) dlgLevels.findViewById(R.id.button63);
		btnLevels[63] = (Button) dlgLevels.findViewById(R.id.button64);
		btnLevels[64] = (Button) dlgLevels.findViewById(R.id.button65);
		btnLevels[65] = (Button) dlgLevels.findViewById(R.id.button66);
		btnLevels[66] = (Button) dlgLevels.findViewById(R.id.button67);
		btnLevels[67] = (Button) dlgLevels.findViewById(R.id.button68);
		btnLevels[68] = (Button) dlgLevels.findViewById(R.id.button69);
		btnLevels[69] = (Button) dlgLevels.findViewById(R.id.button70);
		btnLevels[70] = (Button) dlgLevels.findViewById(R.id.button71);
		btnLevels[71] = (Button) dlgLevels.findViewById(R.id.button72);
		btnLevels[72] = (Button) dlgLevels.findViewById(R.id.button73);
		btnLevels[73] = (Button) dlgLevels.findViewById(R.id.button74);
		btnLevels[74] = (Button) dlgLevels.findViewById(R.id.button75);
		btnLevels[75] = (Button) dlgLevels.findViewById(R.id.button76);
		btnLevels[76] = (Button) dlgLevels.findViewById(R.id.button77);
		btnLevels[77] = (Button) dlgLevels.findViewById(R.id.button78);
		btnLevels[78] = (Button) dlgLevels.findViewById(R.id.button79);
		btnLevels[79] = (Button) dlgLevels.findViewById(R.id.button80);
		btnLevels[80] = (Button) dlgLevels.findViewById(R.id.button81);
		btnLevels[81] = (Button) dlgLevels.findViewById(R.id.button82);
		btnLevels[82] = (Button) dlgLevels.findViewById(R.id.button83);
		btnLevels[83] = (Button) dlgLevels.findViewById(R.id.button84);
		btnLevels[84] = (Button) dlgLevels.findViewById(R.id.button85);
		btnLevels[85] = (Button) dlgLevels.findViewById(R.id.button86);
		btnLevels[86] = (Button) dlgLevels.findViewById(R.id.button87);
		btnLevels[87] = (Button) dlgLevels.findViewById(R.id.button88);
		btnLevels[88] = (Button) dlgLevels.findViewById(R.id.button89);
		btnLevels[89] = (Button) dlgLevels.findViewById(R.id.button90);
		btnLevels[90] = (Button) dlgLevels.findViewById(R.id.button91);
		btnLevels[91] = (Button) dlgLevels.findViewById(R.id.button92);
		btnLevels[92] = (Button) dlgLevels.findViewById(R.id.button93);
		btnLevels[93] = (Button) dlgLevels.findViewById(R.id.button94);
		btnLevels[94] = (Button) dlgLevels.findViewById(R.id.button95);
		btnLevels[95] = (Button) dlgLevels.findViewById(R.id.button96);
		btnLevels[96] = (Button) dlgLevels.findViewById(R.id.button97);
		btnLevels[97] = (Button) dlgLevels.findViewById(R.id.button98);
		btnLevels[98] = (Button) dlgLevels.findViewById(R.id.button99);
		btnLevels[99] = (Button) dlgLevels.findViewById(R.id.button100);
		
		// The listener works out the level from the view id, so the same listener serves every
		// button.
		for (int i = 0; i < NUM_OF_LEVELS; i++) 
		{
			
			btnLevels[i].setOnClickListener(btnLevelsOnClickListener);
		}
		// Caps the field at 100, the last index setButtonBackgrounds may address through
		// highestLevelUnlocked - 1.
		if(highestLevelUnlocked>=NUM_OF_LEVELS)
		{
			highestLevelUnlocked=NUM_OF_LEVELS;
			
		}
		setButtonBackgrounds();
}

	/**
	 * Reloads progress and paints each button: indices below highestLevelUnlocked are enabled, the
	 * rest locked and disabled. With a stored 5, levels 1 to 5 are open, 6 to 100 are locked, and
	 * index 4 gets the current-level picture.
	 */
	public synchronized void setButtonBackgrounds() {
		// The stored value must lie in 1 to 100 for the current-level index below to exist;
		// setNewHighestLevel writes only values in that range, and the default is 1.
		highestLevelUnlocked = data.getInt("HighestLevelUnlocked", 1);
		for (int i = 0; i < NUM_OF_LEVELS; i++) {
			if (i < highestLevelUnlocked) {
				btnLevels[i].setBackgroundResource(R.drawable.btn_level);
				btnLevels[i].setEnabled(true);
			} else {
				btnLevels[i].setBackgroundResource(R.drawable.btn_level_locked);
				btnLevels[i].setEnabled(false);
			}
		}
		// mark the current (highest unlocked) level
		btnLevels[highestLevelUnlocked - 1].setBackgroundResource(R.drawable.btn_level_current);
	}

	/**
	 * Stores level as the new highest unlocked level only when it is above the field's value and
	 * no more than 100; with highestLevelUnlocked 4 and level 5, 5 is saved. apply writes in the
	 * background, and the field and buttons change only when setButtonBackgrounds reads the file
	 * again.
	 */
	public synchronized void setNewHighestLevel() {
		if (level > highestLevelUnlocked && level <= NUM_OF_LEVELS) {
			editor.putInt("HighestLevelUnlocked", level);
			editor.apply();
		}
	}

	
	/**
	 * Shared click handler for every level button. It sets level from the view id, builds the
	 * level, then switches from the menu to play.
	 */
	OnClickListener btnLevelsOnClickListener = new OnClickListener() {

		public void onClick(View v) {
			// A tap before gV reports it is initiated is ignored, so initLevel and startGame run
			// only on the initiated view.
			if (gV.isInitiated) 
			{

				// Button n sets level n; an id with no case leaves level at its previous value.
				switch (v.getId()) 
				{
				
				case R.id.button1:
					level = 1;
					break;
				case R.id.button2:
					level = 2;

					break;
				case R.id.button3:
					level = 3;

					break;
				case R.id.button4:
					level = 4;

					break;
				case R.id.button5:
					level = 5;

					break;
				case R.id.button6:
					level = 6;

					break;
				case R.id.button7:
					level = 7;

					break;
				case R.id.button8:
					level = 8;

					break;
				case R.id.button9:
					level = 9;

					break;
				case R.id.button10:
					level = 10;

					break;
				case R.id.button11:
					level = 11;

					break;
				case R.id.button12:
					level = 12;

					break;
				case R.id.button13:
					level = 13;

					break;
				case R.id.button14:
					level = 14;

					break;
				case R.id.button15:
					level = 15;

					break;
				case R.id.button16:
					level = 16;

					break;
				case R.id.button17:
					level = 17;

					break;
				case R.id.button18:
					level = 18;

					break;
				case R.id.button19:
					level = 19;

					break;
				case R.id.button20:
					level = 20;

					break;
				case R.id.button21:
					level = 21;

					break;
				case R.id.button22:
					level = 22;

					break;
				case R.id.button23:
					level = 23;

					break;
				case R.id.button24:
					level = 24;

					break;
				case R.id.button25:
					level = 25;

					break;
				case R.id.button26:
					level = 26;

					break;
				case R.id.button27:
					level = 27;

					break;
				case R.id.button28:
					level = 28;

					break;
				case R.id.button29:
					level = 29;

					break;
				case R.id.button30:
					level = 30;

					break;
					case R.id.button31:
						level = 31;

						break;
					case R.id.button32:
						level = 32;

						break;
					case R.id.button33:
						level = 33;

						break;
					case R.id.button34:
						level = 34;

						break;
					case R.id.button35:
						level = 35;

						break;
					case R.id.button36:
						level = 36;

						break;
					case R.id.button37:
						level = 37;

						break;
					case R.id.button38:
						level = 38;

						break;
					case R.id.button39:
						level = 39;

						break;
					case R.id.button40:
						level = 40;

						break;
					case R.id.button41:
						level = 41;

						break;
					case R.id.button42:
						level = 42;

						break;
					case R.id.button43:
						level = 43;

						break;
					case R.id.button44:
						level = 44;

						break;
					case R.id.button45:
						level = 45;

						break;
					case R.id.button46:
						level = 46;

						break;
					case R.id.button47:
						level = 47;

						break;
					case R.id.button48:
						level = 48;

						break;
					case R.id.button49:
						level = 49;

						break;
					case R.id.button50:
						level = 50;

						break;
					case R.id.button51:
						level = 51;

						break;
					case R.id.button52:
						level = 52;

						break;
					case R.id.button53:
						level = 53;

						break;
					case R.id.button54:
						level = 54;

						break;
					case R.id.button55:
						level = 55;

						break;
					case R.id.button56:
						level = 56;

						break;
					case R.id.button57:
						level = 57;

						break;
					case R.id.button58:
						level = 58;

						break;
					case R.id.button59:
						level = 59;

						break;
					case R.id.button60:
						level = 60;

						break;
					case R.id.button61:
						level = 61;

						break;
					case R.id.button62:
						level = 62;

						break;
					case R.id.button63:
						level = 63;

						break;
					case R.id.button64:
						level = 64;

						break;
					case R.id.button65:
						level = 65;

						break;
					case R.id.button66:
						level = 66;

						break;
					case R.id.button67:
						level = 67;

						break;
					case R.id.button68:
						level = 68;

						break;
					case R.id.button69:
						level = 69;

						break;
					case R.id.button70:
						level = 70;

						break;
					case R.id.button71:
						level = 71;

						break;
					case R.id.button72:
						level = 72;

						break;
					case R.id.button73:
						level = 73;

						break;
					case R.id.button74:
						level = 74;

						break;
					case R.id.button75:
						level = 75;

						break;
					case R.id.button76:
						level = 76;

						break;
					case R.id.button77:
						level = 77;

						break;
					case R.id.button78:
						level = 78;

						break;
					case R.id.button79:
						level = 79;

						break;
					case R.id.button80:
						level = 80;

						break;
					case R.id.button81:
						level = 81;

						break;
					case R.id.button82:
						level = 82;

						break;
					case R.id.button83:
						level = 83;

						break;
					case R.id.button84:
						level = 84;

						break;
					case R.id.button85:
						level = 85;

						break;
					case R.id.button86:
						level = 86;

						break;
					case R.id.button87:
						level = 87;

						break;
					case R.id.button88:
						level = 88;

						break;
					case R.id.button89:
						level = 89;

						break;
					case R.id.button90:
						level = 90;

						break;
					case R.id.button91:
						level = 91;

						break;
					case R.id.button92:
						level = 92;

						break;
					case R.id.button93:
						level = 93;

						break;
					case R.id.button94:
						level = 94;

						break;
					case R.id.button95:
						level = 95;

						break;
					case R.id.button96:
						level = 96;

						break;
					case R.id.button97:
						level = 97;

						break;
					case R.id.button98:
						level = 98;

						break;
					case R.id.button99:
						level = 99;

						break;
					case R.id.button100:
						level = 100;

						break;
					
				}

				// Must follow the switch, because initLevel reads level to choose the layout.
				initLevel();

				
				dlgLevels.hide();
				// The banner is visible only during play; every path back to a menu hides it
				// again.
				bannerRelative.setVisibility(View.VISIBLE);				
				// isPlay is set before playGameMusic, which returns without starting music while
				// it is false.
				isPlay = true;
				playGameMusic();
			}
		}
	};
//chartboost code starts from here
	private ChartboostDelegate delegate = new ChartboostDelegate() {
		
		// Returning true lets Chartboost request and display at every location; the location is
		// only logged.
		public boolean shouldRequestInterstitial(String location) {
			Log.i(TAG, "SHOULD REQUEST INTERSTITIAL '" + (location == null ? "null" : location));
			return true;
		}
		
		public boolean shouldDisplayInterstitial(String location) {
			Log.i(TAG, "SHOULD DISPLAY INTERSTITIAL '" + (location == null ? "null" : location));
			return true;
		}
		
		// falls back to AppLovin when Chartboost has no interstitial
		public void
				didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
			// When Chartboost has nothing for a location, the AppLovin dialog is built as the next
			// fallback.
			loadAppLovinInterAd();
			
		}
	
		public void
				didDismissInterstitial(String location ) {
			
		// After a Chartboost ad closes, the Facebook interstitial is loaded again to restart the
		// chain.
		cacheInterstitial();
		}
		
		public void
				didCacheInterstitial(String location ) {
			Log.i(TAG, "DID CACHE INTERSTITIAL '" + (location == null ? "null" : location));
		}

	};
	
	/**
	 * Log tag for the Chartboost delegate messages.
	 */
	String TAG = "Match3Game";

	/**
	 * Selects module playback over MediaPlayer. Nothing in this class sets it to true, so music
	 * runs on the MediaPlayer path.
	 */
	boolean isXMPlay = false;

	

	
	/**
	 * Plays one effect at the music stream's current volume when the sound switch is on; with the
	 * switch off the call does nothing. Every branch plays once, with no loop, at normal rate and
	 * priority 1.
	 */
	public synchronized void playSound(int soundID){
		
		AudioManager amanager=(AudioManager)getSystemService(Context.AUDIO_SERVICE);
		  float actualVolume;
		  float maxVolume;
		  float volume;
		  actualVolume = amanager.getStreamVolume(AudioManager.STREAM_MUSIC);
		  maxVolume = amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		  // Scales the effect to the stream level: a stream at 9 of 15 plays at 0.6 on both
		  // channels, and a muted stream at 0.
		  volume = actualVolume / maxVolume;
		  
		// Independent ifs over distinct constants, so at most one branch matches a given soundID.
		if(isSoundOn){	
			if ( soundID == SOUND_SWAP){
				soundpool.play(sound_swap, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_INVALID){
				soundpool.play(sound_swap_invalid, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH){
				soundpool.play(sound_swap_match, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH2){
				soundpool.play(sound_swap_match2, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH3){
				soundpool.play(sound_swap_match3, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH4){
				soundpool.play(sound_swap_match4, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH5){
				soundpool.play(sound_swap_match5, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH6){
				soundpool.play(sound_swap_match6, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH7){
				soundpool.play(sound_swap_match7, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH8){
				soundpool.play(sound_swap_match8, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH9){
				soundpool.play(sound_swap_match9, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SWAP_MATCH10){
				soundpool.play(sound_swap_match10, volume, volume, 1, 0, 1f);
			}
			// SOUND_SUPERSPECIAL_CREATE is 14, so this branch handles id 14.
			if ( soundID == SOUND_SUPERSPECIAL_CREATE){
				soundpool.play(sound_superspecial_create, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_T_AND_L_SHAPE){
				soundpool.play(sound_t_and_l_shape, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SPECIAL_CREATE){
				soundpool.play(sound_special_create, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_SUPERSPECIAL_DESTROY){
				soundpool.play(sound_superspecial_destroy, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_4MATCH){
				soundpool.play(sound_4_match, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_COIN){
				soundpool.play(sound_coin, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_LEVEL_WON){
				soundpool.play(sound_level_won, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_LEVEL_FAIL){
				soundpool.play(sound_level_fail, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_CHOKO_GROW){
				soundpool.play(sound_choko_grow, volume, volume, 1, 0, 1f);
			}
			if ( soundID == SOUND_CHOKO_REMOVE){
				soundpool.play(sound_choko_remove, volume, volume, 1, 0, 1f);
			}
			
			
			
		}
		
	}

	
	///applovin code starts from here
	private AppLovinInterstitialAdDialog appLovindialog;
	private AppLovinSdk sdk;
	
	 /**
	  * Builds a new AppLovin interstitial dialog on each call, replacing the previous one, and
	  * attaches a listener. showInterstitial shows it only once it reports ready.
	  */
	 private void loadAppLovinInterAd(){
		
		appLovindialog=AppLovinInterstitialAd.create(sdk, this);
	AppLovinAdLoadListener loadListener=new AppLovinAdLoadListener() {
		
		// A failed AppLovin load starts a new Facebook load, so the chain begins again.
		public void failedToReceiveAd(int errorCode) {
			cacheInterstitial();		
		}
		
		public void adReceived(AppLovinAd ad) {
			// A received ad also triggers a Facebook reload, leaving both networks with a chance
			// to be ready for the next showInterstitial.
			cacheInterstitial();
			
		}
	};
	// The listener is attached after create, so the load results above reach this dialog.
	appLovindialog.setAdLoadListener(loadListener);
	  }

	  
}
