/*
 * Shows one FoodItem, received as a Serializable extra under "recipie", as a detail screen with
 * servings, calories, image, method and nutrition text. Each ingredient line becomes a row with a
 * plus or minus toggle that adds the line to, or removes it from, the shopping list held through
 * DatabaseHandler. Each toggle shows a Snackbar with a link to ShoppingActivity. A settings icon
 * opens a dialog whose SeekBar and colour grid change the size and colour of the method text. The
 * method button requests an interstitial ad and opens MethodNutriDetail, while a banner ad loads
 * once when the screen is created.
 */
package com.garlevio.dressing.sauces;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Main2Activity extends AppCompatActivity {

    TextView servings,calories,method,recipeName,nutritiions,productdetail,ingredients,ingredientCount,time,title;
    ImageView recipeImage,ivb,gImageView,textsettingicon;
    LayoutInflater inflater;
    FoodItem fItem;
    String[] ingredientArray;
    Context mContext ;
    /**
     * Holds the text size chosen in the dialog and persists between openings of the dialog. It
     * starts at 12 and is never set to 10 or below.
     */
    int seekbarvalue;
    boolean minusFlag,plusFlag;
    ArrayList<ShoppingItem> sItemglobal;
    List Listtasks;
    Button mMethod_btn;
    InterstitialAd mInterstitialAd;
    int resourceID;
    /**
     * Indexed by grid position alongside imageIDs: tapping cell i applies colorIDs[i]. Both arrays
     * hold nine entries, so every cell has a colour.
     */
    String[] colorIDs = {"#0099cc","#000000","#7d4b4b","#9fc05a","#ff8b5a","#ff4081","#ffce00","#684D91","#63ffbb"};
    TextView calLabel;
    Integer[] imageIDs = {R.drawable.first,R.drawable.second,R.drawable.third,R.drawable.fourth,R.drawable.sixth,R.drawable.seventh,R.drawable.eighth,R.drawable.nineth,R.drawable.tenth};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        Intent intentObject = getIntent();
        // The key must match the "recipie" extra written by LunchAdapter.
        fItem =(FoodItem)intentObject.getSerializableExtra("recipie");
        // This array holds the nutrition lines, not ingredients; setValues takes the calorie
        // figure from its first line.
        ingredientArray = fItem.getNutriInfo().split("\\r?\\n");
        mContext =this;
        // addIngredients looks up its own views, so it can run before initializeView. setValues
        // and the productdetail call need initializeView first.
        addIngredients(fItem);
        initializeView();
        setValues();
        productdetail.setText(fItem.getRecipename());

        setSupportActionBar(toolbar);

        // Set before the settings dialog can be opened, so the SeekBar first shows 12.
        seekbarvalue = 12;
        mMethod_btn = (Button) findViewById(R.id.method_btn);
        mMethod_btn
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {

                        setAdd();

                        Intent methodDetail = new Intent(Main2Activity.this, MethodNutriDetail.class);
                        methodDetail.putExtra("name", fItem);
                        startActivity(methodDetail);


                    }
                });
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device. e.g.
        // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Uses the same test-device request setup as setAdd; the banner loads once per onCreate.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("4D0A6EDD50EB2FA9192669E6943387F0").build();
        mAdView.loadAd(adRequest);
    }

    public void initializeView(){

        servings = (TextView)findViewById(R.id.mealtypevalue);
        calories  = (TextView)findViewById(R.id.foodtypevalue);
        method = (TextView)findViewById(R.id.method);
        recipeImage = (ImageView)findViewById(R.id.recipieimage);
        recipeName = (TextView)findViewById(R.id.titletext);
        nutritiions =(TextView)findViewById(R.id.nutritionalfacts);
        productdetail =(TextView)findViewById(R.id.product_details_title);
        textsettingicon = (ImageView)findViewById(R.id.textsettingsicon);


        textsettingicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekbarTextSize();

            }
        });
    }

    public void setValues(){

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("\n");
        ssb.append(Html.fromHtml("<sup>five</sup>/<sub>9</sub>"));
        ssb.append("\n");
        // Split into token
        List<String> tokenList = new ArrayList<String>();
        // Matches whole numbers, decimals and fractions, including mixed ones. For example, "1 1/2
        // cups and 0.5 tsp" yields "1 1/2" and "0.5".
        Pattern REG_EX_TAGS = Pattern.compile("\\d{1,5}([.]\\d{1,3}|(\\s\\d{1,5})?[/]\\d{1,3})?");
        Matcher m = REG_EX_TAGS.matcher(fItem.getIngredients());
        while (m.find()) {
            tokenList.add(m.group());
        }

        // Strips every non-digit from the first nutrition line, so "Calories: 120 kcal" becomes
        // "120". Digits elsewhere on that line are joined in as well.
        String cal = ingredientArray[0].replaceAll("\\D+", "");
        servings.setText(fItem.getServings());
        calories.setText(cal + " " + "calories");
        recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);

        recipeName.setText(fItem.getRecipename());
        nutritiions.setText(fItem.getNutriInfo());

        Picasso.with(mContext).load("file:///android_asset/southeren/"+fItem.getRecipename()+".jpg").into(recipeImage);
        method.setText(fItem.getMethod());
    }

    /**
     * For each ingredient line, passes the line to getRecipeName. A non-empty result gives a minus
     * icon tagged "negative"; an empty result gives a plus icon tagged "positive".
     */
    public void addIngredients(FoodItem fItem){

        inflater =(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ll = (LinearLayout) findViewById(R.id.optionlist);
        String[] options = fItem.getIngredientsArray();
        for(int i = 0; i< fItem.getIngredientsArray().length; i++){

            View addView =  inflater.inflate(R.layout.ingredientitem , ll,false);
            TextView textOut =(TextView)addView.findViewById(R.id.text);
            ImageView ivb =(ImageView)addView.findViewById(R.id.button);
            DatabaseHandler db = new DatabaseHandler(mContext);
            ArrayList<ShoppingItem> sItems = db.getRecipeName(options[i]);

            if(sItems.size()==0){
                // Lines containing ":" are treated as headings. They get no plus icon and no tag,
                // so tapping them does nothing unless saved items exist for them, and they are
                // shown in bold below.
                if(!fItem.getIngredientsArray()[i].contains(":")) {
                    ivb.setImageResource(R.drawable.plus);
                    ivb.setTag("positive");
                }
            }
            if(sItems.size()>0){

                ivb.setImageResource(R.drawable.minus);
                ivb.setTag("negative");
            }

            gImageView =ivb;
            // j is a final copy of i, so the click listener sees this row's index.
            final int j=i;
            ivb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gImageView =ivb;
                    DatabaseHandler db = new DatabaseHandler(mContext);
                    // set when this click added the item, so it is not removed again right away
                    boolean added = false;
                    // The == comparison works because both the tag and the literal are the same
                    // interned string constant.
                    if(ivb.getTag()=="positive"){
                        ivb.setImageResource(R.drawable.minus);
                        minusFlag =true;
                        plusFlag= false;
                        add(new ShoppingItem(fItem.getRecipename(), options[j]),v);
                        ivb.setTag("negative");
                        added = true;

                    }
                    if((ivb.getTag()=="negative" && !added)){
                        ivb.setImageResource(R.drawable.plus);
                        DatabaseHandler db1 = new DatabaseHandler(mContext);
                        // Removes every shopping item that getRecipeName returns for this
                        // ingredient line, not just one.
                        delete(db1.getRecipeName(options[j]), v);
                        ivb.setTag("positive");
                    }

                }
            });
            textOut.setText(options[i]);
            if(fItem.getIngredientsArray()[i].contains(":")){

                textOut.setTypeface(Typeface.DEFAULT_BOLD);
            }

            ll.addView(addView);
        }
    }

    // Adding new contact
    public void add(ShoppingItem sitem,View v) {

        DatabaseHandler db = new DatabaseHandler(mContext);
        Log.d("Insert: ", "Inserting ..");
        db.addContact(sitem);

        Log.d("Reading: ", "Reading all contacts..");
        // This action opens ShoppingActivity and finishes this screen. The action in delete opens
        // the list but leaves this screen on the back stack.
        Snackbar.make(v, Html.fromHtml("<font color=\"#ffffff\">Ingredient Added</font>"), Snackbar.LENGTH_LONG)
                .setAction(Html.fromHtml("<font color=\"#b4ac01\">View Shopping List</font>"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        startActivity(new Intent(Main2Activity.this,
                                ShoppingActivity.class));
                        finish();

                    }
                })
                .show();

    }
    /**
     * An empty list skips the loop, but the "Deleted" Snackbar is still shown.
     */
    public void delete( ArrayList<ShoppingItem> contacts, View v) {
        DatabaseHandler db = new DatabaseHandler(mContext);
        if (contacts.size()>0) {
            for(int i=0; i<contacts.size(); i++) {
                db.deleteContact(contacts.get(i));
            }
        }

        Snackbar.make(v, Html.fromHtml("<font color=\"#ffffff\">Ingredient Item Deleted</font>"), Snackbar.LENGTH_LONG)
                .setAction("View List", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(Main2Activity.this,
                                ShoppingActivity.class));

                    }
                })
                .show();

    }

    public  void  seekbarTextSize(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater =(LayoutInflater)this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View textsizedialoge = inflater.inflate(R.layout.textsizedialoge,
                (ViewGroup) findViewById(R.id.root));

        SeekBar textsize = (SeekBar)textsizedialoge.findViewById(R.id.textsizeseekbar);
        // The range is 0 to 40, and any progress of 10 or less falls back to 12. For example,
        // dragging to 8 stores 12, and dragging to 25 stores 25. The size is applied only when Set
        // is pressed.
        textsize.setMax(40);
        textsize.setProgress(seekbarvalue);
        textsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                if(progress>10){
                    seekbarvalue =progress;
                }else{
                    seekbarvalue =12;
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        builder.setPositiveButton("Set", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                // The single-argument setTextSize interprets the value in scaled pixels (sp).
                method.setTextSize(seekbarvalue);
            }
        });
        builder.setNegativeButton("Cancel", null);

        GridView gridview = (GridView)textsizedialoge.findViewById(R.id.gridview);
        gridview.setAdapter(new ImageAdapter(this));

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The colour is applied as soon as a cell is tapped, so pressing Cancel afterwards
                // does not undo it.
                method.setTextColor(Color.parseColor(colorIDs[position]));

            }
        });
        builder.setView(textsizedialoge);
        AlertDialog mDialog = builder.create();
        mDialog.show();

    }

    /**
     * Supplies the nine colour swatch images from imageIDs to the dialog's grid. The position in
     * this grid selects the entry in colorIDs.
     */
    public class ImageAdapter extends BaseAdapter {

        private Context context;


        public ImageAdapter(Context context)
        {
            this.context = context;

        }


        public int getCount() {
            return imageIDs.length;
        }


        public Object getItem(int position) {
            // The position itself is returned as the item, since the click handler only needs the
            // index.
            return position;
        }


        public long getItemId(int position) {
            return position;
        }


        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageView imageView;
            if (convertView == null) {
                imageView = new ImageView(Main2Activity.this);
                // New cells are 185 by 185 pixels with 5-pixel padding. Recycled cells keep those
                // settings and only get a new image.
                imageView.setLayoutParams(new GridView.LayoutParams(185, 185));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(5, 5, 5, 5);
            }
            else {
                imageView = (ImageView) convertView;
            }

            imageView.setImageResource(imageIDs[position]);
            return imageView;
        }
    }

    /**
     * Each tap creates a fresh InterstitialAd and replaces the field. The listener shows whichever
     * ad the field holds once loading finishes.
     */
    private void setAdd() {
        mInterstitialAd = new InterstitialAd(this);
        // Defined in res/values/strings.xml
        mInterstitialAd.setAdUnitId(this.getString(R.string.app_id));
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("4D0A6EDD50EB2FA9192669E6943387F0").build();

        // Start loading the ad in the background.
        mInterstitialAd.loadAd(adRequest1);

        mInterstitialAd.setAdListener((new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }));

    }

}
