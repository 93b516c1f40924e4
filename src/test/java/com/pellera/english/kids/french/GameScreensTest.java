/*
 * Drives the learn screen, the word and picture quizzes and the score screen under Robolectric
 * with the app's first category, Animaux, whose words come in the order Chien, Chat, Oiseau,
 * Poisson. Screens start through start with that category as the extra. Tests wait for the
 * background word load with MainActivityTest.idleUntil, fire the speech init callback by hand,
 * then tap views and read the screens' tts, mp and currentQuestion fields. Tests that hold the
 * MyJsonSingleton class lock do so to keep the words from loading while a screen is tapped or
 * closed.
 */
package com.pellera.english.kids.french;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pellera.english.kids.french.utils.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Learn, the two quizzes and the score screen, reached with a category of instagram.json. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    /**
     * View ids of the four word choices, in the same order as a question's options, so index i
     * taps option i.
     */
    private static final int[] WORD_OPTIONS = {R.id.option_one_view, R.id.option_two_view, R.id.option_three_view, R.id.option_four_view};
    /**
     * Speaker buttons, one per word choice, in the same order.
     */
    private static final int[] SPEAKERS = {R.id.speak_one, R.id.speak_two, R.id.speak_three, R.id.speak_four};
    /**
     * Picture choices, likewise indexed by option.
     */
    private static final int[] PICTURE_OPTIONS = {R.id.option_a_iv, R.id.option_b_iv, R.id.option_c_iv, R.id.option_d_iv};
    /**
     * Set in setUp before every test: index 0 of the parsed categories, id 1, French title
     * Animaux.
     */
    private Category animals;

    @Before
    public void setUp() {
        // A static flag that the ad test sets true, so each test starts again as a non-purchaser.
        Utility.PREMIUM_PURCHASE = false;
        // Every data source gets a 500 ms length and no preparation delay, so the shadow player
        // can prepare and play the sound resources.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Lets the shadow engine accept French as an available language.
        ShadowTextToSpeech.addLanguageAvailability(Locale.FRENCH);
        // This category also feeds the score screen tests, which expect id 1 to be passed on.
        animals = Utility.getCategoriesFromResponse(RuntimeEnvironment.getApplication()).get(0);
    }

    /**
     * Adds animals as the "category" extra to the given intent and runs the screen through create,
     * start and resume.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.putExtra("category", animals)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Calls the screen's init listener with SUCCESS by hand, as a ready engine would; spoken-text
     * checks only hold after this.
     */
    private static void initSpeech(TextToSpeech tts) {
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /**
     * Pops the next started intent and checks its target class by name.
     */
    private static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Checks that the four options are distinct words and returns the index of the right one; for
     * example, option ids 3, 1, 4, 2 with right word 4 give 2.
     */
    private static int correctOption(FindWordQuestion question) {
        List<String> ids = new ArrayList<>();
        for (LearnItem option : question.getOptions()) {
            ids.add(option.getId());
        }
        assertEquals(4, new HashSet<>(ids).size());
        return ids.indexOf(question.getCorrectWord().getId());
    }

    /** The top left pixel of the picture that a view shows, or of an asset picture. */
    private static int pixel(ImageView view) {
        Drawable shown = view.getDrawable();
        // Layer 1 of a TransitionDrawable is the picture being faded to, which is what the screen
        // ends up showing.
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        // One pixel is enough to tell these pictures apart; it is compared with the same pixel of
        // the decoded asset.
        return ((BitmapDrawable) shown).getBitmap().getPixel(0, 0);
    }

    private static int pixel(Activity activity, String image) throws IOException {
        return BitmapFactory.decodeStream(activity.getAssets().open(image + ".png")).getPixel(0, 0);
    }

    /** Opens and closes a screen while its loader waits for the asset, then runs what the loader posts. */
    private <T extends Activity> T closedBeforeLoad(Class<T> screen) throws InterruptedException {
        ActivityController<T> controller;
        // The whole life cycle runs inside this lock while the loader is still waiting, so the
        // words can only arrive after destroy.
        synchronized (MyJsonSingleton.class) {
            controller = Robolectric.buildActivity(screen, new Intent().putExtra("category", animals)).setup().pause().stop().destroy();
        }
        // Idles while the main looper is empty. Once the loader posts its result the loop stops,
        // and idleUntil's last idle runs that result against the destroyed screen.
        MainActivityTest.idleUntil(() -> !shadowOf(Looper.getMainLooper()).isIdle());
        return controller.get();
    }

    @Test
    public void learnStepsThroughTheWordsSpeaksThemAndEndsOnTheScoreScreen() throws InterruptedException {
        LearnActivity learn = start(LearnActivity.class, new Intent());
        // A filled title means the words have loaded.
        MainActivityTest.idleUntil(() -> !text(learn, R.id.title_tv).isEmpty());
        initSpeech(learn.tts);
        assertEquals("Animaux", text(learn, R.id.category_tv));
        assertEquals("Chien", text(learn, R.id.title_tv));
        // The first word is spoken as soon as speech is ready.
        assertEquals("Chien", shadowOf(learn.tts).getLastSpokenText());
        learn.findViewById(R.id.back_btn).performClick();
        // Back on the first word only shows a toast.
        assertEquals("First Item", ShadowToast.getTextOfLatestToast());

        String[] words = {"Chien", "Chat", "Oiseau", "Poisson"};
        for (int i = 1; i < words.length; i++) {
            learn.findViewById(R.id.next_btn).performClick();
            assertEquals(words[i], text(learn, R.id.title_tv));
            assertEquals(words[i], shadowOf(learn.tts).getLastSpokenText());
        }
        // On the last word, Poisson, next hides and completed shows; going back to Oiseau hides
        // completed again.
        assertEquals(View.GONE, learn.findViewById(R.id.next_btn).getVisibility());
        assertEquals(View.VISIBLE, learn.findViewById(R.id.completed_btn).getVisibility());
        learn.findViewById(R.id.back_btn).performClick();
        assertEquals("Oiseau", text(learn, R.id.title_tv));
        assertEquals(View.GONE, learn.findViewById(R.id.completed_btn).getVisibility());

        learn.findViewById(R.id.next_btn).performClick();
        learn.findViewById(R.id.completed_btn).performClick();
        // Completed passes the same category, id 1, to the score screen and finishes learn.
        assertEquals("1", ((Category) next(learn, CompletedActivity.class).getParcelableExtra("category")).getId());
        assertTrue(learn.isFinishing());
    }

    @Test
    public void findWordAsksEveryWordOnceAndScoresOnlyFirstRightTaps() throws InterruptedException {
        FindWordActivity quiz = start(FindWordActivity.class, new Intent());
        // A filled first option means the first question is ready.
        MainActivityTest.idleUntil(() -> !text(quiz, R.id.one_tv).isEmpty());
        initSpeech(quiz.tts);
        Set<String> asked = new HashSet<>();
        for (int q = 0; q < 4; q++) {
            FindWordQuestion question = quiz.currentQuestion;
            asked.add(question.getCorrectWord().getId());
            int right = correctOption(question);
            // The second text view shows option 1, which is what lets WORD_OPTIONS[right] hit the
            // right word.
            assertEquals(question.getOptions().get(1).getTitle(), text(quiz, R.id.two_tv));
            if (q == 0) {
                quiz.findViewById(R.id.speak_three).performClick();
                assertEquals(question.getOptions().get(2).getTitle(), shadowOf(quiz.tts).getLastSpokenText());
                // (right + 1) % 4 is always another choice; for example, right 3 gives 0.
                View wrong = quiz.findViewById(WORD_OPTIONS[(right + 1) % 4]);
                wrong.performClick();
                // Kept to check, after the next tap, that this player was released and is in END.
                MediaPlayer wrongSound = quiz.mp;
                assertEquals(R.drawable.rounded_card_answer_wrong, shadowOf(wrong.getBackground()).getCreatedFromResId());
                assertEquals(View.GONE, quiz.findViewById(R.id.next_btn).getVisibility());
                quiz.findViewById(WORD_OPTIONS[right]).performClick();
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(wrongSound).getState());
            }
            View correct = quiz.findViewById(WORD_OPTIONS[right]);
            // For question 0 this is a second tap on the right word; it still shows the correct
            // card, plays the correct sound and shows next.
            correct.performClick();
            assertEquals(R.drawable.rounded_card_answer_correct, shadowOf(correct.getBackground()).getCreatedFromResId());
            assertEquals(R.raw.correct, shadowOf(quiz.mp).getSourceResId());
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.next_btn).getVisibility());
            quiz.findViewById(R.id.next_btn).performClick();
        }
        // Four distinct right words over four questions means each word was asked once.
        assertEquals(4, asked.size());
        Intent score = next(quiz, CompletedActivity.class);
        // Question 0 was first answered wrong, so only three of four count: score 3, total 4.
        assertEquals(3, score.getIntExtra("score", -1));
        assertEquals(4, score.getIntExtra("total", -1));
    }

    @Test
    public void findPictureShowsAndSpeaksTheWordAndCountsTheScore() throws InterruptedException {
        FindPictureActivity quiz = start(FindPictureActivity.class, new Intent());
        MainActivityTest.idleUntil(() -> !text(quiz, R.id.title_tv).isEmpty());
        initSpeech(quiz.tts);
        Set<String> asked = new HashSet<>();
        for (int q = 0; q < 4; q++) {
            FindWordQuestion question = quiz.currentQuestion;
            asked.add(question.getCorrectWord().getId());
            assertEquals(question.getCorrectWord().getTitle(), text(quiz, R.id.title_tv));
            quiz.findViewById(R.id.sound_btn).performClick();
            assertEquals(question.getCorrectWord().getTitle(), shadowOf(quiz.tts).getLastSpokenText());
            int right = correctOption(question);
            // On the last question a wrong picture, (right + 2) % 4, is tapped first; for example,
            // right 1 gives 3. The score is again 3 of 4.
            if (q == 3) {
                quiz.findViewById(PICTURE_OPTIONS[(right + 2) % 4]).performClick();
                assertEquals(R.raw.wrong, shadowOf(quiz.mp).getSourceResId());
                MediaPlayer wrongSound = quiz.mp;
                quiz.findViewById(PICTURE_OPTIONS[right]).performClick();
                // The wrong sound's player is released when the right tap plays its sound.
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(wrongSound).getState());
            }
            quiz.findViewById(PICTURE_OPTIONS[right]).performClick();
            quiz.findViewById(R.id.next_btn).performClick();
        }
        assertEquals(4, asked.size());
        Intent score = next(quiz, CompletedActivity.class);
        assertEquals(3, score.getIntExtra("score", -1));
        assertEquals(4, score.getIntExtra("total", -1));
    }

    @Test
    public void learnAndFindWordShowEachWordsPictureWhenTheCategoryHasNone() throws Exception {
        // With an empty imageFile, the screens must show each word's own picture instead.
        Intent noImage = new Intent().putExtra("category", new Category("1", "Animals", "", "", "", "Animaux", false));
        LearnActivity learn = Robolectric.buildActivity(LearnActivity.class, noImage).setup().get();
        ImageView learnPicture = learn.findViewById(R.id.image_iv);
        MainActivityTest.idleUntil(() -> learnPicture.getDrawable() != null);
        // The first learn word is the dog, so the shown picture's pixel must match that asset's.
        assertEquals(pixel(learn, "dog"), pixel(learnPicture));

        FindWordActivity quiz = Robolectric.buildActivity(FindWordActivity.class, noImage).setup().get();
        ImageView quizPicture = quiz.findViewById(R.id.image_iv);
        MainActivityTest.idleUntil(() -> quizPicture.getDrawable() != null);
        // The quiz picture belongs to the word of the current question.
        assertEquals(pixel(quiz, quiz.currentQuestion.getCorrectWord().getImageFile()), pixel(quizPicture));
    }

    @Test
    public void quizTapsBeforeTheQuestionsLoadDoNothing() throws InterruptedException {
        FindWordActivity words;
        FindPictureActivity pictures;
        // With the lock held the questions cannot load, so every tap below lands before any
        // question exists.
        synchronized (MyJsonSingleton.class) {
            words = start(FindWordActivity.class, new Intent());
            pictures = start(FindPictureActivity.class, new Intent());
            for (int i = 0; i < 4; i++) {
                words.findViewById(WORD_OPTIONS[i]).performClick();
                words.findViewById(SPEAKERS[i]).performClick();
                pictures.findViewById(PICTURE_OPTIONS[i]).performClick();
            }
        }
        // No tap created a player, and none spoke a word.
        assertNull(words.mp);
        assertNull(pictures.mp);
        assertNull(shadowOf(words.tts).getLastSpokenText());
    }

    @Test
    public void screensClosedBeforeTheirWordsLoadAreLeftAlone() throws InterruptedException {
        // Neither learn nor the picture quiz speaks after being destroyed; for the word quiz the
        // check is that running its posted result does not throw.
        assertNull(shadowOf(closedBeforeLoad(LearnActivity.class).tts).getLastSpokenText());
        closedBeforeLoad(FindWordActivity.class);
        assertNull(shadowOf(closedBeforeLoad(FindPictureActivity.class).tts).getLastSpokenText());
    }

    private CompletedActivity scoreScreen(Intent intent) throws InterruptedException {
        CompletedActivity done = start(CompletedActivity.class, intent);
        LottieAnimationView animation = done.findViewById(R.id.animationView);
        // Waits for the Lottie animation to load, since animationName reads its layers.
        MainActivityTest.idleUntil(() -> animation.getComposition() != null);
        return done;
    }

    private static String animationName(CompletedActivity done) {
        // The first layer's name tells which animation loaded.
        return ((LottieAnimationView) done.findViewById(R.id.animationView)).getComposition().getLayers().get(0).getName();
    }

    @Test
    public void scoreScreenGivesATrophyForAtMostThreeWrong() throws InterruptedException {
        // 7 of 10 is three wrong, the most that still earns the trophy and the success sound.
        CompletedActivity done = scoreScreen(new Intent().putExtra("score", 7).putExtra("total", 10));
        assertEquals("Score : 7 / 10", text(done, R.id.score_tv));
        assertEquals("Excellent !", text(done, R.id.congrats_tv));
        assertEquals("trophy", animationName(done));
        assertEquals(R.raw.success, shadowOf(done.mp).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(done.mp).getState());
    }

    @Test
    public void scoreScreenShowsTheCompletedAnimationForFourWrongOrNoScore() throws InterruptedException {
        // 6 of 10 is four wrong, which gives the completed animation and the winning sound.
        CompletedActivity done = scoreScreen(new Intent().putExtra("score", 6).putExtra("total", 10));
        assertEquals("Score : 6 / 10", text(done, R.id.score_tv));
        assertEquals("Well done !", text(done, R.id.congrats_tv));
        assertEquals("completed", animationName(done));
        assertEquals(R.raw.winning, shadowOf(done.mp).getSourceResId());

        // Without extras the score line is empty and the completed animation is used.
        CompletedActivity unscored = scoreScreen(new Intent());
        assertEquals("", text(unscored, R.id.score_tv));
        assertEquals("completed", animationName(unscored));
    }

    @Test
    public void scoreScreenModesOpenTheGamesOfTheSameCategory() {
        int[] buttons = {R.id.learn_iv, R.id.word_iv, R.id.picture_iv};
        Class<?>[] games = {LearnActivity.class, FindWordActivity.class, FindPictureActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh screen each round, since each mode button finishes the screen it is on.
            CompletedActivity done = start(CompletedActivity.class, new Intent());
            done.findViewById(buttons[i]).performClick();
            assertEquals("1", ((Category) next(done, games[i]).getParcelableExtra("category")).getId());
            assertTrue(done.isFinishing());
        }
        CompletedActivity done = start(CompletedActivity.class, new Intent());
        // Write has no game and only shows a toast.
        done.findViewById(R.id.write_iv).performClick();
        assertEquals("Coming Soon...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scoreScreenShowsAnAdToNonPurchasersOnly() {
        CompletedActivity done = start(CompletedActivity.class, new Intent());
        // Runs the posted ad load so the container can show.
        shadowOf(Looper.getMainLooper()).idle();
        View ad = done.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Test ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());

        // As a purchaser, the container stays hidden.
        Utility.PREMIUM_PURCHASE = true;
        done = start(CompletedActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, done.findViewById(R.id.native_ad_container).getVisibility());
    }
}
