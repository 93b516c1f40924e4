/*
 * Home screen that lists categories in a two-column grid and sends the chosen one to a game
 * screen. Categories load on a worker thread and are pushed into the adapter on the main thread.
 * Tapping a category stores it in selectedCategory, checks Utility.PREMIUM_PURCHASE for premium
 * categories, and opens GameSelectDialog, whose callbacks start the game activity with the
 * category as the "category" extra. A Checkout inventory load sets Utility.INVENTORY_LOADED and
 * PREMIUM_PURCHASE. The two native ad loaders do nothing until both flags allow ads, so purchase
 * state decides whether any ad is requested. Each creation also counts app launches for a review
 * prompt.
 */
package com.pellera.english.kids.french;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellera.english.kids.french.utils.Constants;
import com.pellera.english.kids.french.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.Inventory;

public class MainActivity extends AppCompatActivity {

    /**
     * mContext and mActivity both refer to this activity and are used inside anonymous listeners.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ArrayList<Category> categoryArrayList;
    private CategoryListAdapter categoryListAdapter;
    /**
     * Null whenever no progress dialog is held; loadProgressBar builds one only while this is
     * null.
     */
    ProgressDialog progressDialog;
    /**
     * Set on each category tap before the dialog opens, and read by the dialog's callbacks to pass
     * the category on.
     */
    Category selectedCategory;
    /**
     * nativeAd feeds the game dialog and nativeAdOnThis feeds the on-screen container. Each is
     * destroyed when replaced and in onDestroy.
     */
    NativeAd nativeAd, nativeAdOnThis;
    /**
     * Kept so a new request is skipped while the previous one is still loading.
     */
    AdLoader adLoader, adLoaderOnThis;
    GameSelectDialog gameSelectDialog;
    Activity mActivity;


    private ActivityCheckout mCheckout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = MainActivity.this;
        mActivity = MainActivity.this;

        categoryArrayList = new ArrayList<>();

        // Looked up before any ad can load, since the container ad's callback writes into it.
        nativeAdContainer = findViewById(R.id.native_ad_container_main);

        findViewById(R.id.drawer_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MenuDialog(mContext, new MenuDialog.GameListener() {
                    @Override
                    public void onShare() {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        // The shared text is the share message followed by the store link built
                        // from Constants.APP_PACKAGE.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message)
                                + " https://play.google.com/store/apps/details?id=" + Constants.APP_PACKAGE);
                        mContext.startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
                    }

                    @Override
                    public void onRate() {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + Constants.APP_PACKAGE)));
                    }

                    @Override
                    public void onPP() {
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Utility.PRIVACY_POLICY_URL)));
                    }

                    @Override
                    public void onContact() {
                        // ACTION_SENDTO with a bare mailto: limits handlers to email apps; only
                        // subject and body are filled, no recipient.
                        Intent contactIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                        contactIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                        contactIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.contact_us_body));
                        mContext.startActivity(contactIntent);
                    }
                }).show(getSupportFragmentManager(), "");
            }
        });


        // Built once and shown again for each selection; its callbacks read selectedCategory at
        // tap time.
        gameSelectDialog = new GameSelectDialog(MainActivity.this,
                new GameSelectDialog.GameListener() {
                    @Override
                    public void onWordGame() {
                        Intent findWordIntent = new Intent(mContext,FindWordActivity.class);
                        findWordIntent.putExtra("category",selectedCategory);
                        mContext.startActivity(findWordIntent);
                    }

                    @Override
                    public void onTypeGame() {
                        Toast.makeText(mActivity, "Coming Soon...", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onLearnGame() {
                        Intent learnIntent = new Intent(mContext,LearnActivity.class);
                        learnIntent.putExtra("category",selectedCategory);
                        mContext.startActivity(learnIntent);
                    }

                    @Override
                    public void onPictureGame() {
                        Intent pictureIntent = new Intent(mContext,FindPictureActivity.class);
                        pictureIntent.putExtra("category",selectedCategory);
                        mContext.startActivity(pictureIntent);
                    }

                    @Override
                    public void onDismiss() {
                        // adLoader stays null until a request has been made, so dismissing the
                        // dialog never sends the first ad request.
                        if (adLoader != null && !adLoader.isLoading()) {
                            // New data for ads is needed, so reload them.
                            loadNativeAdInAdvance();
                            Log.d("Check Native", "Loading");
                        } else
                            Log.d("Check Native", "Not loading");
                    }

                });


        categoryListAdapter = new CategoryListAdapter(categoryArrayList, mContext, new CategoryListAdapter.CategoryListener() {
            @Override
            public void onCategorySelected(Category category) {

                selectedCategory = category;

                // Premium categories open the game dialog only after a purchase; otherwise the
                // purchase screen opens instead.
                if(category.isPremium()){

                    if (Utility.PREMIUM_PURCHASE) {

                        if (gameSelectDialog != null) {
                            // Showing a DialogFragment that is already added throws, so a second
                            // quick tap is ignored while the dialog is up.
                            if (!gameSelectDialog.isVisible() && !gameSelectDialog.isAdded())
                                gameSelectDialog.show(getSupportFragmentManager(), "");
                        }

                    } else {
                        mContext.startActivity(new Intent(mContext, PurchaseActivity.class));
                    }

                }else {
                    if (gameSelectDialog != null) {
                        if (!gameSelectDialog.isVisible() && !gameSelectDialog.isAdded())
                            gameSelectDialog.show(getSupportFragmentManager(), "");
                    }
                }

            }
        });
        findViewById(R.id.go_premium).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Buyers go to the member screen; everyone else goes to the purchase screen.
               if (Utility.PREMIUM_PURCHASE) {

                    mContext.startActivity(new Intent(mContext, MemberActivity.class));

                } else {
                    mContext.startActivity(new Intent(mContext, PurchaseActivity.class));
                }


            }
        });

        findViewById(R.id.drawer_button).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if (Utility.PREMIUM_PURCHASE) {

                    mContext.startActivity(new Intent(mContext, MemberActivity.class));

                } else {
                    // The long press offers the special purchase screen to non-buyers instead of
                    // the regular one.
                    mContext.startActivity(new Intent(mContext, SpecialPurchaseActivity.class));
                }

                // Returning false leaves the long press unconsumed, so releasing the button can
                // also run the click listener and open the menu.
                return false;
            }
        });

        mRecyclerView = findViewById(R.id.recycler_view);
        // Two columns of categories; fixed size lets the list skip re-measuring itself when items
        // change.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setAdapter(categoryListAdapter);

        // Started before the adapter has data; the adapter is refreshed when the load finishes.
        loadInBackground();

        // Checkout is tied to this activity and must be started before inventory is requested.
        mCheckout = Checkout.forActivity(this, ApplicationClass.get().getBilling());
        mCheckout.start();
        mCheckout.loadInventory(Inventory.Request.create()
                        .loadAllPurchases(),
                new Inventory.Callback() {
                    @Override
                    public void onLoaded(Inventory.Products products) {
                        // Setting this lets the ad loaders proceed. If the callback arrives after
                        // onResume, the first ads are only requested on a later resume or dialog
                        // dismiss.
                        Utility.INVENTORY_LOADED = true;

                        final Inventory.Product subs2 = products.get("subs");
                        boolean subSubs2 = subs2.isPurchased(Utility.SKU_PRO_SUB_MONTHLY);

                        // The single | evaluates both calls and is true if either subscription is
                        // owned; yearly false and monthly true gives true.
                        boolean subinappSub = subs2.isPurchased(Utility.SKU_PRO_SUB_YEARLY)
                                | subSubs2;

                        final Inventory.Product inapp = products.get("inapp");
                        boolean inappSub = inapp.isPurchased(Utility.SKU_PRO_IN_APP);

                        boolean inappSpecialSub = inapp.isPurchased(Utility.SKU_PRO_IN_APP_SPECIAL);

                        // Premium if any one of the four products is owned: either subscription or
                        // either one-time purchase.
                        Utility.PREMIUM_PURCHASE = subinappSub
                                | inappSub
                                | inappSpecialSub;

                        // Runs only after premium status is known, so buyers never see the offer
                        // from here.
                        discountOfferStrategy();

                    }
                });


        app_launched();


    }

    private void loadInBackground(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());


        executor.execute(() -> {
            // The list reference is replaced on the worker thread, then handed to the adapter on
            // the main thread, where views may be touched.
            categoryArrayList = Utility.getCategoriesFromResponse(mContext);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    categoryListAdapter.updateList(categoryArrayList);
                }
            });

        });
        // shutdown() lets the submitted load finish and then ends the thread.
        executor.shutdown();
    }
    public void loadingBar(boolean show, String msg) {
        if (show) {
            // loadProgressBar applies only msg; the title and indeterminate arguments are not
            // used.
            loadProgressBar(null, msg, false);
        } else {
            dismissProgressBar();
        }
    }

    public void loadProgressBar(String title, String msg, boolean indeterminate) {

        // Only one dialog is kept. A call while one exists neither replaces it nor updates its
        // message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    public void dismissProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so the next loadProgressBar call builds a fresh
        // dialog.
        progressDialog = null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both ads are refreshed on every resume; each method returns early under its own guards.
        loadNativeAdInAdvance();
        loadNativeAdInAdvanceOnThis();
        // Replays the grid's layout animation each time the screen comes back.
        mRecyclerView.scheduleLayoutAnimation();
    }
    private void loadNativeAdInAdvance() {

        // No ad is requested before purchase state is known, none for buyers, and none while a
        // request is already in flight.
        if (!Utility.INVENTORY_LOADED) {
            return;
        }
        if (Utility.PREMIUM_PURCHASE) {
            return;
        }

        if (adLoader != null) {
            if (adLoader.isLoading())
                return;
        }

        // Utility.NATIVE_DIALOG selects the ad unit used for the game dialog.
        AdLoader.Builder builder = new AdLoader.Builder(this, Utility.NATIVE_DIALOG);
        adLoader = builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {


                        // An ad that arrives after the activity is gone is destroyed right away
                        // instead of being kept.
                        if (isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        // The previous ad is destroyed before the new one replaces it, so at most
                        // one dialog ad is held.
                        if (MainActivity.this.nativeAd != null) {
                            MainActivity.this.nativeAd.destroy();
                        }
                        MainActivity.this.nativeAd = nativeAd;
                        // The dialog gets the newest ad to show the next time it opens.
                        gameSelectDialog.setNativeAd(MainActivity.this.nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("TAG", adError.getMessage());
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()

                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }
    FrameLayout nativeAdContainer;
    private void loadNativeAdInAdvanceOnThis() {

        if (!Utility.INVENTORY_LOADED) {
            return;
        }
        if (Utility.PREMIUM_PURCHASE) {
            return;
        }

        if (adLoaderOnThis != null) {
            if (adLoaderOnThis.isLoading())
                return;
        }

        // Same flow as the dialog ad, but with the NATIVE_CATEGORY unit, and the result is shown
        // in this screen's container.
        AdLoader.Builder builder = new AdLoader.Builder(this, Utility.NATIVE_CATEGORY);
        adLoaderOnThis = builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {


                        if (isDestroyed()) {
                            nativeAd.destroy();
                            return;
                        }
                        if (MainActivity.this.nativeAdOnThis != null) {
                            MainActivity.this.nativeAdOnThis.destroy();
                        }
                        MainActivity.this.nativeAdOnThis = nativeAd;
                        nativeAdContainer.setVisibility(View.VISIBLE);
                        if (MainActivity.this.nativeAdOnThis != null) {

                            nativeAdContainer.setVisibility(View.VISIBLE);
                        } else {
                            nativeAdContainer.setVisibility(View.GONE);
                        }

                        /**
                         * Now display the ad on the panel too
                         *
                         * */
                        displayNativeAd(nativeAdContainer, nativeAdOnThis);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()

                        .build())
                .build();

        adLoaderOnThis.loadAd(new AdRequest.Builder().build());

    }
    /**
     * Inflates the small ad layout, copies the headline, call to action, body and icon into it,
     * and registers each view with NativeAdView. setNativeAd is called after the asset views are
     * registered, so they are tied to this ad.
     */
    private void displayNativeAd(ViewGroup mNativeAdContainer, NativeAd nativeAd) {
        LayoutInflater inflater = (LayoutInflater) mNativeAdContainer.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.my_customised_ad_mini, null);

        TextView adHeadlineView = adView.findViewById(R.id.ad_headline);
        adHeadlineView.setText(nativeAd.getHeadline());
        adView.setHeadlineView(adHeadlineView);

        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToAction);

        TextView description = adView.findViewById(R.id.ad_detail);
        description.setText(nativeAd.getBody());
        adView.setBodyView(description);


        ImageView adIcon = adView.findViewById(R.id.ad_icon);
        adView.setIconView(adIcon);


        // Ads without an icon hide the icon view rather than leave an empty slot.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView())
                    .setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
        // Old content is removed so a refreshed ad replaces the previous one instead of stacking
        // below it.
        mNativeAdContainer.removeAllViews();
        mNativeAdContainer.addView(adView);
    }
    @Override
    protected void onDestroy() {
        // Both held ads are released here; ads arriving later are destroyed by the isDestroyed
        // checks in the load callbacks.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (nativeAdOnThis != null) {
            nativeAdOnThis.destroy();
        }
        super.onDestroy();

    }
    ReviewManager reviewManager;


    /**
     * Adds one to the stored launch count each time this activity is created and asks for a review
     * at exactly the eleventh. A stored 10 becomes 11 and triggers the prompt, while 12 and later
     * do not.
     */
    private void app_launched() {

        reviewManager = ReviewManagerFactory.create(MainActivity.this);

        long launchCount = ApplicationClass.getTinyDBInstance(this).getLong(Constants.KEY_APP_LAUNCH_COUNT) + 1;
        ApplicationClass.getTinyDBInstance(this).putLong(Constants.KEY_APP_LAUNCH_COUNT, launchCount);

        Log.v("Launch", "Count : " + launchCount);

        if (launchCount == 11) {

            showRateApp();

        }

    }


    public void discountOfferStrategy() {
        // k_count is only read in this class. The offer shows when it is a multiple of 21, such as
        // 0, 21 or 42, and the user has no purchase.
        long k_count = ApplicationClass.getTinyDBInstance(this).getLong("k_count");
        //check and show the offer
        if (k_count % 21 == 0L && !Utility.PREMIUM_PURCHASE) {

            startActivity(new Intent(this, SpecialPurchaseActivity.class));


        }
    }

    public void showRateApp() {
        // First requests a ReviewInfo, then launches the in-app review flow with it only if that
        // request succeeded; a failed request shows nothing.
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();

                Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do once the review flow has finished.
                });
            }
        });


    }

}
