/*
 * Runs a picture quiz for one category. A background load turns the category's items into a
 * shuffled list of questions, each pairing the pictured item with three other items in random
 * order, and the main thread then shows the questions one at a time. Tapping an option plays a
 * sound and colours the card, and only a correct tap reveals the next button; goToNextQuestion
 * walks the list and, after the last question, hands the score and total to CompletedActivity.
 * currentQuestion, currentQuestionIndex, correctScore and isEvaluated are shared state that
 * setQuestion resets and the tap handlers read, while speaker buttons read an option's title aloud
 * through a French text-to-speech engine.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FindWordActivity extends AppCompatActivity {
    TextView categoryTv;
    ImageView nextButton, mainIv;
    LinearLayout optionOneView, optionTwoView, optionThreeView, optionFourView;
    TextView optionOneTv, optionTwoTv, optionThreeTv, optionFourTv, mainTitle;
    Category category;
    /**
     * selectorList is rebuilt for every question in getUniqueOptionsWithAnswer and only holds the
     * pool of wrong options for the item being built.
     */
    ArrayList<LearnItem> learnItems, selectorList;
    ArrayList<FindWordQuestion> findWordQuestions;
    FindWordQuestion currentQuestion;
    /**
     * Position in findWordQuestions of the question on screen; setQuestion and goToNextQuestion
     * keep it in step with currentQuestion.
     */
    int currentQuestionIndex = 0;
    /**
     * Counts questions whose first tap was correct; it is passed to CompletedActivity as the
     * score.
     */
    int correctScore = 0;
    Animation scaleUp, scaleDown;
    TextToSpeech tts;
    MediaPlayer mp;

    /**
     * Set by any tap on an option and cleared by setQuestion, so only the first tap on a question
     * can add to correctScore.
     */
    boolean isEvaluated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_word);
        category = getIntent().getParcelableExtra("category");
        // Starts with a question whose option list is empty, so the isEmpty checks in the option
        // and speaker handlers ignore taps until loader posts the first loaded question.
        currentQuestion = new FindWordQuestion(new LearnItem("", "", "", "", "", "", ""), new ArrayList<>());
        categoryTv = findViewById(R.id.category_tv);
        nextButton = findViewById(R.id.next_btn);
        mainIv = findViewById(R.id.image_iv);
        mainTitle = findViewById(R.id.title_tv);
        optionOneView = findViewById(R.id.option_one_view);
        optionTwoView = findViewById(R.id.option_two_view);
        optionThreeView = findViewById(R.id.option_three_view);
        optionFourView = findViewById(R.id.option_four_view);
        optionOneTv = findViewById(R.id.one_tv);
        optionTwoTv = findViewById(R.id.two_tv);
        optionThreeTv = findViewById(R.id.three_tv);
        optionFourTv = findViewById(R.id.four_tv);
        categoryTv.setText(category.getTitle());
        learnItems = new ArrayList<>();
        findWordQuestions = new ArrayList<>();
        scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down);
        loadTTS();
        // loader returns at once; the first question appears only when its posted task runs on the
        // main thread.
        loader();
        findViewById(R.id.drawer_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                goToNextQuestion();
            }
        });

        optionOneView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }

                // A card is correct when the correct word's id equals the id of the option at that
                // card's position; positions 0 to 3 match the texts set in setQuestion.
                setSelectedOptionStyle(optionOneView, currentQuestion.getCorrectWord().getId().equals(currentQuestion.getOptions().get(0).getId()));
            }
        });

        optionTwoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                setSelectedOptionStyle(optionTwoView, currentQuestion.getCorrectWord().getId().equals(currentQuestion.getOptions().get(1).getId()));
            }
        });

        optionThreeView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                setSelectedOptionStyle(optionThreeView, currentQuestion.getCorrectWord().getId().equals(currentQuestion.getOptions().get(2).getId()));
            }
        });

        optionFourView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                setSelectedOptionStyle(optionFourView, currentQuestion.getCorrectWord().getId().equals(currentQuestion.getOptions().get(3).getId()));
            }
        });
    }

    /**
     * The previous player is released before a new one is created, so taps in quick succession do
     * not keep several players alive.
     */
    private void playSound(boolean isCorrect) {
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
     * Shuffles learnItems in place and builds one question per item, so each item is the answer
     * exactly once; with 12 items the quiz has 12 questions in random order. It also replaces the
     * findWordQuestions field.
     */
    private ArrayList<FindWordQuestion> getFreshRandomQuiz() {
        findWordQuestions = new ArrayList<>();
        Collections.shuffle(learnItems);
        for (LearnItem item : learnItems) {
            findWordQuestions.add(new FindWordQuestion(item, getUniqueOptionsWithAnswer(item)));
        }
        return findWordQuestions;
    }

    /**
     * Needs at least four entries in learnItems, because three wrong options are taken from the
     * pool after the answer is removed. For items A to E and answer C, the pool A, B, D, E is
     * shuffled, its first three (say E, A, D) join C, and the four are shuffled again.
     */
    private ArrayList<LearnItem> getUniqueOptionsWithAnswer(LearnItem item) {
        ArrayList<LearnItem> options = new ArrayList<>();
        selectorList = new ArrayList<>(learnItems);
        // Removes the first entry equal to the answer so it cannot also appear as a wrong option.
        selectorList.remove(item);
        Collections.shuffle(selectorList);

        options.add(item);
        options.add(selectorList.get(0));
        options.add(selectorList.get(1));
        options.add(selectorList.get(2));
        // Without this shuffle the answer would always be the first option and sit on card one.
        Collections.shuffle(options);
        return options;
    }

    /**
     * Gives the tapped card the correct or wrong style, shows or hides the next button, and counts
     * the score once per question through isEvaluated.
     */
    private void setSelectedOptionStyle(LinearLayout layout, boolean isCorrect) {
        playSound(isCorrect);
        // Clears all four cards first so only the latest tap stays highlighted.
        resetOptionViewStyle();
        // setBackground can replace a view's padding with the drawable's own, so the padding is
        // read here and restored after the new background is set.
        int l = layout.getPaddingLeft(),
                t = layout.getPaddingTop(),
                r = layout.getPaddingRight(),
                b = layout.getPaddingBottom();
        if (isCorrect) {
            layout.setBackground(ContextCompat.getDrawable(FindWordActivity.this, R.drawable.rounded_card_answer_correct));
            nextButton.setVisibility(View.VISIBLE);
            // If the first tap is wrong, isEvaluated is already true when a later correct tap
            // comes, so the question adds 0; a correct first tap adds 1.
            if (!isEvaluated)
                correctScore++;
        } else {
            layout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
            layout.setBackground(ContextCompat.getDrawable(FindWordActivity.this, R.drawable.rounded_card_answer_wrong));
            // A wrong tap hides the next button even if an earlier correct tap had shown it.
            nextButton.setVisibility(View.GONE);
        }
        layout.setPadding(l, t, r, b);
        isEvaluated = true;
    }

    private void resetOptionViewStyle() {
        setBackgroundWithNoPaddingLoss(optionOneView);
        setBackgroundWithNoPaddingLoss(optionTwoView);
        setBackgroundWithNoPaddingLoss(optionThreeView);
        setBackgroundWithNoPaddingLoss(optionFourView);
    }

    private void setBackgroundWithNoPaddingLoss(LinearLayout layout) {
        int l = layout.getPaddingLeft(),
                t = layout.getPaddingTop(),
                r = layout.getPaddingRight(),
                b = layout.getPaddingBottom();
        // Same padding save and restore as in setSelectedOptionStyle, using the neutral option
        // background.
        layout.setBackground(ContextCompat.getDrawable(FindWordActivity.this, R.drawable.rounded_card_answer_option));
        layout.setPadding(l, t, r, b);
    }

    private void loadTTS() {
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                // The language can only be set once the engine reports successful initialisation,
                // which is why it happens in this callback.
                if (i == TextToSpeech.SUCCESS) {
                    int result = tts.setLanguage(Locale.FRENCH);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    }
                } else {
                    Log.e("error", "Initilization Failed!");
                }
            }
        });
        // A rate of 0.75 speaks slower than the normal rate of 1.0.
        tts.setSpeechRate(0.75f);
        findViewById(R.id.speak_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                speak(currentQuestion.getOptions().get(0).getTitle());
            }
        });

        findViewById(R.id.speak_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                speak(currentQuestion.getOptions().get(1).getTitle());
            }
        });

        findViewById(R.id.speak_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                speak(currentQuestion.getOptions().get(2).getTitle());
            }
        });

        findViewById(R.id.speak_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentQuestion.getOptions().isEmpty()) {
                    return;
                }
                speak(currentQuestion.getOptions().get(3).getTitle());
            }
        });
    }

    private void speak(String str) {
        if (StringUtility.validateString(str)) {
            // QUEUE_FLUSH drops any word still being spoken, so a new tap interrupts the previous
            // one.
            tts.speak(str, TextToSpeech.QUEUE_FLUSH, null, "100");
        }
    }

    /**
     * Reads the category's items and builds the quiz on a worker thread, then shows the first
     * question on the main thread.
     */
    private void loader() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; learnItems and findWordQuestions are replaced here
                // before any question is shown.
                learnItems = Utility.getLearnItemsOfCategoryFromAsset(FindWordActivity.this, category.getId());
                findWordQuestions = getFreshRandomQuiz();

                // Views may only be changed on the main thread, so the result is posted to a
                // handler bound to the main looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the user left the screen before loading finished, the views are no
                        // longer used and the question is not shown.
                        if (isDestroyed()) {
                            return;
                        }
                        // Requires at least one question; with an empty list get(0) throws.
                        currentQuestion = findWordQuestions.get(0);
                        setQuestion(currentQuestion, 0);
                    }
                });
            }
        });
        // shutdown lets the queued task finish and then ends the single worker thread.
        executor.shutdown();
    }


    private void goToNextQuestion() {
        // With 10 questions and index 8, 9 > 8, so question 9 is shown; at index 9, 9 > 9 is false
        // and the completed screen opens instead.
        if ((findWordQuestions.size() - 1) > currentQuestionIndex) {
            currentQuestionIndex++;
            currentQuestion = findWordQuestions.get(currentQuestionIndex);
            setQuestion(currentQuestion, currentQuestionIndex);
        } else {
            Intent intent = new Intent(FindWordActivity.this, CompletedActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("score", correctScore);
            intent.putExtra("total", findWordQuestions.size());
            // finish removes the quiz from the back stack, so going back from the completed screen
            // does not return to it.
            startActivity(intent);
            finish();
        }
        // When the shown question is the last one, the next button starts hidden; a correct tap
        // shows it again, and tapping it then opens the completed screen.
        if ((findWordQuestions.size() - 1) == currentQuestionIndex)
            nextButton.setVisibility(View.GONE);
    }

    /**
     * Resets the cards, the evaluation flag and the next button before filling the four option
     * texts, so each question starts unanswered; the question must have four options.
     */
    private void setQuestion(FindWordQuestion question, int index) {
        resetOptionViewStyle();
        isEvaluated = false;
        nextButton.setVisibility(View.GONE);
        currentQuestion = question;
        currentQuestionIndex = index;
        optionOneTv.setText(question.getOptions().get(0).getTitle());
        optionTwoTv.setText(question.getOptions().get(1).getTitle());
        optionThreeTv.setText(question.getOptions().get(2).getTitle());
        optionFourTv.setText(question.getOptions().get(3).getTitle());

        if (StringUtility.validateString(currentQuestion.getCorrectWord().getImageFile())) {
            // Loads a PNG from the app's assets folder using the item's image file name plus the
            // .png extension, with a cross-fade.
            Glide.with(FindWordActivity.this).load("file:///android_asset/" + currentQuestion.getCorrectWord().getImageFile() + ".png").
                    transition(DrawableTransitionOptions.withCrossFade()).into(mainIv);
        } else {
            // Items whose image name fails validateString get the fixed drawable instead.
            Glide.with(FindWordActivity.this).load(R.drawable.ic_anonymous).into(mainIv);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the sound player and the speech engine so neither keeps running after the
        // screen is gone.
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
