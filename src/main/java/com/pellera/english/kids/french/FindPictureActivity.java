/*
 * Runs a picture quiz for one category. A background thread loads the category's items from assets
 * and builds one question per item in shuffled order; each question offers the item plus three
 * other random items as four images. The word is shown and spoken in French through TextToSpeech,
 * and tapping an image compares its id with the answer, plays a sound and colours the card. Only
 * the first tap on each question can raise the score. Next appears after a correct pick, and after
 * the last question CompletedActivity gets the score and question count. The listeners share
 * currentQuestion, currentQuestionIndex, correctScore and isEvaluated.
 */
package com.pellera.english.kids.french;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pellera.english.kids.french.utils.StringUtility;
import com.pellera.english.kids.french.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FindPictureActivity extends AppCompatActivity {
    ImageView mainIv;
    ImageView soundBtn;
    ImageView optionOneView;
    ImageView optionTwoView;
    ImageView optionThreeView;
    ImageView optionFourView;
    ImageView nextButton;
    /**
     * Replaced on the loader's background thread with the category's items, then shuffled in place
     * by getFreshRandomQuiz.
     */
    ArrayList<LearnItem> learnItems;
    TextView categoryTv;
    TextView mainTitle;
    Category category;
    /**
     * Starts as a placeholder with no options until the loader posts the first real question.
     */
    FindWordQuestion currentQuestion;
    ArrayList<FindWordQuestion> findWordQuestions;
    ArrayList<LearnItem> selectorList;
    int currentQuestionIndex = 0;
    TextToSpeech tts;
    MediaPlayer mp;
    /**
     * Counts questions whose first selected option was correct; it is sent as "score".
     */
    int correctScore=0;
    /**
     * True once any option has been tapped on the current question; setQuestion clears it. This
     * stops a correct retry after a wrong tap from scoring.
     */
    boolean isEvaluated=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_picture);

        category = this.getIntent().getParcelableExtra("category");

        // Placeholder with empty options, so option taps before loading end at the isEmpty checks.
        currentQuestion = new FindWordQuestion(new LearnItem("", "", "", "", "", "", ""), new ArrayList<LearnItem>());
        categoryTv = findViewById(R.id.category_tv);
        nextButton = findViewById(R.id.next_btn);
        mainIv = findViewById(R.id.image_iv);
        mainTitle = findViewById(R.id.title_tv);
        soundBtn = findViewById(R.id.sound_btn);
        optionOneView = findViewById(R.id.option_a_iv);
        optionTwoView = findViewById(R.id.option_b_iv);
        optionThreeView = findViewById(R.id.option_c_iv);
        optionFourView = findViewById(R.id.option_d_iv);

        categoryTv.setText(category.getTitle());

        learnItems = new ArrayList<LearnItem>();
        findWordQuestions = new ArrayList<FindWordQuestion>();

        // The TTS engine starts first, but its init callback may run before or after the questions
        // are ready; both paths try to speak the current word.
        loadTTS();
        loader();

        findViewById(R.id.drawer_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToNextQuestion();
            }
        });

        optionOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                // Option index 0 belongs to the first image view; setQuestion loads the images in
                // the same 0 to 3 order, so a tap compares the id of the picture the user actually
                // sees.
                boolean isCorrect = currentQuestion.getCorrectWord().getId().equals(currentQuestion.getOptions().get(0).getId());
                setSelectedOptionStyle(optionOneView, isCorrect);
            }
        });

        optionTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                boolean isCorrect = currentQuestion.getCorrectWord().getId().equals(currentQuestion.getOptions().get(1).getId());
                setSelectedOptionStyle(optionTwoView, isCorrect);
            }
        });

        optionThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                boolean isCorrect = currentQuestion.getCorrectWord().getId().equals(currentQuestion.getOptions().get(2).getId());
                setSelectedOptionStyle(optionThreeView, isCorrect);
            }
        });

        optionFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                boolean isCorrect = currentQuestion.getCorrectWord().getId().equals(currentQuestion.getOptions().get(3).getId());
                setSelectedOptionStyle(optionFourView, isCorrect);
            }
        });
    }

    private void playSound(boolean isCorrect) {
        // Releases the previous player before creating the next one, so repeated taps do not pile
        // up open players.
        if (mp != null) {
            mp.release();
        }
        if (isCorrect) {
            mp = MediaPlayer.create(this, R.raw.correct);
        } else {
            mp = MediaPlayer.create(this, R.raw.wrong);
        }
        if (!mp.isPlaying()) {
            mp.start();
        }
    }

    /**
     * Shuffling learnItems in place gives a random question order with exactly one question per
     * item; for example, 10 items give 10 questions, and later a total of 10.
     */
    private ArrayList<FindWordQuestion> getFreshRandomQuiz() {
        findWordQuestions = new ArrayList<FindWordQuestion>();
        Collections.shuffle(learnItems);
        for (LearnItem item : learnItems) {
            findWordQuestions.add(new FindWordQuestion(item, getUniqueOptionsWithAnswer(item)));
        }
        return findWordQuestions;
    }

    /**
     * Copies the item list, removes the answer itself, shuffles the rest and takes the first three
     * as wrong choices. The category therefore needs at least four items; with fewer, get(2)
     * throws IndexOutOfBoundsException. The final shuffle puts the answer at a random one of the
     * four positions.
     */
    private ArrayList<LearnItem> getUniqueOptionsWithAnswer(LearnItem learnItem) {
        ArrayList<LearnItem> options = new ArrayList<LearnItem>();
        selectorList = new ArrayList<LearnItem>(learnItems);
        selectorList.remove(learnItem);
        Collections.shuffle(selectorList);
        options.add(learnItem);
        options.add(selectorList.get(0));
        options.add(selectorList.get(1));
        options.add(selectorList.get(2));
        Collections.shuffle(options);
        return options;
    }

    /**
     * Plays the sound, clears every card back to the neutral style, and then styles only the
     * tapped card.
     */
    private void setSelectedOptionStyle(ImageView optionView, boolean isCorrect) {
        playSound(isCorrect);
        resetOptionViewStyle();

        // setBackground can replace a view's padding with the new drawable's padding, so the
        // padding is saved here and restored after the background is swapped.
        int paddingLeft, paddingTop, paddingRight, paddingBottom;
        paddingLeft = optionView.getPaddingLeft();
        paddingTop = optionView.getPaddingTop();
        paddingRight = optionView.getPaddingRight();
        paddingBottom = optionView.getPaddingBottom();

        if (isCorrect) {
            // When Correct Option Selected
            optionView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_card_answer_correct));
            // Next is only reachable after a correct pick; a later wrong tap hides it again.
            nextButton.setVisibility(View.VISIBLE);
            if(!isEvaluated) {
                correctScore++;
            }
        } else {
            // When Wrong Option Selected
            optionView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            optionView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_card_answer_wrong));
            nextButton.setVisibility(View.GONE);
        }

        optionView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        isEvaluated=true;
    }

    private void resetOptionViewStyle() {
        setBackgroundWithNoPaddingLoss(optionOneView);
        setBackgroundWithNoPaddingLoss(optionTwoView);
        setBackgroundWithNoPaddingLoss(optionThreeView);
        setBackgroundWithNoPaddingLoss(optionFourView);
    }

    /**
     * Keeps the card's current padding while it gets the neutral background, for the same reason
     * as in setSelectedOptionStyle.
     */
    private void setBackgroundWithNoPaddingLoss(ImageView optionView) {
        int paddingLeft, paddingTop, paddingRight, paddingBottom;
        paddingLeft = optionView.getPaddingLeft();
        paddingTop = optionView.getPaddingTop();
        paddingRight = optionView.getPaddingRight();
        paddingBottom = optionView.getPaddingBottom();
        optionView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_card_answer_option));
        optionView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void loadTTS() {
        // Initialisation is asynchronous: on success the language is set to French and, if French
        // voice data is available, the current word is spoken at once.
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    int languageStatus = tts.setLanguage(Locale.FRENCH);
                    if (languageStatus == TextToSpeech.LANG_MISSING_DATA ||
                            languageStatus == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    } else {
                        speak(currentQuestion.getCorrectWord().getTitle());
                    }
                } else {
                    Log.e("error", "Initilization Failed!");
                }
            }
        });
        // 0.75 slows speech below the normal rate of 1.0.
        tts.setSpeechRate(0.75f);
        // Repeats whatever word belongs to the current question at the moment of the tap.
        soundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(currentQuestion.getCorrectWord().getTitle());
            }
        });
    }

    private void speak(String title) {
        if (StringUtility.validateString(title)) {
            // QUEUE_FLUSH drops any speech still playing, so the newest word replaces an
            // unfinished one.
            tts.speak(title, TextToSpeech.QUEUE_FLUSH, null, "100");
        }
    }

    /**
     * Reads the assets and builds the quiz on a single worker thread, then posts to the main
     * looper to show the first question.
     */
    private void loader() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                learnItems = Utility.getLearnItemsOfCategoryFromAsset(FindPictureActivity.this, category.getId());
                findWordQuestions = getFreshRandomQuiz();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is shown once the screen is gone. Throws if the category has no
                        // items; see getUniqueOptionsWithAnswer for the minimum of four.
                        if (isDestroyed()) {
                            return;
                        }
                        currentQuestion = findWordQuestions.get(0);
                        setQuestion(currentQuestion, 0);
                    }
                });

            }
        });
        // shutdown lets the task already submitted finish but accepts no new ones, so the worker
        // thread ends after this one load.
        executor.shutdown();

    }

    private void goToNextQuestion() {
        // Advances while the current index is before the last; for example, with 10 questions,
        // indexes 0 to 8 advance and index 9 opens the results.
        if ((findWordQuestions.size() - 1) > currentQuestionIndex) {
            currentQuestionIndex = currentQuestionIndex + 1;
            currentQuestion = findWordQuestions.get(currentQuestionIndex);
            setQuestion(currentQuestion, currentQuestionIndex);
        } else {
            Intent it = new Intent(this, CompletedActivity.class);
            it.putExtra("category", category);
            it.putExtra("score", correctScore);
            // The total is the number of questions, so CompletedActivity computes wrong answers as
            // total minus correctScore.
            it.putExtra("total", findWordQuestions.size());
            startActivity(it);
            finish();
        }
        // After moving onto the last question, Next stays hidden; from there it only reappears
        // after a correct pick that leads to the results.
        if (findWordQuestions.size() - 1 == currentQuestionIndex) {
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Speaks currentQuestion before it is reassigned below; both callers set the field to the new
     * question first, so the new word is the one spoken.
     */
    private void setQuestion(FindWordQuestion findWordQuestion, int i) {
        speak(currentQuestion.getCorrectWord().getTitle());
        resetOptionViewStyle();
        // Clearing this lets the first tap on the new question count toward the score.
        isEvaluated=false;
        nextButton.setVisibility(View.GONE);

        currentQuestion = findWordQuestion;
        currentQuestionIndex = i;

        // The title is the word to find; its picture is one of the four options.
        mainTitle.setText(findWordQuestion.getCorrectWord().getTitle());
        // Each image is loaded from the app's assets by the option's image file name plus ".png",
        // cross-fading over the previous picture.
        Glide.with(this)
                .load("file:///android_asset/" + findWordQuestion.getOptions().get(0).getImageFile() + ".png")
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(optionOneView);
        Glide.with(this)
                .load("file:///android_asset/" + findWordQuestion.getOptions().get(1).getImageFile() + ".png")
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(optionTwoView);

        Glide.with(this)
                .load("file:///android_asset/" + findWordQuestion.getOptions().get(2).getImageFile() + ".png")
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(optionThreeView);
        Glide.with(this)
                .load("file:///android_asset/" + findWordQuestion.getOptions().get(3).getImageFile() + ".png")
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(optionFourView);
    }

    @Override
    protected void onDestroy() {
        // Releases the sound player and stops and shuts down the speech engine so neither keeps
        // resources after the screen is gone.
        if (mp != null) {
            mp.release();
            mp = null;
        }

        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }
}
