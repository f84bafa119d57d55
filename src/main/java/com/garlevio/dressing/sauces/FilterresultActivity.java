/*
 * Shows, as a vertical list, the recipes in the shared filter array at the moment the screen is
 * created. HomeActivity's calorie dialog must fill that array before it starts this screen.
 */
package com.garlevio.dressing.sauces;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Lists the recipes that HomeActivity's calorie dialog stored in the shared filter array.
 */
public class FilterresultActivity extends AppCompatActivity {

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filterresult);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the array object as it stands now. A later setFilterArray call replaces
        // the shared field but not the list this adapter already holds.
        recyclerView.setAdapter(new MoviesAdapter(this, SingeltonPattern.getInstance().getFilterArray()));
    }
}
