/*
 * Runs the upgrade screen: a three-slide benefits carousel, a check of owned products, and
 * purchase of the in-app product through the Checkout billing library. onCreate starts Checkout,
 * registers a purchase flow and loads an inventory. InventoryCallback either closes the screen or
 * wires the buy buttons. Billing results reach Checkout through onActivityResult and are reported
 * to PurchaseListener. Checkout is stopped in onDestroy.
 */
package com.pellera.english.kids.french;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.pellera.english.kids.french.utils.Utility;
import com.jama.carouselview.CarouselView;
import com.jama.carouselview.CarouselViewListener;
import com.jama.carouselview.enums.IndicatorAnimationType;
import com.jama.carouselview.enums.OffsetType;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;
import org.solovyev.android.checkout.Sku;

@SuppressWarnings("ALL")
public class PurchaseActivity extends AppCompatActivity {

    /**
     * Indexed by carousel position together with the texts array in setupCarousel, so both arrays
     * must keep the same length and order.
     */
    private final int[] images = {
            R.drawable.ic_open_padlock_unlock,
            R.drawable.ic_remove_ads,
            R.drawable.ic_undraw_happy
    };
    /**
     * Created at construction, bound to this activity and the application's shared Billing object.
     * onCreate and onDestroy bracket its use with start and stop.
     */
    private final ActivityCheckout mCheckout = Checkout.forActivity(this, ApplicationClass.get().getBilling());
    TextView lifetimePriceTv;


    private Inventory mInventory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_purchase);

        lifetimePriceTv = findViewById(R.id.lifetime_price_tv);


        setupCarousel();


        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        findViewById(R.id.restore_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restoring works by recreating the activity, which reruns onCreate and reloads
                // all purchases; an owned product then closes the screen.
                recreate();

            }
        });


        // Started first so that the purchase flow and the inventory below are created on a running
        // instance.
        mCheckout.start();
        /* Create purchase flow */
        mCheckout.createPurchaseFlow(new PurchaseListener());


        mInventory = mCheckout.makeInventory();

        // The same four SKU IDs are tested in InventoryCallback and PurchaseListener, so a new
        // product must be added in all three places.
        mInventory.load(Inventory.Request.create()
                .loadAllPurchases()
                .loadSkus(ProductTypes.SUBSCRIPTION, Utility.SKU_PRO_SUB_MONTHLY)
                .loadSkus(ProductTypes.SUBSCRIPTION, Utility.SKU_PRO_SUB_YEARLY)
                .loadSkus(ProductTypes.IN_APP, Utility.SKU_PRO_IN_APP)
                .loadSkus(ProductTypes.IN_APP, Utility.SKU_PRO_IN_APP_SPECIAL), new InventoryCallback());

    }


    private void setupCarousel() {

        String[] texts = new String[]{getString(R.string.unlock_all_categories), getString(R.string.remove_ads_exit_dialog), getString(R.string.access_new_features)};
        CarouselView carouselView = findViewById(R.id.carousel_view);
        carouselView.setResource(R.layout.carousel_item);
        carouselView.setSize(images.length);
        carouselView.setIndicatorAnimationType(IndicatorAnimationType.THIN_WORM);
        carouselView.setCarouselOffset(OffsetType.CENTER);

        carouselView.setCarouselViewListener(new CarouselViewListener() {
            @Override
            public void onBindView(View view, int position) {
                ImageView imageView = view.findViewById(R.id.image_view);
                imageView.setImageDrawable(ContextCompat.getDrawable(PurchaseActivity.this, images[position]));
                ((TextView) view.findViewById(R.id.title_tv)).setText(texts[position]);
            }
        });
        carouselView.show();
    }


    @Override
    protected void onDestroy() {
        /* Release Checkout instance */
        mCheckout.stop();
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing result of a purchase started here comes back through this method, and
        // Checkout then calls PurchaseListener.
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("onActivityResult", "Request CODE: " + requestCode);
        Log.i("onActivityResult", "Result Code: " + resultCode);

        /* Redirect to Checkout */
        mCheckout.onActivityResult(requestCode, resultCode, data);

    }


    private class PurchaseListener extends EmptyRequestListener<Purchase> {


        @Override
        public void onSuccess(Purchase purchase) {

            // The non-short-circuit | evaluates every equals call but gives the same outcome as
            // ||: true for the monthly, yearly or standard in-app SKU.
            boolean result = purchase.sku.equals(Utility.SKU_PRO_SUB_MONTHLY) | purchase.sku.equals(Utility.SKU_PRO_SUB_YEARLY) | purchase.sku.equals(Utility.SKU_PRO_IN_APP);

            if (purchase.sku.equals(Utility.SKU_PRO_IN_APP_SPECIAL) | result) {
                // finish only schedules the close, so the flag and toast below still run. Nothing
                // in this class clears Utility.PREMIUM_PURCHASE.
                PurchaseActivity.this.finish();
                Utility.PREMIUM_PURCHASE = true;
                Toast.makeText(PurchaseActivity.this, R.string.subscription_successful, Toast.LENGTH_SHORT).show();
            }
        }


        @Override
        public void onError(int response, @NonNull Exception e) {
            // Errors are only printed; the screen stays open and the premium flag is untouched.
            e.printStackTrace();
        }
    }


    private class InventoryCallback implements Inventory.Callback {


        @Override
        public void onLoaded(@NonNull Inventory.Products products) {


            // The isPurchased checks below read owned status from the purchases that
            // loadAllPurchases fetched.
            final Inventory.Product product = products.get(ProductTypes.SUBSCRIPTION);

            final Inventory.Product product2 = products.get(ProductTypes.IN_APP);

            boolean result = product.isPurchased(Utility.SKU_PRO_SUB_MONTHLY);
            boolean result2 = product.isPurchased(Utility.SKU_PRO_SUB_YEARLY);
            boolean result3 = product2.isPurchased(Utility.SKU_PRO_IN_APP);
            boolean result4 = product2.isPurchased(Utility.SKU_PRO_IN_APP_SPECIAL);

            // Owning any one SKU is enough. A yearly subscription alone makes result2 true, so the
            // toast shows and the screen closes without wiring buttons.
            if (result | result2 | result3 | result4) {
                Toast.makeText(PurchaseActivity.this, getString(R.string.subscription_successful), Toast.LENGTH_LONG).show();
                finish();


            } else {

                final Sku sku = product2.getSku(Utility.SKU_PRO_IN_APP);
                // If no details came back for the in-app SKU, null is passed and the TextView
                // shows no text.
                String price = sku != null ? sku.price : null;
                lifetimePriceTv.setText(price);   // Show the lifetime price

                // Both trial_view and lifetime_view request the same in-app SKU. whenReady defers
                // the request until billing is ready and uses the flow registered in onCreate.
                findViewById(R.id.trial_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCheckout.whenReady(new Checkout.EmptyListener() {
                            @Override
                            public void onReady(@NonNull BillingRequests requests) {
                                requests.purchase(ProductTypes.IN_APP, Utility.SKU_PRO_IN_APP, null, mCheckout.getPurchaseFlow());
                            }
                        });
                    }
                });


                findViewById(R.id.lifetime_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCheckout.whenReady(new Checkout.EmptyListener() {
                            @Override
                            public void onReady(@NonNull BillingRequests requests) {
                                requests.purchase(ProductTypes.IN_APP, Utility.SKU_PRO_IN_APP, null, mCheckout.getPurchaseFlow());
                            }
                        });
                    }
                });


            }


        }
    }
}
