/*
 * Shows a game-picker dialog whose four cards each call one method of the GameListener passed to
 * the constructor, along with an optional native ad. The ad must be handed in through setNativeAd
 * before the dialog is created, because onCreateDialog checks it once and then fills the ad
 * container through displayNativeAd. The dialog closes itself when the fragment pauses, and each
 * dismissal is reported through the listener's onDismiss.
 */
package com.pellera.english.kids.french;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class GameSelectDialog extends DialogFragment {

    private Context mContext;
    FrameLayout nativeAdContainer;
    AlertDialog alertDialog;
    NativeAd nativeAd;
    GameListener gameListener;

    /**
     * Keeps the context used to build the AlertDialog and the listener that receives card taps and
     * dismissals.
     */
    public GameSelectDialog(Context context, GameListener gListener) {

        mContext = context;
        gameListener = gListener;
    }

    /**
     * The write card calls onTypeGame, while the learn, word and picture cards call the methods of
     * matching names.
     */
    public interface GameListener {
        void onLearnGame();

        void onWordGame();

        void onPictureGame();

        void onTypeGame();

        void onDismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View dialogView = View.inflate(getContext(), R.layout.dialog_game_select, null);

        // The dialog is built with the context given to the constructor, not the fragment's own
        // context.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame behind it.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialogView.findViewById(R.id.learn_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameListener.onLearnGame();
            }
        });

        dialogView.findViewById(R.id.write_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameListener.onTypeGame();
            }
        });

        dialogView.findViewById(R.id.word_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameListener.onWordGame();
            }
        });

        dialogView.findViewById(R.id.picture_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gameListener.onPictureGame();
            }
        });
        // Display a native ad in the UI with Native Ad view
        nativeAdContainer = dialogView.findViewById(R.id.native_ad_container);

        // INVISIBLE rather than GONE keeps the container's space, so the layout does not shift
        // when no ad is set.
        if (nativeAd != null) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            displayNativeAd(nativeAdContainer, nativeAd);
        } else
            nativeAdContainer.setVisibility(View.INVISIBLE);

        return alertDialog;
    }

    /**
     * Fills a custom ad layout with the ad's text and image assets, registers each view with the
     * NativeAdView so the SDK knows its role, and puts the result into the container.
     */
    private void displayNativeAd(ViewGroup container, NativeAd nativeAd) {
        LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate a layout and add it to the parent ViewGroup.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.my_customised_ad, null);
        // Locate the view that will hold the headline, set its text, and call the
        // NativeAdView's setHeadlineView method to register it.
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);

        // Repeat the above process for the other assets in the NativeAd
        // using additional view objects (Buttons, ImageViews, etc).
        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        callToAction.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(callToAction);


        TextView detail = adView.findViewById(R.id.ad_detail);
        detail.setText(nativeAd.getBody());
        adView.setBodyView(detail);
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        // Ads without an icon hide the icon view instead of showing an empty image.
        if (nativeAd.getIcon() == null)
            adView.getIconView().setVisibility(View.GONE);
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method sets the MediaView.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        // Image views added inside the media view get adjustViewBounds, so their bounds follow the
        // image's aspect ratio.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        // The final step is registering/adding the NativeAd to the adContainer.
        adView.setNativeAd(nativeAd);
        // Clearing the container first means a repeated call replaces the ad view instead of
        // stacking a second one.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // dismissAllowingStateLoss does not throw if the state has already been saved, so leaving
        // the screen always closes the picker.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, whether by a tap outside, back or onPause, is passed on to the
        // listener.
        gameListener.onDismiss();
    }


    /**
     * Only read in onCreateDialog, so an ad set after the dialog is built is not shown.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
