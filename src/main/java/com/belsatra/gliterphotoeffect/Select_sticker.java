/*
 * Shows a grid of sticker images split into ten categories and hands the tapped sticker's drawable
 * id back as this activity's result. onCreate binds the views, shows the birthday category by
 * default, and sets up the toolbar, a banner ad and three interstitial ads. Each category button
 * in onClick runs its _s method to rebuild a list of drawable ids, wraps that list in a new
 * StickerAdapter for the grid, then runs its _f method to install the click listener that reads
 * the same list. A tap stores the id in the static stickerAllId, puts it under "res" on the result
 * intent, sets RESULT_OK and finishes; the flower, decor, birthday and circle listeners also call
 * an interstitial show method. The menu opens WorkActivity, shares text or opens market links.
 */
package com.belsatra.gliterphotoeffect;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Handles clicks on its own category and back buttons through onClick, so bindview registers this
 * same instance as the listener on every button.
 */
public class Select_sticker extends AppCompatActivity implements View.OnClickListener {
    /**
     * Category buttons plus the back button, filled only by bindview; any click before bindview
     * runs would find these null.
     */
    private ImageView Iv_back_creation, star, love, heart, music, line, flower, festival, decor, birthday, circle;
    /**
     * The one grid reused for every category; switching category swaps its adapter and its
     * item-click listener instead of creating a new grid.
     */
    GridView stickerGrid;
    /**
     * One list of drawable resource ids per category, built fresh by the matching _s method each
     * time that category is chosen, so a list stays null until its category is first opened.
     */
    ArrayList<Integer> heartStickers, loveStickers, musicStickers, lineStickers, flowerStickers, decorStickers, festivalStickers, birthdayStickers, circleStickers, starStickers;
    /**
     * Holds the most recently picked drawable id; being static, it keeps that value across
     * instances of this activity until the next pick overwrites it.
     */
    public static Integer stickerAllId = null;
    /**
     * Rebuilt on every category switch, so it always wraps the list of the category currently
     * shown in the grid.
     */
    private StickerAdapter stickerAdapter;

    /**
     * Banner view looked up in onCreate; it is loaded when the device reports a network and hidden
     * otherwise.
     */
    private AdView mAdView;
    /**
     * The three interstitials below share one ad unit id and differ only in which category
     * listeners show them: this one for birthday and circle, mInterstitialAd1 for decor,
     * mInterstitialAd2 for flower.
     */
    private InterstitialAd mInterstitialAd;
    private InterstitialAd mInterstitialAd1;
    private InterstitialAd mInterstitialAd2;

    /**
     * Sends a default request with no targeting; onCreate calls this only after isOnline returns
     * true and catches any exception it throws.
     */
    private void setupBannerAd() {
        final AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

    }

    /**
     * Returns false when there is no active network, because the null check short-circuits before
     * isConnectedOrConnecting is called; a network that is still connecting counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (connManager.getActiveNetworkInfo() != null && connManager.getActiveNetworkInfo().isConnectedOrConnecting());
    }

    /**
     * Shows the ad only if it has finished loading; when the ad is null or not yet loaded,
     * PassIntent runs right away in its place, so the caller gets the same follow-up step either
     * way.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            PassIntent();
        }
    }

    /**
     * Skips a new request while one is in flight or an ad is already loaded, so repeated calls
     * never queue duplicate loads; the ad object must already exist, which onCreate guarantees by
     * building it first.
     */
    private void LoadInterstitial() {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    private void PassIntent() {
    }

    /**
     * Same show-or-fall-through logic as showInterstitial, but for mInterstitialAd1, which only
     * the decor listener uses.
     */
    private void showInterstitial1() {
        if (mInterstitialAd1 != null && mInterstitialAd1.isLoaded()) {
            mInterstitialAd1.show();
        } else {
            PassIntent1();
        }
    }

    /**
     * Same guarded load as LoadInterstitial, applied to mInterstitialAd1; it must run after that
     * field is assigned in onCreate.
     */
    private void LoadInterstitial1() {
        if (!mInterstitialAd1.isLoading() && !mInterstitialAd1.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd1.loadAd(adRequest);
        }
    }

    private void PassIntent1() {
    }

    /**
     * Same show-or-fall-through logic for mInterstitialAd2, which only the flower listener uses.
     */
    private void showInterstitial2() {
        if (mInterstitialAd2 != null && mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        } else {
            PassIntent2();
        }
    }

    /**
     * Same guarded load for mInterstitialAd2, again relying on onCreate to have constructed it
     * first.
     */
    private void LoadInterstitial2() {
        if (!mInterstitialAd2.isLoading() && !mInterstitialAd2.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd2.loadAd(adRequest);
        }
    }

    private void PassIntent2() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before bindview, because every findViewById there reads from
        // it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sticker);
        // Binding comes first because the default category setup below needs stickerGrid to be
        // non-null.
        bindview();

        // Opens on the birthday category, repeating the same three steps as the birthday case in
        // onClick: build the list, attach the adapter, then install the listener that reads that
        // list.
        birthday_s();
        stickerAdapter = new StickerAdapter(Select_sticker.this, birthdayStickers);
        stickerGrid.setAdapter(stickerAdapter);
        birthday_f();

        // The toolbar title text is drawn by the custom toolbar_title TextView with a font loaded
        // from the asset path in Glob.FontStyle; the action bar's own title is cleared below so
        // the two do not both appear.
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.app_name);
        ((TextView) mToolbar.findViewById(R.id.toolbar_title)).setTypeface(Typeface.createFromAsset(getAssets(), Glob.FontStyle));
        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle(null);
        final ActionBar mToolActionBar = getSupportActionBar();
        // Shows the up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        mToolActionBar.setDisplayHomeAsUpEnabled(true);

        // Toolbar elevation applies only from API 21 on, so the call is limited to those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) mToolActionBar.setElevation(25);

        mAdView = (AdView) findViewById(R.id.ad_view);

        // Network state is checked once, at creation; a network that appears later does not bring
        // the hidden banner back.
        if (isOnline()) {
            try {
                setupBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // All three interstitials are created and begin loading here, so each one can be ready by
        // the time its category listener calls the matching show method.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // When the user closes the ad, the same PassIntent step runs that showInterstitial uses
        // when no ad is ready, so both paths end in one place.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                PassIntent();
            }

        });
        // Loading starts at once so the ad has the whole browsing time to become ready;
        // showInterstitial checks isLoaded and does not wait for it.
        LoadInterstitial();


        // Second interstitial, with the same ad unit id as the first; only its listener target,
        // PassIntent1, differs.
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                PassIntent1();
            }

        });
        LoadInterstitial1();

        // Third interstitial, again with the same ad unit id; its close callback leads to
        // PassIntent2.
        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getString(R.string.ad_id_interstitial));
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                PassIntent2();
            }

        });
        LoadInterstitial2();

    }

    /**
     * Looks up every category button and the back button and makes this activity their click
     * listener, so onClick dispatches on view id; the grid itself gets its item listener later
     * from the _f methods.
     */
    public void bindview() {
        stickerGrid = (GridView) findViewById(R.id.sticker_grid);
        Iv_back_creation = (ImageView) findViewById(R.id.Iv_back_creation);// back button, returns to WorkActivity
        Iv_back_creation.setOnClickListener(this);

        birthday = (ImageView) findViewById(R.id.birthday);
        birthday.setOnClickListener(this);

        circle = (ImageView) findViewById(R.id.circle);
        circle.setOnClickListener(this);

        decor = (ImageView) findViewById(R.id.decor);
        decor.setOnClickListener(this);

        festival = (ImageView) findViewById(R.id.festival);
        festival.setOnClickListener(this);

        flower = (ImageView) findViewById(R.id.flower);
        flower.setOnClickListener(this);

        // This button's view id is R.id.Heart with a capital H, and the Heart case in onClick must
        // use the same id.
        heart = (ImageView) findViewById(R.id.Heart);
        heart.setOnClickListener(this);

        line = (ImageView) findViewById(R.id.line);
        line.setOnClickListener(this);

        love = (ImageView) findViewById(R.id.love);
        love.setOnClickListener(this);

        music = (ImageView) findViewById(R.id.music);
        music.setOnClickListener(this);

        star = (ImageView) findViewById(R.id.star);
        star.setOnClickListener(this);

    }

    /**
     * Builds a new 48-entry list each time it runs, so any previous heart list is dropped; list
     * order sets grid order, with heart_1 at position 0.
     */
    public void heart_s() {
        heartStickers = new ArrayList<Integer>();
        heartStickers.add(R.drawable.heart_1);
        heartStickers.add(R.drawable.heart_2);
        heartStickers.add(R.drawable.heart_3);
        heartStickers.add(R.drawable.heart_4);
        heartStickers.add(R.drawable.heart_5);
        heartStickers.add(R.drawable.heart_6);
        heartStickers.add(R.drawable.heart_7);
        heartStickers.add(R.drawable.heart_8);
        heartStickers.add(R.drawable.heart_9);
        heartStickers.add(R.drawable.heart_10);
        heartStickers.add(R.drawable.heart_11);
        heartStickers.add(R.drawable.heart_12);
        heartStickers.add(R.drawable.heart_13);
        heartStickers.add(R.drawable.heart_14);
        heartStickers.add(R.drawable.heart_15);
        heartStickers.add(R.drawable.heart_16);
        heartStickers.add(R.drawable.heart_17);
        heartStickers.add(R.drawable.heart_18);
        heartStickers.add(R.drawable.heart_19);
        heartStickers.add(R.drawable.heart_20);
        heartStickers.add(R.drawable.heart_21);
        heartStickers.add(R.drawable.heart_22);
        heartStickers.add(R.drawable.heart_23);
        heartStickers.add(R.drawable.heart_24);
        heartStickers.add(R.drawable.heart_25);
        heartStickers.add(R.drawable.heart_26);
        heartStickers.add(R.drawable.heart_27);
        heartStickers.add(R.drawable.heart_28);
        heartStickers.add(R.drawable.heart_29);
        heartStickers.add(R.drawable.heart_30);
        heartStickers.add(R.drawable.heart_31);
        heartStickers.add(R.drawable.heart_32);
        heartStickers.add(R.drawable.heart_33);
        heartStickers.add(R.drawable.heart_34);
        heartStickers.add(R.drawable.heart_35);
        heartStickers.add(R.drawable.heart_36);
        heartStickers.add(R.drawable.heart_37);
        heartStickers.add(R.drawable.heart_38);
        heartStickers.add(R.drawable.heart_39);
        heartStickers.add(R.drawable.heart_40);
        heartStickers.add(R.drawable.heart_41);
        heartStickers.add(R.drawable.heart_42);
        heartStickers.add(R.drawable.heart_43);
        heartStickers.add(R.drawable.heart_44);
        heartStickers.add(R.drawable.heart_45);
        heartStickers.add(R.drawable.heart_46);
        heartStickers.add(R.drawable.heart_47);
        heartStickers.add(R.drawable.heart_48);
    }

    /**
     * Replaces any earlier item listener on the grid, since a grid holds only one; this must run
     * after heart_s so heartStickers is filled before the first tap.
     */
    private void heart_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The grid position is used directly as an index into heartStickers, the list
                // given to the adapter; for example, position 2 yields R.drawable.heart_3.
                stickerAllId = heartStickers.get(position);


                // Reuses the launching intent as the result carrier, so "res" is added next to any
                // extras it arrived with.
                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                // The caller receives RESULT_OK with the drawable id under "res"; finish then
                // closes this screen and delivers it.
                setResult(RESULT_OK, activityThatCalled);
                finish();

            }
        });
    }

    /**
     * Builds a fresh 47-entry love list on each call; index 0 holds love_1.
     */
    public void love_s() {
        loveStickers = new ArrayList<Integer>();
        loveStickers.add(R.drawable.love_1);
        loveStickers.add(R.drawable.love_2);
        loveStickers.add(R.drawable.love_3);
        loveStickers.add(R.drawable.love_4);
        loveStickers.add(R.drawable.love_5);
        loveStickers.add(R.drawable.love_6);
        loveStickers.add(R.drawable.love_7);
        loveStickers.add(R.drawable.love_8);
        loveStickers.add(R.drawable.love_9);
        loveStickers.add(R.drawable.love_10);
        loveStickers.add(R.drawable.love_11);
        loveStickers.add(R.drawable.love_12);
        loveStickers.add(R.drawable.love_13);
        loveStickers.add(R.drawable.love_14);
        loveStickers.add(R.drawable.love_15);
        loveStickers.add(R.drawable.love_16);
        loveStickers.add(R.drawable.love_17);
        loveStickers.add(R.drawable.love_18);
        loveStickers.add(R.drawable.love_19);
        loveStickers.add(R.drawable.love_20);
        loveStickers.add(R.drawable.love_21);
        loveStickers.add(R.drawable.love_22);
        loveStickers.add(R.drawable.love_23);
        loveStickers.add(R.drawable.love_24);
        loveStickers.add(R.drawable.love_25);
        loveStickers.add(R.drawable.love_26);
        loveStickers.add(R.drawable.love_27);
        loveStickers.add(R.drawable.love_28);
        loveStickers.add(R.drawable.love_29);
        loveStickers.add(R.drawable.love_30);
        loveStickers.add(R.drawable.love_31);
        loveStickers.add(R.drawable.love_32);
        loveStickers.add(R.drawable.love_33);
        loveStickers.add(R.drawable.love_34);
        loveStickers.add(R.drawable.love_35);
        loveStickers.add(R.drawable.love_36);
        loveStickers.add(R.drawable.love_37);
        loveStickers.add(R.drawable.love_38);
        loveStickers.add(R.drawable.love_39);
        loveStickers.add(R.drawable.love_40);
        loveStickers.add(R.drawable.love_41);
        loveStickers.add(R.drawable.love_42);
        loveStickers.add(R.drawable.love_43);
        loveStickers.add(R.drawable.love_44);
        loveStickers.add(R.drawable.love_45);
        loveStickers.add(R.drawable.love_46);
        loveStickers.add(R.drawable.love_47);
    }

    /**
     * Installs the love listener in place of the previous one; it reads loveStickers when the tap
     * happens, so love_s must have run first.
     */
    private void love_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // For example, tapping the first cell, position 0, returns R.drawable.love_1.
                stickerAllId = loveStickers.get(position);


                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                setResult(RESULT_OK, activityThatCalled);
                finish();

            }
        });
    }

    /**
     * Builds a fresh twelve-entry music list; positions 0 to 11 map to music_1 to music_12.
     */
    public void music_s() {
        musicStickers = new ArrayList<Integer>();
        musicStickers.add(R.drawable.music_1);
        musicStickers.add(R.drawable.music_2);
        musicStickers.add(R.drawable.music_3);
        musicStickers.add(R.drawable.music_4);
        musicStickers.add(R.drawable.music_5);
        musicStickers.add(R.drawable.music_6);
        musicStickers.add(R.drawable.music_7);
        musicStickers.add(R.drawable.music_8);
        musicStickers.add(R.drawable.music_9);
        musicStickers.add(R.drawable.music_10);
        musicStickers.add(R.drawable.music_11);
        musicStickers.add(R.drawable.music_12);
    }

    /**
     * Music listener; like the other _f methods it returns the id through the launching intent and
     * shows no ad.
     */
    private void music_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 11, the last cell, gives R.drawable.music_12.
                stickerAllId = musicStickers.get(position);


                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                setResult(RESULT_OK, activityThatCalled);
                finish();

            }
        });
    }

    /**
     * Builds a fresh fifteen-entry line list, line_1 at index 0 through line_15 at index 14.
     */
    public void line_s() {
        lineStickers = new ArrayList<Integer>();
        lineStickers.add(R.drawable.line_1);
        lineStickers.add(R.drawable.line_2);
        lineStickers.add(R.drawable.line_3);
        lineStickers.add(R.drawable.line_4);
        lineStickers.add(R.drawable.line_5);
        lineStickers.add(R.drawable.line_6);
        lineStickers.add(R.drawable.line_7);
        lineStickers.add(R.drawable.line_8);
        lineStickers.add(R.drawable.line_9);
        lineStickers.add(R.drawable.line_10);
        lineStickers.add(R.drawable.line_11);
        lineStickers.add(R.drawable.line_12);
        lineStickers.add(R.drawable.line_13);
        lineStickers.add(R.drawable.line_14);
        lineStickers.add(R.drawable.line_15);
    }

    /**
     * Line listener; it reads lineStickers at tap time, so line_s must run before any tap.
     */
    private void line_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 4 gives R.drawable.line_5, because the list is filled in ascending
                // order from index 0.
                stickerAllId = lineStickers.get(position);

                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                setResult(RESULT_OK, activityThatCalled);
                finish();

            }
        });
    }

    /**
     * Builds a fresh nineteen-entry flower list, flower_1 at index 0 through flower_19 at index
     * 18.
     */
    public void flower_s() {
        flowerStickers = new ArrayList<Integer>();
        flowerStickers.add(R.drawable.flower_1);
        flowerStickers.add(R.drawable.flower_2);
        flowerStickers.add(R.drawable.flower_3);
        flowerStickers.add(R.drawable.flower_4);
        flowerStickers.add(R.drawable.flower_5);
        flowerStickers.add(R.drawable.flower_6);
        flowerStickers.add(R.drawable.flower_7);
        flowerStickers.add(R.drawable.flower_8);
        flowerStickers.add(R.drawable.flower_9);
        flowerStickers.add(R.drawable.flower_10);
        flowerStickers.add(R.drawable.flower_11);
        flowerStickers.add(R.drawable.flower_12);
        flowerStickers.add(R.drawable.flower_13);
        flowerStickers.add(R.drawable.flower_14);
        flowerStickers.add(R.drawable.flower_15);
        flowerStickers.add(R.drawable.flower_16);
        flowerStickers.add(R.drawable.flower_17);
        flowerStickers.add(R.drawable.flower_18);
        flowerStickers.add(R.drawable.flower_19);
    }

    /**
     * Flower listener; after returning the pick it also calls showInterstitial2, the only path
     * that uses mInterstitialAd2.
     */
    private void flower_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 18, the last cell, gives R.drawable.flower_19.
                stickerAllId = flowerStickers.get(position);


                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                setResult(RESULT_OK, activityThatCalled);
                finish();
                // Shows the third interstitial if it has loaded; otherwise PassIntent2 runs
                // directly.
                showInterstitial2();

            }
        });
    }

    /**
     * Builds a fresh fourteen-entry festival list using the festi_ drawables, festi_1 at index 0.
     */
    public void festival_s() {
        festivalStickers = new ArrayList<Integer>();
        festivalStickers.add(R.drawable.festi_1);
        festivalStickers.add(R.drawable.festi_2);
        festivalStickers.add(R.drawable.festi_3);
        festivalStickers.add(R.drawable.festi_4);
        festivalStickers.add(R.drawable.festi_5);
        festivalStickers.add(R.drawable.festi_6);
        festivalStickers.add(R.drawable.festi_7);
        festivalStickers.add(R.drawable.festi_8);
        festivalStickers.add(R.drawable.festi_9);
        festivalStickers.add(R.drawable.festi_10);
        festivalStickers.add(R.drawable.festi_11);
        festivalStickers.add(R.drawable.festi_12);
        festivalStickers.add(R.drawable.festi_13);
        festivalStickers.add(R.drawable.festi_14);
    }

    /**
     * Festival listener; it returns the pick like the others and calls no interstitial.
     */
    private void festival_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 13, the last cell, gives R.drawable.festi_14.
                stickerAllId = festivalStickers.get(position);

                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                setResult(RESULT_OK, activityThatCalled);
                finish();
            }
        });
    }

    /**
     * Builds a fresh 53-entry list from the deco_ drawables, the largest category here; deco_1
     * sits at index 0.
     */
    public void decor_s() {
        decorStickers = new ArrayList<Integer>();
        decorStickers.add(R.drawable.deco_1);
        decorStickers.add(R.drawable.deco_2);
        decorStickers.add(R.drawable.deco_3);
        decorStickers.add(R.drawable.deco_4);
        decorStickers.add(R.drawable.deco_5);
        decorStickers.add(R.drawable.deco_6);
        decorStickers.add(R.drawable.deco_7);
        decorStickers.add(R.drawable.deco_8);
        decorStickers.add(R.drawable.deco_9);
        decorStickers.add(R.drawable.deco_10);
        decorStickers.add(R.drawable.deco_11);
        decorStickers.add(R.drawable.deco_12);
        decorStickers.add(R.drawable.deco_13);
        decorStickers.add(R.drawable.deco_14);
        decorStickers.add(R.drawable.deco_15);
        decorStickers.add(R.drawable.deco_16);
        decorStickers.add(R.drawable.deco_17);
        decorStickers.add(R.drawable.deco_18);
        decorStickers.add(R.drawable.deco_19);
        decorStickers.add(R.drawable.deco_20);
        decorStickers.add(R.drawable.deco_21);
        decorStickers.add(R.drawable.deco_22);
        decorStickers.add(R.drawable.deco_23);
        decorStickers.add(R.drawable.deco_24);
        decorStickers.add(R.drawable.deco_25);
        decorStickers.add(R.drawable.deco_26);
        decorStickers.add(R.drawable.deco_27);
        decorStickers.add(R.drawable.deco_28);
        decorStickers.add(R.drawable.deco_29);
        decorStickers.add(R.drawable.deco_30);
        decorStickers.add(R.drawable.deco_31);
        decorStickers.add(R.drawable.deco_32);
        decorStickers.add(R.drawable.deco_33);
        decorStickers.add(R.drawable.deco_34);
        decorStickers.add(R.drawable.deco_35);
        decorStickers.add(R.drawable.deco_36);
        decorStickers.add(R.drawable.deco_37);
        decorStickers.add(R.drawable.deco_38);
        decorStickers.add(R.drawable.deco_39);
        decorStickers.add(R.drawable.deco_40);
        decorStickers.add(R.drawable.deco_41);
        decorStickers.add(R.drawable.deco_42);
        decorStickers.add(R.drawable.deco_43);
        decorStickers.add(R.drawable.deco_44);
        decorStickers.add(R.drawable.deco_45);
        decorStickers.add(R.drawable.deco_46);
        decorStickers.add(R.drawable.deco_47);
        decorStickers.add(R.drawable.deco_48);
        decorStickers.add(R.drawable.deco_49);
        decorStickers.add(R.drawable.deco_50);
        decorStickers.add(R.drawable.deco_51);
        decorStickers.add(R.drawable.deco_52);
        decorStickers.add(R.drawable.deco_53);
    }

    /**
     * Decor listener; after returning the pick it calls showInterstitial1, the only path that uses
     * mInterstitialAd1.
     */
    private void decor_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 52, the last cell, gives R.drawable.deco_53.
                stickerAllId = decorStickers.get(position);


                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                setResult(RESULT_OK, activityThatCalled);
                finish();
                // Shows the second interstitial if it has loaded; otherwise PassIntent1 runs
                // directly.
                showInterstitial1();

            }
        });
    }

    /**
     * Builds a fresh 26-entry birthday list; onCreate calls this too, which is why the grid opens
     * on this category.
     */
    public void birthday_s() {
        birthdayStickers = new ArrayList<Integer>();
        birthdayStickers.add(R.drawable.birth_1);
        birthdayStickers.add(R.drawable.birth_2);
        birthdayStickers.add(R.drawable.birth_3);
        birthdayStickers.add(R.drawable.birth_4);
        birthdayStickers.add(R.drawable.birth_5);
        birthdayStickers.add(R.drawable.birth_6);
        birthdayStickers.add(R.drawable.birth_7);
        birthdayStickers.add(R.drawable.birth_8);
        birthdayStickers.add(R.drawable.birth_9);
        birthdayStickers.add(R.drawable.birth_10);
        birthdayStickers.add(R.drawable.birth_11);
        birthdayStickers.add(R.drawable.birth_12);
        birthdayStickers.add(R.drawable.birth_13);
        birthdayStickers.add(R.drawable.birth_14);
        birthdayStickers.add(R.drawable.birth_15);
        birthdayStickers.add(R.drawable.birth_16);
        birthdayStickers.add(R.drawable.birth_17);
        birthdayStickers.add(R.drawable.birth_18);
        birthdayStickers.add(R.drawable.birth_19);
        birthdayStickers.add(R.drawable.birth_20);
        birthdayStickers.add(R.drawable.birth_21);
        birthdayStickers.add(R.drawable.birth_22);
        birthdayStickers.add(R.drawable.birth_23);
        birthdayStickers.add(R.drawable.birth_24);
        birthdayStickers.add(R.drawable.birth_25);
        birthdayStickers.add(R.drawable.birth_26);
    }

    /**
     * Birthday listener, installed both in onCreate and from onClick; it calls showInterstitial
     * and so shares mInterstitialAd with the circle listener.
     */
    private void birthday_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 25, the last cell, gives R.drawable.birth_26.
                stickerAllId = birthdayStickers.get(position);
                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                setResult(RESULT_OK, activityThatCalled);
                finish();
                // Shows the first interstitial if it has loaded; otherwise PassIntent runs
                // directly.
                showInterstitial();
            }
        });
    }

    /**
     * Builds a fresh seventeen-entry circle list, circle_1 at index 0 through circle_17 at index
     * 16.
     */
    public void circle_s() {
        circleStickers = new ArrayList<Integer>();
        circleStickers.add(R.drawable.circle_1);
        circleStickers.add(R.drawable.circle_2);
        circleStickers.add(R.drawable.circle_3);
        circleStickers.add(R.drawable.circle_4);
        circleStickers.add(R.drawable.circle_5);
        circleStickers.add(R.drawable.circle_6);
        circleStickers.add(R.drawable.circle_7);
        circleStickers.add(R.drawable.circle_8);
        circleStickers.add(R.drawable.circle_9);
        circleStickers.add(R.drawable.circle_10);
        circleStickers.add(R.drawable.circle_11);
        circleStickers.add(R.drawable.circle_12);
        circleStickers.add(R.drawable.circle_13);
        circleStickers.add(R.drawable.circle_14);
        circleStickers.add(R.drawable.circle_15);
        circleStickers.add(R.drawable.circle_16);
        circleStickers.add(R.drawable.circle_17);
    }

    /**
     * Circle listener; like birthday, it calls showInterstitial, so both categories draw on the
     * single mInterstitialAd.
     */
    private void circle_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 16, the last cell, gives R.drawable.circle_17.
                stickerAllId = circleStickers.get(position);


                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                setResult(RESULT_OK, activityThatCalled);
                finish();
                showInterstitial();

            }
        });
    }

    /**
     * Builds a fresh fourteen-entry list from the stars_ drawables, stars_1 at index 0.
     */
    public void star_s() {
        starStickers = new ArrayList<Integer>();
        starStickers.add(R.drawable.stars_1);
        starStickers.add(R.drawable.stars_2);
        starStickers.add(R.drawable.stars_3);
        starStickers.add(R.drawable.stars_4);
        starStickers.add(R.drawable.stars_5);
        starStickers.add(R.drawable.stars_6);
        starStickers.add(R.drawable.stars_7);
        starStickers.add(R.drawable.stars_8);
        starStickers.add(R.drawable.stars_9);
        starStickers.add(R.drawable.stars_10);
        starStickers.add(R.drawable.stars_11);
        starStickers.add(R.drawable.stars_12);
        starStickers.add(R.drawable.stars_13);
        starStickers.add(R.drawable.stars_14);
    }

    /**
     * Star listener; it returns the pick with no interstitial call.
     */
    private void star_f() {
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 gives R.drawable.stars_1, and position 13 gives R.drawable.stars_14.
                stickerAllId = starStickers.get(position);


                Intent activityThatCalled = getIntent();
                activityThatCalled.putExtra("res", stickerAllId);
                setResult(RESULT_OK, activityThatCalled);
                finish();

            }
        });
    }

    /**
     * Inflates menu_main; returning true makes the menu visible, and its item ids are matched in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow opens WorkActivity with FLAG_ACTIVITY_CLEAR_TOP, so an existing
        // WorkActivity in the task is brought forward and the activities above it are cleared, and
        // then this screen finishes; it returns true so the default up handling is skipped.
        if (item.getItemId() == android.R.id.home) {
            try {
                Intent intent = new Intent(Select_sticker.this, WorkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // Builds the shared text by joining Glob.c and Glob.b and sends it as a plain-text
            // ACTION_SEND; this branch, like the two below, falls through to the super call at the
            // end.
            String shareBody = Glob.c + Glob.b;
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sharingIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            // Opens Glob.a as a URI with ACTION_VIEW; if no installed app can handle it, a toast
            // is shown instead of letting the exception propagate.
            Uri uri = Uri.parse(Glob.a);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            // Opens Glob.b with ACTION_VIEW, the same value that ends the shared text above, and
            // shows a toast when no app can handle it.
            Uri uri = Uri.parse(Glob.b);
            Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(myAppLinkToMarket);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Every branch except home ends here, so the superclass sees those items as well.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Each category case runs the same three steps in a fixed order: _s fills the list, a new
        // adapter over that list is set on the grid, and _f installs the listener that reads it;
        // running _f before _s on a first visit would leave the listener reading a null list.
        switch (v.getId()) {
            case R.id.birthday:
                birthday_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, birthdayStickers);
                stickerGrid.setAdapter(stickerAdapter);
                birthday_f();
                break;
            // Unlike the up arrow, this starts WorkActivity with no flags, so a new instance is
            // launched before this screen finishes.
            case R.id.Iv_back_creation:
                startActivity(new Intent(Select_sticker.this, WorkActivity.class));
                finish();
                break;
            case R.id.circle:
                circle_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, circleStickers);
                stickerGrid.setAdapter(stickerAdapter);
                circle_f();
                break;
            case R.id.decor:
                decor_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, decorStickers);
                stickerGrid.setAdapter(stickerAdapter);
                decor_f();
                break;
            case R.id.festival:
                festival_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, festivalStickers);
                stickerGrid.setAdapter(stickerAdapter);
                festival_f();
                break;
            case R.id.flower:
                flower_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, flowerStickers);
                stickerGrid.setAdapter(stickerAdapter);
                flower_f();
                break;
            case R.id.Heart:
                heart_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, heartStickers);
                stickerGrid.setAdapter(stickerAdapter);
                heart_f();
                break;
            case R.id.line:
                line_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, lineStickers);
                stickerGrid.setAdapter(stickerAdapter);
                line_f();
                break;
            case R.id.love:
                love_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, loveStickers);
                stickerGrid.setAdapter(stickerAdapter);
                love_f();
                break;
            case R.id.music:
                music_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, musicStickers);
                stickerGrid.setAdapter(stickerAdapter);
                music_f();
                break;
            case R.id.star:
                star_s();
                stickerAdapter = new StickerAdapter(Select_sticker.this, starStickers);
                stickerGrid.setAdapter(stickerAdapter);
                star_f();
                break;
            // Any other view id is ignored; only the buttons registered in bindview send clicks
            // here.
            default:
                break;
        }
    }
}
