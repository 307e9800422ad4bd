/*
 * Shuffle screen for one spread, which is restored from the intent extras. Taps and horizontal
 * flings call shuffle, which counts the shuffle, animates the cards out and draws a fresh random
 * seed while no shuffle is in progress. An accelerometer listener is registered in onCreate and
 * onResume and removed in onPause. setShuffleMode swaps between the shuffle layout and the cut
 * layout, shrinking the deck on the way into cut mode. openSpread hands the spread and the latest
 * seed to the share helper and closes the screen without animation. The shuffle or cut mode is
 * saved and restored across recreation.
 */
package com.zalverel.tarotcore.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.zalverel.tarotcore.AppManager;
import com.zalverel.tarotcore.AppPreferences;
import com.zalverel.tarotcore.DrawableIds;
import com.zalverel.tarotcore.LayoutIds;
import com.zalverel.tarotcore.StringIds;
import com.zalverel.tarotcore.ViewIds;
import com.zalverel.tarotcore.view.CutCardLayout;
import com.zalverel.tarotcore.view.PressFeedbackListener;
import com.zalverel.tarotcore.view.ShuffleCardLayout;
import com.zalverel.tarotdb.util.Utils;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.Random;

/**
 * Touch or shake the Deck of Cards to Shuffle Cards and reveal the
 * selected Spread.
 *
 */
public class ThinkActivity extends SpreadActivity
implements GestureDetector.OnGestureListener {
    /** shuffle display count **/
    int shuffleCount = 0;

    /** currently shuffling **/
    public boolean shuffling = false;

    /** toggle when shuffle is tapped **/
    boolean tapToggle = false;

    /** Instance of a shuffle or cut layout **/
    ShuffleCardLayout shuffleLayout;
    CutCardLayout cutLayout;

    /** selected spread **/
    com.zalverel.tarotdb.data.Spread spread;

    /** animation **/
    ImageView starsView;
    /**
     * Height of 200dp converted to pixels. It is set only when stars are enabled and stays 0
     * otherwise.
     */
    int starsHeight;
    /**
     * False when the user preference hides the stars; showStars then returns at once.
     */
    boolean hasStars;

    /** shuffle mode vs cut mode **/
    boolean shuffleMode = true;
    /**
     * Both buttons are made INVISIBLE in onPause and VISIBLE in onResume. The state button is GONE
     * and has no listener below API 11.
     */
    Button stateButton, goButton;

    /** shuffle listener **/
    View.OnTouchListener touchListener;

    /** fling detector **/
    GestureDetector gestureDetector;

    /** seed for the next shuffle **/
    long shuffleSeed;
    /**
     * Source of every shuffle seed. It is created in onCreate, and shuffle depends on it being
     * set.
     */
    Random random;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.think);

        Bundle extras = getIntent().getExtras();
        // Without extras, spread stays null and is passed to chooseCards as null.
        if (extras != null) {
            spread = com.zalverel.tarotdb.data.Spread.restoreState(this, extras);
        }

        // display user preferences.
        hasStars = !AppPreferences.isHideStars(this);

        starsView = (ImageView) findViewById(ViewIds.stars);
        if (hasStars) {
            starsHeight = Utils.dipToPixels(getResources(), 200);
        }

        // instance of shuffled card image layout
        shuffleLayout = (ShuffleCardLayout) findViewById(ViewIds.shuffle_cards);
        shuffleLayout.setActivity(this);
        shuffleLayout.populateCards();

        // instance of fling motion events
        gestureDetector = new GestureDetector(this, this);
        touchListener = new ShuffleTouchListener(this);
        shuffleLayout.setOnTouchListener(touchListener);

        cutLayout = (CutCardLayout) findViewById(ViewIds.cut_cards);
        cutLayout.resetPiles();

        // reveal go button
        goButton = (Button) findViewById(ViewIds.go_button);
        goButton.setOnTouchListener(new PressFeedbackListener(new GoClickListener(this)));
        AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, goButton);

        // switch between shuffle mode and cut mode.
        stateButton = (Button) findViewById(ViewIds.state_button);
        // Below API 11 the state button is removed and gets no listener, and onResume and onPause
        // skip it there as well.
        if (Build.VERSION.SDK_INT < 11){
            stateButton.setVisibility(View.GONE);
        } else {
            stateButton.setOnTouchListener(new PressFeedbackListener(new StateClickListener(this)));
            AppManager.appSettings.applyTextStyle(AppManager.appSettings.theme, stateButton);
        }

        // always detect shake when shuffle layout is visible.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Shake tracking starts from rest: no acceleration yet, and both gravity readings at
        // standard gravity (9.80665 m/s²).
        lastAcceleration = 0;
        gravity = SensorManager.GRAVITY_EARTH;
        previousGravity = gravity;
        // The first shuffle writes false under "toast" in the default preferences, so this hint
        // shows only until the user has shuffled once.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("toast", true)) {
            showToast("Touch or Shake Deck to Shuffle", Toast.LENGTH_LONG);
        }

        random = new Random();
        // A seed exists even if the user never shuffles, so openSpread always has one to pass.
        shuffleSeed = random.nextLong();

        // These activity-private preferences hold a separate one-time hint. It is shown and then
        // stored as false, so on a first visit both hints may be requested.
        SharedPreferences settings = getPreferences(0);
        if (settings.getBoolean("shuffleToast", true)) {
            showToast("Touch cards to shuffle.", Toast.LENGTH_LONG);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("shuffleToast", false);
            editor.commit();
        }

        EasyTracker.getInstance().setContext(this);
    }

    /**
     * Records the shuffle and opens the selected spread.
     */
    public void openSpread() {
        // An exception stops the remaining steps and is only logged, under the label "onCreate",
        // so the activity may stay open.
        try {

        hideStars();
        // The event label is this visit's shuffle count as text, for example "3" after three
        // shuffles. It is "0" if the user never shuffled.
        EasyTracker.getTracker().sendEvent("Spread Actions", "shuffle", ""+shuffleCount, Long.valueOf(0));
        AppManager.shareHelper.chooseCards(this, spread, shuffleSeed);
        // go spread activity
        finish();
        // Zero enter and exit animations replace this screen with no transition.
        overridePendingTransition(0,0);

    	} catch (Exception e) {
    		Utils.logError(this, "onCreate", e);
    	}
    }

    /**
     * true means shuffle mode and false means cut mode.
     */
    public void setShuffleMode(boolean shuffleMode) {
    	this.shuffleMode = shuffleMode;
        hideStars();

    	// The button text names the other mode: "cut" while shuffling, "shuffle" while cutting.
    	if (shuffleMode){
            stateButton.setText(StringIds.cut);
            if (toast != null) toast.cancel();

            // animate back
            cutLayout.moveToCenter(true, new CutFinishedRunnable(this));
        } else {
            EasyTracker.getTracker().sendEvent("Spread Actions", "cut", "", Long.valueOf(0));
            stateButton.setText(StringIds.shuffle);
            // If a shuffle animation is still running, the next step is posted 500 ms later with
            // ShuffleDelayedRunnable instead of shrinking the deck now.
            if (shuffling) {
                shuffleLayout.postDelayed(new ShuffleDelayedRunnable(this), 500);
            } else {
                shrinkDeck();
            }
        }
    }

    public void shrinkDeck() {
        float scale;

        // The deck scales about its own center to 60% in landscape or 50% in portrait. For
        // example, a 400 px wide deck ends at 240 px or 200 px.
        if (AppManager.appSettings.isLandscape){
            scale =.6f;
        } else {
            scale =.5f;
        }

        Animation scaleAnim = new ScaleAnimation(1,scale,1,scale,ScaleAnimation.RELATIVE_TO_SELF,(float)0.5,ScaleAnimation.RELATIVE_TO_SELF,(float)0.5);
        scaleAnim.setDuration(500);
        // setFillAfter keeps the shrunken size once the 500 ms animation ends instead of snapping
        // back.
        scaleAnim.setFillAfter(true);
        scaleAnim.setAnimationListener(new ScaleAnimationListener(this));
        shuffleLayout.startAnimation(scaleAnim);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause: the buttons come back from INVISIBLE, and only the current mode's
        // layout comes back from GONE.
        if (Build.VERSION.SDK_INT >= 11) stateButton.setVisibility(View.VISIBLE);
        goButton.setVisibility(View.VISIBLE);

        if (shuffleMode) {
            shuffleLayout.setVisibility(View.VISIBLE);
        } else {
            cutLayout.setVisibility(View.VISIBLE);
        }
        // Shake detection is registered again in either mode, as onPause unregisters it in either
        // mode; the listener itself shuffles only in shuffle mode.
        sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);    
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the current mode's layout is hidden; the other one keeps whatever visibility it
        // had.
        if (shuffleMode) {
            // cancel animation of cards if not finished and clear anim
            shuffleLayout.setVisibility(View.GONE);
            shuffleLayout.clearAnimation();
        } else {
            cutLayout.setVisibility(View.GONE);
        }
        // stop listenting for shakes.
        sensorManager.unregisterListener(sensorListener);
        // INVISIBLE, unlike GONE, keeps the buttons' space in the layout while paused.
        if (Build.VERSION.SDK_INT>=11) stateButton.setVisibility(View.INVISIBLE);
        goButton.setVisibility(View.INVISIBLE);
    }

    /**
     * animate card layout and persist shuffle count to give an illusion
     * of shuffling cards.
     */
    public synchronized boolean shuffle(final boolean doPlaySound) {
        // The synchronized lock and the shuffling flag make a call while a shuffle runs do
        // nothing. Nothing in this method sets shuffling back to false, so the next shuffle starts
        // only after other code does. The result is false in every case.
        if (!shuffling) {
            shuffling = true;
            shuffleCount ++;
            shuffleLayout.animateCardsOut();
            // Clears the "toast" preference so the shake hint in onCreate is not shown on later
            // visits.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("toast", false).commit();
            // Each shuffle replaces the seed, so the spread depends only on the seed from the last
            // completed shuffle request.
            shuffleSeed = random.nextLong();
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Every tap shuffles. The argument alternates with tapToggle: false on the first tap, true
        // on the second, and so on.
        shuffle(tapToggle);
        tapToggle = !tapToggle;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // A fling that drifts more than 250 px vertically is ignored. Otherwise it needs over
            // 120 px of horizontal travel and over 200 px/s horizontal speed. For example, moving
            // from x=500 to x=300 at -800 px/s with 40 px of drift calls shuffle(true), and the
            // mirror movement calls shuffle(false).
            if (Math.abs(e1.getY() - e2.getY()) > 250) return false;
            // right to left swipe
            if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                shuffle(true);
            } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                shuffle(false);
            }
        } catch (Exception e) {
            // Any failure is logged, and the fling is still reported as not handled.
            Utils.logError(this, "onFling", e);
        }
        
        return false;
    }

    private SensorManager sensorManager;
    /**
     * Shake-tracking values kept on the activity and set in onCreate right after the accelerometer
     * listener is registered.
     */
    float lastAcceleration;
    float gravity;
    float previousGravity;

    /**
     * A single listener instance, so the unregister call in onPause removes the same object that
     * onCreate and onResume registered.
     */
    private final SensorEventListener sensorListener = new ShakeListener(this);

    public void showStars() {
        if (!hasStars) return;
        Resources r = getResources();

        Drawable stars1 = r.getDrawable(DrawableIds.stars1);
        Drawable stars2 = r.getDrawable(DrawableIds.stars2);
        Drawable stars3 = r.getDrawable(DrawableIds.stars3);
        Drawable stars4 = r.getDrawable(DrawableIds.stars4);
        Drawable stars5 = r.getDrawable(DrawableIds.stars5);
        Drawable stars6 = r.getDrawable(DrawableIds.stars6);

        // fade in and out a bunch of stars
        Drawable[] stars = {stars1, stars2, stars3, stars4, stars5, stars6};

        // randomly pull them out, build animation frames and start the animation.
        Random starPicker = new Random();
        // A new frame animation is built on every call and replaces the previous one as the view's
        // background.
        starsAnimation = new AnimationDrawable();
        // Eight frames of 90 ms each are drawn at random from the six images, with repeats
        // allowed, so one cycle lasts 720 ms before the 200 ms enter and 400 ms exit fades.
        for (int i = 0; i < 8; i++) {
            starsAnimation.addFrame(stars[starPicker.nextInt(6)], 90);
        }
        starsAnimation.setEnterFadeDuration(200);
        starsAnimation.setExitFadeDuration(400);
        starsView.setBackgroundDrawable(starsAnimation);
        // Alpha 120 out of 255 shows the stars at roughly half opacity.
        starsView.setAlpha(120);
        starsView.setVisibility(View.VISIBLE);
        starsAnimation.start();
    }

    public void hideStars() {
        // Only the view is hidden; starsAnimation is left as it is.
        starsView.setVisibility(View.GONE);
    }
    
    /**
     * Last animation built by showStars; it is null until showStars first runs with stars enabled.
     */
    AnimationDrawable starsAnimation;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also leaves with no transition, the same as openSpread.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	// Only the mode is saved; the shuffle count restarts at 0 and onCreate draws a new seed
    	// after recreation.
    	outState.putBoolean("shuffle_state", shuffleMode);
    	super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        // This runs after onCreate and before onResume, so the views exist and onResume then shows
        // the cut layout. Cut mode cuts the deck directly rather than playing the shrink
        // animation; shuffle mode needs nothing because onCreate already set it up.
        shuffleMode = state.getBoolean("shuffle_state", shuffleMode);
        if (!shuffleMode) {
            stateButton.setText(StringIds.shuffle);
            shuffleLayout.setVisibility(View.GONE);
            cutLayout.setVisibility(View.VISIBLE);
            cutLayout.cutDeck();
        }
    }
}
