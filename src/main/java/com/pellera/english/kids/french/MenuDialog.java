/*
 * Shows a four-card menu as a dialog and passes each card tap to the GameListener given to the
 * constructor. onCreateDialog builds an AlertDialog around the menu_dialog layout and wires the
 * cards to that listener. The menu does not survive a pause of its host, because onPause dismisses
 * it.
 */
package com.pellera.english.kids.french;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

@SuppressWarnings("ALL")
public class MenuDialog extends DialogFragment {

    GameListener gameListener;
    FrameLayout nativeAdContainer;
    private Context mContext;


    AlertDialog alertDialog;


    /**
     * The listener is stored as given and called directly by every click handler, so it must be
     * non-null by the time a card is tapped.
     */
    public MenuDialog(Context context, GameListener listener) {
        mContext = context;
        gameListener = listener;

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = View.inflate(getContext(), R.layout.menu_dialog, null);


        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        alertDialog = builder.create();

        // A transparent window background means only the inflated layout's own background is
        // drawn, not the default dialog panel.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The card-to-callback mapping is fixed here: learn_card calls onShare, write_card onRate,
        // word_card onPP and picture_card onContact.
        view.findViewById(R.id.learn_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameListener.onShare();
            }
        });

        view.findViewById(R.id.write_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameListener.onRate();
            }
        });

        view.findViewById(R.id.word_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameListener.onPP();
            }
        });


        view.findViewById(R.id.picture_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gameListener.onContact();
            }
        });


        return alertDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPause() {
        super.onPause();
        // The state-loss variant lets the dismissal go ahead even if the host's state has already
        // been saved.
        dismissAllowingStateLoss();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * The host implements this. Each method takes no arguments and runs once per tap on its card.
     */
    public interface GameListener {
        void onShare();

        void onRate();

        void onPP();

        void onContact();


    }


}
