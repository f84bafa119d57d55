/*
 * Runs the main recipe screen: a drawer menu, a toolbar, a banner ad, a three-tab pager and a
 * category grid, all joined through the shared SingeltonPattern instance. onCreate parses the raw
 * recipe JSON into the singleton's current list before the tabs are built. Selecting a tab swaps
 * that list and, when the singleton's animation flag is set, rebuilds the grid through
 * setGridAdapter. The grid path opens a calorie picker dialog whose Search button runs filter(),
 * which writes its matches back to the singleton before FilterresultActivity is started.
 * Ingredient type, meal type, max calorie and budget index live only in the singleton, so each
 * step reads what the previous step wrote there.
 */
package com.garlevio.dressing.sauces;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also listens for drawer menu clicks; drawerLayoutandToolbarLayout registers this activity with
 * the NavigationView.
 */
public class HomeActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener{

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Rebuilt from scratch on each filter() call and handed to the singleton, which is where the
     * result screen's data comes from.
     */
    ArrayList<FoodItem> filterArray;
   /**
    * Set in onCreate and reused by getCaloriesRange, setGridAdapter and the dialog callbacks, so
    * onCreate must run before any of them.
    */
   SingeltonPattern sPattern;
   Context mContext;
    GridView grid;

/**
 * Replaced with a fresh CustomGrid each time setGridAdapter runs.
 */
CustomGrid adapter;
int i;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("4D0A6EDD50EB2FA9192669E6943387F0").build(); // Remove addTestDevice(...) for release
        adView.loadAd(adRequest);
        sPattern = SingeltonPattern.getInstance();
        mContext = HomeActivity.this;
         // The flag starts false, so tab changes only swap the current list and leave the grid
         // alone until something sets the flag.
         sPattern.setAnimationshowflag(false);
        // The sauce list is stored before the tabs and grid are set up, because later code reads
        // getCurrentArray from the singleton.
        sPattern.setCurrentArray(loadJSONFromAsset());
        drawerLayoutandToolbarLayout();

        // Meal type starts empty; onPageSelected replaces it with Breakfast, Lunch or Dinner.
        sPattern.setMealType("");

        viewpagerandTablayoutfunctionality();

        // Built from whatever category list the singleton holds now; the grid only gets an adapter
        // later, in setGridAdapter.
        adapter = new CustomGrid(HomeActivity.this,sPattern.getCatList());
        // The grid must be looked up here, because setGridAdapter calls grid.setAdapter on this
        // field.
        grid = (GridView) findViewById(R.id.grid);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // This check is separate from the if/else-if chain below, but any item still falls through
        // to close the drawer and return true.
        if (id == R.id.nav_camera) {

            Intent loadHome = new Intent(HomeActivity.this,ShoppingActivity.class);
            startActivity(loadHome);

        }
        if (id == R.id.privacy) {
            // Opens the app's own store listing, built from the package name.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
            startActivity(intent);



        } else if (id == R.id.nav_moreappas) {
            // Shares a plain-text message with the app name and store link through the system
            // chooser.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            share.putExtra(Intent.EXTRA_TEXT, "Hey Check Out Best "+ getString(R.string.app_name)+" App https://play.google.com/store/apps/details?id="+getPackageName());
            startActivity(Intent.createChooser(share, "Choose one"));


        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void setupViewPager(ViewPager viewPager) {

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of these calls sets tab positions 0, 1 and 2, which onPageSelected maps to
        // Breakfast, Lunch and Dinner.
        adapter.addFragment(new DinnerFragment(), "Dips");
        adapter.addFragment(new LunchFragment(), "Dressings");
        adapter.addFragment(new OneFragment(), "Sauces");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps two parallel lists indexed by tab position; addFragment appends to both, so getItem
     * and getPageTitle stay aligned.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Reads the whole raw resource into a buffer sized by available(), decodes it as UTF-8 and
     * keeps the entries of the "Southern" array. Returns null on IOException. On a JSONException
     * it returns the items parsed before the error.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {

        int i;
        ArrayList<FoodItem> arrayList = new ArrayList<FoodItem>();

        try {
            InputStream is = getResources().openRawResource(R.raw.southeren);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");

            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray recipieArray = jsonObject.getJSONArray("Southern");
                for (i = 0; i < recipieArray.length(); i++) {
                    JSONObject obj = recipieArray.getJSONObject(i);
                    String food = obj.getString("Food Type");
                    // This is a substring test, so a food type such as "Dip Sauces" passes as well
                    // as "Sauce".
                    if (food.contains("Sauce")) {

                        FoodItem item = new FoodItem();
                        String ingredient = obj.getString("Ingredients");
                        // Splits on LF or CRLF so each ingredient line becomes one entry, for
                        // example "a\r\nb" gives ["a", "b"]; the full text is still stored
                        // separately below.
                        String[] lines = ingredient.split("\\r?\\n");
                        item.setIngredientsArray(lines);
                        item.setRecipename(obj.getString("Recipe Name"));
                        item.setIngredients(obj.getString("Ingredients"));
                        item.setMethod(obj.getString("Method"));
                        item.setIngredientType(obj.getString("Ingredient Type"));
                        item.setMealType(obj.getString("Meal Type"));
                        item.setFoodType(obj.getString("Food Type"));
                        item.setServings(obj.getString("No. of Servings"));
                        item.setCaloriesBudget(obj.getString("Calorie Budget"));
                        item.setNutriInfo(obj.getString("Nutritional Information"));
                        arrayList.add(item);


                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
            return (arrayList);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * The first argument is either "All recipes" or a calorie label. The ingredient test is
     * ingredienttype.contains(itemType), so an item typed "Dip" matches "Dip Sauces". The mealtype
     * argument is not read.
     */
    public void filter(String string,String ingredienttype, String mealtype){

        sPattern = SingeltonPattern.getInstance();
        // "All recipes" skips the calorie comparison and keeps every item whose type matches.
        if(string.contentEquals("All recipes")){
            filterArray = new ArrayList<FoodItem>();

            //add the data here
            for (int i = 0; i < sPattern.getCurrentArray().size(); i++) {
                if(ingredienttype.contains(sPattern.getCurrentArray().get(i).getIngredientType()))
                {
                    filterArray.add(sPattern.getCurrentArray().get(i));
                }
                // The same list object is handed over on each pass, so the singleton ends up
                // holding every match. With an empty current list, this branch leaves the
                // singleton's previous filter array in place.
                sPattern.setFilterArray(filterArray);
            }
        }
        else {
            filterArray = new ArrayList<FoodItem>();

            //add the data here
            for (int i = 0; i < sPattern.getCurrentArray().size(); i++) {

                // The item's calorie budget must equal the chosen label exactly, and its
                // ingredient type must also match.
                if (sPattern.getCurrentArray().get(i).getCaloriesBudget().contentEquals(string) && ingredienttype.contains(sPattern.getCurrentArray().get(i).getIngredientType())) {

                    filterArray.add(sPattern.getCurrentArray().get(i));
                }
            }

            sPattern.setFilterArray(filterArray);
        }

    }
    /**
     * Removes every occurrence of the substring; removeWords("Dip Sauces", "Sauces") returns "Dip
     * ".
     */
    public static String removeWords(String text,String wordsToRemove) {

        return text.replace(wordsToRemove, "");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void viewpagerandTablayoutfunctionality(){
        SingeltonPattern.getInstance();

        viewPager =(ViewPager)findViewById(R.id.viewpager);
        // The listener is added before the adapter is attached in setupViewPager.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                SingeltonPattern instance = SingeltonPattern.getInstance();
                // Only tab 0 reloads from the raw resource; tabs 1 and 2 take the lunch and dinner
                // lists the singleton already holds.
                if(position==0){
                        instance.setMealType("Breakfast");
                        instance.setCurrentArray(loadJSONFromAsset());

                    Log.d("foodItems", instance.getCurrentArray().get(1).getRecipename());
                        // The grid is rebuilt only when the animation flag is set; otherwise only
                        // the current list changes.
                        if (instance.isAnimationshowflag()) {

                            setGridAdapter();
                        }

                }
                if(position==1){

                    instance.setMealType("Lunch");
                    instance.setCurrentArray(instance.getLunchItems());
                    if(instance.isAnimationshowflag())
                        setGridAdapter();

                }
                if(position==2){
                    instance.setMealType("Dinner");
                    instance.setCurrentArray(instance.getDinnerItems());

                    if(instance.isAnimationshowflag())
                        setGridAdapter();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void drawerLayoutandToolbarLayout(){
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

            }
        });

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Ties the toolbar's navigation icon to the drawer; syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }


    /**
     * Builds the picker labels: "All recipes" first (added on the first pass), then each distinct
     * calorie budget, in list order, among current items whose type is contained in the argument.
     * For example, items typed Dip, Dip and Gravy with budgets "<100 calories", "<100 calories"
     * and "<200 calories", queried with "Dip Sauces", give ["All recipes", "<100 calories"]. An
     * empty current list gives an empty result.
     */
    public ArrayList<String> getCaloriesRange(String string) {

        ArrayList<String> maxcal_budget = new ArrayList<String>();
        SingeltonPattern.getInstance();
        for (int i = 0; i < sPattern.getCurrentArray().size(); i++) {
            String ingredient = sPattern.getCurrentArray().get(i).getIngredientType();
            if (maxcal_budget.size() == 0) {
               maxcal_budget.add("All recipes");
            }
                if (string.contains(ingredient)) {
                    if (!alreadyContains(maxcal_budget,sPattern.getCurrentArray().get(i).getCaloriesBudget())) {
                        maxcal_budget.add(sPattern.getCurrentArray().get(i).getCaloriesBudget());

                    }

                }
        }

        return maxcal_budget;
    }

    /**
     * Compares by content rather than reference and returns true if any entry matches.
     */
    public boolean alreadyContains(ArrayList<String> list, String check) {
        boolean bool = false;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).contentEquals(check)) {
                bool = true;
            }
        }
        return bool;
    }
    /**
     * Reads assets/categories.json and makes one category per entry. Each category counts the
     * current items whose type is contained in its "Ingredient Category". Only categories with a
     * count above zero are kept, stored as the singleton's catList and returned. On IOException it
     * returns null and leaves catList unchanged.
     */
    public ArrayList<category> loadJSONFromCategoris() {

        int i;
        ArrayList<category> arrayList = new ArrayList<category>();
        category category;
        SingeltonPattern instance = SingeltonPattern.getInstance();

        try {
            InputStream is = getAssets().open("categories.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, "UTF-8");
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray recipieArray = jsonObject.getJSONArray("Category");
                for (i = 0; i < recipieArray.length(); i++) {
                    JSONObject obj = recipieArray.getJSONObject(i);
                    category = new category();
                    category.setIcon(obj.getString("Ingredient Name"));
                    category.setBg(obj.getString("Background"));
                    category.setIngredientType(obj.getString("Ingredient Category"));
                    int counter=0;
                    for (int j = 0; j < instance.getCurrentArray().size(); j++) {
                        String foodtype = obj.getString("Ingredient Category");

                        if(foodtype.contains(instance.getCurrentArray().get(j).getIngredientType()))
                        {
                            counter= counter+1;

                        }
                        // Written on every inner pass, so the stored string ends as the full
                        // count; a category "Dip Sauces" with three items typed "Dip" gets "3".
                        category.setCounter(Integer.toString(counter));

                    }
                    // Categories with no matching recipes are left out of the grid.
                    if(counter>0)
                        arrayList.add(category);

                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
            instance.setCatList(arrayList);

            return (arrayList);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

    }

    public void setGridAdapter(){

        // The category list must be recomputed first, because the new adapter is built from the
        // singleton's catList.
        loadJSONFromCategoris();
        adapter = new CustomGrid(HomeActivity.this,sPattern.getCatList());
        adapter.notifyDataSetChanged();
        grid.setAdapter(adapter);
        SingeltonPattern.getInstance();

                // Opens the calorie dialog at once, with a fixed ingredient and count, every time
                // the grid is rebuilt.
                ingredientClickFunction("Dip Sauces", "50");

            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {



                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id)
                {
                }


            });
    }

    /**
     * Stores the ingredient in the singleton, resets the calorie choice and fills a NumberPicker
     * in an inflated dialog with the labels from getCaloriesRange. Search then filters with the
     * singleton's stored values.
     */
    public void ingredientClickFunction(final String ingredient,final String counter){

        if(counter!="0") {
            sPattern.setIngredientType(ingredient);
            sPattern.setCaloriesBudgetIndex(0);
            sPattern.setMaxCalorie("All recipes");
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.dialog_layout,
                    (ViewGroup) findViewById(R.id.root));

            NumberPicker numberPicker = (NumberPicker) layout.findViewById(R.id.np);
            String[] nums = new String[]{

                    "No Maximum",
                    "<100 calories",
                    "<200 calories",
                    "<300 calories",
                    "<400 calories",
                    "<500 calories",
                    "<600 calories",
                    "<700 calories",
                    "<800 calories",
                    "<900 calories",
                    "<1000 calories"

            };


            String[] callRanges = getCaloriesRange(ingredient).toArray(new String[getCaloriesRange(ingredient).size()]);

            numberPicker.setMinValue(0);
            // The range 0 to length-1 makes picker value i stand for callRanges[i]; with labels
            // ["All recipes", "<100 calories"] the range is 0 to 1.
            numberPicker.setMaxValue(callRanges.length-1);
            numberPicker.setDisplayedValues(callRanges);
            numberPicker.setWrapSelectorWheel(true);

            // Value 0 is "All recipes", so pressing Search without moving the picker applies no
            // calorie limit.
            sPattern.setMaxCalorie(callRanges[0]);
            sPattern.setCaloriesBudgetIndex(0);
            numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

                @Override
                public void onValueChange(NumberPicker numberPicker, int i, int i1) {

                    // The labels are recomputed from the singleton's current list at change time,
                    // and the new index picks the label stored as the max calorie.
                    String[] callRanges = getCaloriesRange(ingredient).toArray(new String[getCaloriesRange(ingredient).size()]);

                    sPattern.setMaxCalorie(callRanges[i1]);
                      sPattern.setCaloriesBudgetIndex(i1);
                }
            });

            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setPositiveButton("Search", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int index) {


                    // Uses the max calorie, ingredient type and meal type the dialog stored in the
                    // singleton; an empty result shows a toast instead of opening the result
                    // screen.
                    filter(sPattern.getMaxCalorie().toString(), sPattern.getIngredientType().toString(), sPattern.getMealType().toString());
                    if (sPattern.getFilterArray().size() == 0) {
                        Toast.makeText(mContext, "No Record Found", Toast.LENGTH_SHORT).show();
                    } else {

                            startActivity(new Intent(HomeActivity.this,FilterresultActivity.class));

                    }
                }
            });
            adb.setNegativeButton("Cancel", null);
            adb.setView(layout);
            AlertDialog dialog = adb.create();
            dialog.show();

        }}
    @Override
    protected void onRestart() {

        super.onRestart();
}
    @Override
    public void onBackPressed()
    {
        // Asks for confirmation before leaving: Exit finishes the activity and Cancel only closes
        // the dialog. The font tags, rendered by Html.fromHtml, color the title and buttons white.
        new android.support.v7.app.AlertDialog.Builder(this,R.style.MyDialogTheme)
                .setTitle(Html.fromHtml("<font color=\"#FFFFFF\">"+getResources().getString(R.string.app_name)+"</font>"))
                .setPositiveButton(Html.fromHtml("<font color=\"#FFFFFF\">Exit</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(Html.fromHtml("<font color=\"#FFFFFF\">Cancel</font>"), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

}
