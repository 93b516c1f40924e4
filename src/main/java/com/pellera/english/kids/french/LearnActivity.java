/*
 * Shows the items of one category one at a time, with a picture and a spoken title, and lets the
 * user step through them. onCreate reads the Category from the "category" extra, wires the
 * buttons, then starts the speech engine and a background load of the category's items. When
 * loading finishes, the first item is shown on the main thread. The two navigation methods move
 * currentQuestionIndex and switch the previous, next and completed buttons, and setLearnItem draws
 * and speaks the chosen item. currentLearnItem is shared by the sound button, the speech engine's
 * ready callback and the navigation code.
 */
package com.pellera.english.kids.french;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pellera.english.kids.french.utils.StringUtility;
import com.pellera.english.kids.french.utils.Utility;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LearnActivity extends AppCompatActivity {

    Category category;
    ArrayList<LearnItem> learnItems;
    /**
     * Position in learnItems of the item on screen; setLearnItem and both navigation methods keep
     * it matched with currentLearnItem.
     */
    int currentQuestionIndex = 0;
    TextView categoryTv, mainTitle;
    ImageView mainIv,prevButton, nextButton, completedButton;
    LearnItem currentLearnItem;
    TextToSpeech tts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);

        category = getIntent().getParcelableExtra("category");
        // Placeholder so the sound button and the speech engine's ready callback have an item to
        // read before the background load replaces it.
        currentLearnItem = new LearnItem("","","","","","","");

        categoryTv = findViewById(R.id.category_tv);
        prevButton = findViewById(R.id.back_btn);
        nextButton = findViewById(R.id.next_btn);
        completedButton = findViewById(R.id.completed_btn);
        mainIv = findViewById(R.id.image_iv);
        mainTitle = findViewById(R.id.title_tv);

        categoryTv.setText(category.getTitle());

        learnItems = new ArrayList<>();

        // Both start asynchronously. If items arrive first, the engine's ready callback speaks the
        // first title; if the engine is ready first, setLearnItem speaks it when the items arrive.
        loadTTS();
        loader();


        findViewById(R.id.drawer_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The back arrow only closes this screen and returns to the previous one.
                finish();
            }
        });


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToNextQuestion();
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                goToPreviousQuestion();
            }
        });

        findViewById(R.id.sound_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                speak(currentLearnItem.getTitle());
            }
        });

        findViewById(R.id.completed_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CompletedActivity receives the same category; finish() then removes this screen,
                // so pressing back there does not return here.
                Intent completedPageIntent = new Intent(LearnActivity.this,CompletedActivity.class);
                completedPageIntent.putExtra("category",category);
                startActivity(completedPageIntent);

                finish();
            }
        });

    }
    private void loadTTS(){
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS){

                    // If the French voice data is missing or the language is unsupported, the
                    // failure is only logged and nothing is spoken on start.
                    int result = tts.setLanguage(Locale.FRENCH);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED){
                        Log.e("error", "This Language is not supported");
                    }
                    else {
                        speak(currentLearnItem.getTitle());
                    }
                }
                else
                    Log.e("error", "Initialization Failed!");
            }
        });

        // 0.85 is slightly slower than the normal rate of 1.0.
        tts.setSpeechRate(0.85f);
    }
    private void speak(String answer){
        if (StringUtility.validateString(answer)){

            // QUEUE_FLUSH drops anything still being spoken, so stepping quickly through items
            // only says the newest title. "100" is the utterance id.
            tts.speak(answer, TextToSpeech.QUEUE_FLUSH, null,"100");
        }

    }
    private void loader(){
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());


        executor.execute(new Runnable() {
            @Override
            public void run() {


                // Runs on the worker thread and replaces the whole list reference; the main thread
                // reads it only after the post below.
                learnItems = Utility.getLearnItemsOfCategoryFromAsset(LearnActivity.this,category.getId());


                // Views may only be touched on the main thread, so the first item is shown through
                // the main-looper handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Nothing is shown once the screen is gone. Requires the category to have at
                        // least one item, because index 0 is read without a size check.
                        if (isDestroyed()) {
                            return;
                        }
                        currentLearnItem = learnItems.get(0);
                        setLearnItem(currentLearnItem,0);
                    }
                });
            }
        });
        // shutdown() accepts no new tasks but lets the queued load finish; the thread then ends.
        executor.shutdown();
    }

    private void goToNextQuestion(){

        // Moves forward only when an item exists after the current one. With 3 items and index 1,
        // index becomes 2; at index 2 nothing moves.
        if (learnItems.size()-1>currentQuestionIndex){

            currentQuestionIndex = currentQuestionIndex + 1;
            currentLearnItem = learnItems.get(currentQuestionIndex);
            setLearnItem(currentLearnItem,currentQuestionIndex);

        }

        if (currentQuestionIndex>0){
            prevButton.setVisibility(View.VISIBLE);
        }

        // Reaching the last item swaps next for completed. With 3 items, this happens once the
        // index is 2.
        if (learnItems.size()-1 == currentQuestionIndex){
            nextButton.setVisibility(View.GONE);
            completedButton.setVisibility(View.VISIBLE);
        }
    }
    private void goToPreviousQuestion(){

        if (currentQuestionIndex>0){
            currentQuestionIndex = currentQuestionIndex - 1;
            currentLearnItem = learnItems.get(currentQuestionIndex);
            setLearnItem(currentLearnItem,currentQuestionIndex);
        }else {
            // Already at the first item, so the index stays 0 and only a toast is shown.
            Toast.makeText(this, "First Item", Toast.LENGTH_SHORT).show();
        }
        if (currentQuestionIndex==0){
            prevButton.setVisibility(View.GONE);
        }

        // Leaving the last item restores the next button. With 3 items, going from 2 to 1 gives 2
        // > 1, so next returns and completed hides.
        if (learnItems.size()-1>currentQuestionIndex){
            nextButton.setVisibility(View.VISIBLE);
            completedButton.setVisibility(View.GONE);
        }

    }

    private void setLearnItem(LearnItem learnItem,int index){
        currentLearnItem = learnItem;
        currentQuestionIndex = index;

        mainTitle.setText(learnItem.getTitle());
        if (StringUtility.validateString(currentLearnItem.getImageFile())) {

            Glide.with(this)
                    .load("file:///android_asset/"+currentLearnItem.getImageFile()+".png")
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mainIv);
        }else {
            // Items with no usable image name show the generic drawable instead.
            Glide.with(this)
                    .load(R.drawable.ic_anonymous)
                    .into(mainIv);

        }
        // Every item put on screen is also spoken.
        speak(currentLearnItem.getTitle());

    }
    @Override
    protected void onDestroy() {
        if (tts != null){

            // Stops any speech and releases the engine before the activity is torn down.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
