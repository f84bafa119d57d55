/*
 * Shows the preparation steps and nutrition text of one recipe, taken from the FoodItem in the
 * launching Intent's "name" extra. onCreate reads that item first, because addmethod and the
 * nutrition text both read fItem.
 */
package com.garlevio.dressing.sauces;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MethodNutriDetail extends AppCompatActivity {


    /**
     * Step index shared with addmethod's loop; it is also used to build each line's expected
     * number prefix.
     */
    int i;
    LayoutInflater inflater;


    FoodItem fItem;

    TextView nutritiions;

    String[] ingredientArray;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_method_nutri_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Intent intent=getIntent();
        fItem = (FoodItem) intent.getSerializableExtra("name");




        addmethod();

        nutritiions = (TextView) findViewById(R.id.nutritionalfacts);

        nutritiions.setText(fItem.getNutriInfo());


    }
    public void addmethod()
    {





        String outlet=(fItem.getMethod());
        // Splits on LF or CRLF, so "1.Whisk\r\n2.Stir" becomes two steps.
        String[] pieces = (outlet.split("\\r?\\n") );
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout methods = (LinearLayout) this.findViewById(R.id.methods);
        // Line i only loses the prefix i+1 followed by a dot, so "1.Whisk" shows as "Whisk", but a
        // line numbered out of order keeps its prefix.
        for (i = 0; i<pieces.length; i++) {
            View view = inflater.inflate(R.layout.methoditem,methods, false);
            methods.addView(view);
            // strip the step number prefix, e.g. "1."
            ((TextView)view.findViewById(R.id.text)).setText(pieces[i].replaceFirst("^" + (i+1) + "\\.", ""));

        }
    }

}
