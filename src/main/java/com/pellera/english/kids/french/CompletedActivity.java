/*
 * Shows the end-of-quiz screen for a category. It reads the category, score and total from the
 * launching intent and chooses a trophy or a "completed" animation, plus a sound, from the number
 * of wrong answers. The buttons open a learning or quiz screen for the same category and close
 * this one. Unless the premium flag is set, a native ad is requested in the background; when it
 * arrives it is stored, shown in the container, and destroyed in onDestroy together with the sound
 * player.
 */
package com.pellera.english.kids.french;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.pellera.english.kids.french.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

public class CompletedActivity extends AppCompatActivity {
    /**
     * Received from the intent and passed on unchanged to whichever screen a button opens.
     */
    Category category;
    LottieAnimationView animationView;
    TextView titleTv;
    TextView subtitleTv;
    FrameLayout nativeAdContainer;
    /**
     * Created by playSound and released in onDestroy.
     */
    MediaPlayer mp;
    /**
     * Set only in the ad-loaded callback, so it stays null when premium is on, the load fails, or
     * the screen closes before the ad arrives.
     */
    NativeAd nativeAdOnThis;

    /**
     * Both fall back to 0 when the launching intent carries no such extra.
     */
    int score;
    int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);

        category = this.getIntent().getParcelableExtra("category");

        score = this.getIntent().getIntExtra("score", 0);
        total = this.getIntent().getIntExtra("total", 0);

        animationView = findViewById(R.id.animationView);
        titleTv = findViewById(R.id.congrats_tv);
        subtitleTv = findViewById(R.id.score_tv);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        // A zero score with a zero total means nothing was scored, for example when the screen is
        // opened without score extras, so no score line is shown.
        if (total == 0 && score == 0) {
            subtitleTv.setText("");
            completedAnimation();
            playSound(false);
        } else {
            subtitleTv.setText("Score : " + score + " / " + total);
            // For example, total 10 and score 8 give 2 wrong answers and the trophy, while score 6
            // gives 4 wrong and the completed animation. With a non-negative score, any quiz of
            // three or fewer questions always reaches the trophy branch.
            int wrongScore = total - score;
            if (wrongScore <= 3) {
                // Less Wrong answers. Show Trophy
                titleTv.setText("Excellent !");
                playSound(true);
                trophyAnimation();
            } else {
                // Too Many Wrong answers. Show Completed
                playSound(false);
                completedAnimation();
            }
        }
        // Each navigation button finishes this screen after starting the next one, so Back does
        // not return to the results.
        findViewById(R.id.learn_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CompletedActivity.this, LearnActivity.class);
                it.putExtra("category", category);
                startActivity(it);
                finish();
            }
        });

        findViewById(R.id.word_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CompletedActivity.this, FindWordActivity.class);
                it.putExtra("category", category);
                startActivity(it);
                finish();
            }
        });

        // This button only shows a toast and keeps the user on this screen.
        findViewById(R.id.write_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(CompletedActivity.this, "Coming Soon...", Toast.LENGTH_LONG).show();
            }
        });

        findViewById(R.id.picture_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CompletedActivity.this, FindPictureActivity.class);
                it.putExtra("category", category);
                startActivity(it);
                finish();
            }
        });
        loadNativeAdInAdvanceOnThis();
    }

    private void trophyAnimation() {
        // Loads the Lottie animation from the raw resource, then starts it.
        animationView.setAnimation(R.raw.trophy);
        animationView.playAnimation();
    }

    private void completedAnimation() {
        animationView.setAnimation(R.raw.completed);
        animationView.playAnimation();
    }

    private void playSound(boolean isWinner) {
        if (isWinner) {
            // A new player is created for each call, and onCreate calls this once, so onDestroy
            // only has one player to release.
            mp = MediaPlayer.create(this, R.raw.success);
        } else {
            mp = MediaPlayer.create(this, R.raw.winning);
        }
        // A freshly created player is not playing yet, so this check always lets start() run here.
        if (!mp.isPlaying()) {
            mp.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the audio player and destroys the ad before the superclass tears the activity
        // down, so neither outlives the screen.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        if (nativeAdOnThis != null) {
            nativeAdOnThis.destroy();
        }
        super.onDestroy();
    }

    //region Load Native Ads
    private void loadNativeAdInAdvanceOnThis() {
        // In premium mode no request is made, and the container's visibility is never changed.
        if (Utility.PREMIUM_PURCHASE) {
            return;
        }
        // The ad unit id comes from Utility.NATIVE_COMPLETE; the loader calls back asynchronously
        // once the request finishes.
        AdLoader adLoader =
                new AdLoader.Builder(this, Utility.NATIVE_COMPLETE)
                        .forNativeAd(
                                new NativeAd.OnNativeAdLoadedListener() {
                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        if (CompletedActivity.this.isDestroyed()) {
                                            // If this callback occurs after the activity is destroyed, you
                                            // must call destroy and return or you may get a memory leak.
                                            // Note `isDestroyed()` is a method on Activity.
                                            nativeAd.destroy();
                                            return;
                                        }
                                        // Kept in the field so onDestroy can destroy it; the
                                        // container becomes visible only when an ad has actually
                                        // loaded.
                                        nativeAdOnThis = nativeAd;
                                        nativeAdContainer.setVisibility(View.VISIBLE);
                                        displayNativeAd(nativeAdContainer, nativeAdOnThis);
                                    }
                                })
                        .withAdListener(
                                new AdListener() {
                                    // Failures are ignored, so the container keeps whatever
                                    // visibility the layout gives it.
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                                    }
                                })
                        .withNativeAdOptions(
                                new NativeAdOptions.Builder()
                                        // Methods in the NativeAdOptions.Builder class can be
                                        // used here to specify individual options settings.
                                        .build())
                        .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Inflates a fresh NativeAdView from the custom layout, fills each asset view from the ad and
     * registers it on the ad view, binds the ad, and then makes that view the container's only
     * child.
     */
    private void displayNativeAd(ViewGroup frameLayout, NativeAd nativeAd) {

        LayoutInflater inflater = (LayoutInflater) frameLayout.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, the layout's own layout_ attributes are not applied; addView later
        // gives the view the container's default layout parameters.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.my_customised_ad, null);

        TextView textView = adView.findViewById(R.id.ad_headline);
        textView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(textView);

        TextView cta = adView.findViewById(R.id.ad_call_to_action);
        cta.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(cta);

        TextView body = adView.findViewById(R.id.ad_detail);
        body.setText(nativeAd.getBody());
        adView.setBodyView(body);

        ImageView icon = adView.findViewById(R.id.ad_icon);
        adView.setIconView(icon);
        // The icon is optional in a native ad, so its view is collapsed when the ad has none.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Images in the media view fill its bounds and are cropped instead of letterboxed.
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        // When the media view adds an ImageView child, adjustViewBounds lets that image resize to
        // keep its aspect ratio.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View view, View view1) {
                if (view1 instanceof ImageView) {
                    ImageView imageView = (ImageView) view1;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View view, View view1) {

            }
        });


        // Called only after every asset view is registered, so the ad is bound to the fully
        // populated view.
        adView.setNativeAd(nativeAd);

        // Make sure we are passing a new NativeAdView wrapper each time
        frameLayout.removeAllViews();

        // After removeAllViews, the new ad view is the container's only child.
        frameLayout.addView(adView);
    }

    //endregion
}
