/*
 * Builds the main screen from the expression_classes string array. Each entry gets one list
 * fragment, titled with the same string, in a view pager, and a button opens the maker.
 */
package com.brarefen.basics.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.abokyd.ec.R;
import com.brarefen.basics.base.adapter.ViewPagerAdapter;
import com.brarefen.basics.ui.expression.ExpressionListFragment;
import com.brarefen.basics.ui.expression.ExpressionMakeActivity;

/**
 * The app's start: one tab per expression category, and the way into the maker.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String[] classes = getResources().getStringArray(R.array.expression_classes);
        Fragment[] pages = new Fragment[classes.length];
        for (int i = 0; i < classes.length; i++) {
            // Fragment i gets classes[i], so page order and tab titles match the array order; an
            // empty array gives a pager with no pages.
            pages[i] = ExpressionListFragment.newInstance(classes[i]);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), pages);
        adapter.setTitles(classes);
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
        // Each click starts a new maker activity.
        findViewById(R.id.tv_make).setOnClickListener(
                view -> startActivity(new Intent(this, ExpressionMakeActivity.class)));
    }
}
