/*
 * Shows a screen offering the special one-time product with a 45-second timer, and closes once the
 * user owns any of the four premium products. onCreate starts Checkout, registers the purchase
 * flow and loads all purchases plus the special SKU. The inventory callback then either finishes
 * the activity or sets up the buy button. A purchase from that button returns through
 * onActivityResult into Checkout, which calls PurchaseListener. Checkout is started in onCreate
 * and stopped in onDestroy.
 */
package com.pellera.english.kids.french;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pellera.english.kids.french.utils.Utility;

import java.util.concurrent.TimeUnit;

import org.solovyev.android.checkout.ActivityCheckout;
import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchase;

import timerx.Action;
import timerx.TimeTickListener;
import timerx.Timer;
import timerx.TimerBuilder;

public class SpecialPurchaseActivity extends AppCompatActivity {

    Timer timerX;
    private final ActivityCheckout mCheckout = Checkout.forActivity(this, ApplicationClass.get().getBilling());
    private Inventory mInventory;
    TextView timerTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_purchase_new);

        timerTv = findViewById(R.id.timer_tv);

        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.restore_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // recreate() runs onDestroy and then onCreate again, which restarts Checkout and
                // reloads the inventory, so products already owned are found again and close the
                // screen.
                recreate();
            }
        });


        // Checkout has to be started before the purchase flow and inventory are made from it; the
        // flow created here is the one the buy button later fetches through getPurchaseFlow().
        mCheckout.start();
        mCheckout.createPurchaseFlow(new PurchaseListener());

        mInventory = mCheckout.makeInventory();
        mInventory.load(Inventory.Request.create()
                        .loadAllPurchases()
                        .loadSkus("inapp", Utility.SKU_PRO_IN_APP_SPECIAL),
                new InventoryCallback());
        startTimer();
    }

    private void startTimer() {
        // Each tick writes the formatted time into timerTv; when the timer ends it is only
        // stopped, and no billing step waits for it or depends on it.
        timerX = new TimerBuilder().startTime(45, TimeUnit.SECONDS).startFormat("HH : MM : SS").onTick(new TimeTickListener() {
            @Override
            public void onTick(CharSequence charSequence) {
                timerTv.setText(charSequence);
            }
        }).onFinish(new Action() {
            @Override
            public void run() {
                timerX.stop();
            }
        }).build();
        timerX.start();
    }

    @Override
    protected void onDestroy() {
        mCheckout.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("onActivityResult", "Request CODE: " + requestCode);
        Log.i("onActivityResult", "Result Code: " + resultCode);

        // Passing the result on lets Checkout complete the purchase flow and call
        // PurchaseListener; without it a purchase result never reaches this screen.
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    private class InventoryCallback implements Inventory.Callback {
        @Override
        public void onLoaded(Inventory.Products products) {

            // Both sides of | are always evaluated, so every isPurchased check runs. Example:
            // owning only pro_sub_yearly makes result true, so the toast shows and the screen
            // closes without setting up the buy button.
            final Inventory.Product product = products.get("subs");
            boolean result = product.isPurchased(Utility.SKU_PRO_SUB_MONTHLY) |
                    product.isPurchased(Utility.SKU_PRO_SUB_YEARLY) | products.get("inapp").isPurchased(Utility.SKU_PRO_IN_APP);

            if (products.get("inapp").isPurchased(Utility.SKU_PRO_IN_APP_SPECIAL) | result) {
                Toast.makeText(SpecialPurchaseActivity.this,getString(R.string.subscription_successful), Toast.LENGTH_SHORT).show();
                finish();
            }else {
                // The buy button gets a listener only after the inventory has loaded and shown no
                // premium product, so taps before that do nothing.
                findViewById(R.id.special_view).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCheckout.whenReady(new Checkout.EmptyListener() {
                            @Override
                            public void onReady(BillingRequests requests) {
                                requests.purchase("inapp", Utility.SKU_PRO_IN_APP_SPECIAL, null, mCheckout.getPurchaseFlow());
                            }
                        });
                    }
                });
            }
        }
    }

    private class PurchaseListener extends EmptyRequestListener<Purchase> {
        @Override
        public void onSuccess(Purchase purchase) {
            boolean result = purchase.sku.equals(Utility.SKU_PRO_SUB_MONTHLY) |
                    purchase.sku.equals(Utility.SKU_PRO_SUB_YEARLY) |
                    purchase.sku.equals(Utility.SKU_PRO_IN_APP);

            if (purchase.sku.equals(Utility.SKU_PRO_IN_APP_SPECIAL) | result) {
                // finish() only schedules the close, so the flag and the toast below still run.
                finish();
                Utility.PREMIUM_PURCHASE = true;
                Toast.makeText(SpecialPurchaseActivity.this, R.string.subscription_successful, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onError(int response, Exception e) {
            // Errors are only printed; the screen stays open and the buy button can be tapped
            // again.
            e.printStackTrace();
        }
    }
}
