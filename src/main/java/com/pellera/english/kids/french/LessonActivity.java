/*
 * Shows the lesson layout and nothing more; it keeps no state and sets no listeners.
 */
package com.pellera.english.kids.french;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LessonActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);
    }
}
