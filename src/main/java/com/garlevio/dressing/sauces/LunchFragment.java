/*
 * Reads the raw JSON resource R.raw.southeren and keeps entries of its "Southern" array whose
 * "Food Type" contains "Dressing". It turns these into FoodItem objects and lists them through
 * LunchAdapter. The loaded list is also stored on the SingeltonPattern instance, both as food
 * items and as lunch items. Each change to the SearchView text re-reads and re-parses the same
 * resource, keeps dressing entries whose ingredients or recipe name contain the trimmed query
 * ignoring case, and replaces the ListView's adapter with a ListViewFoodAdapter over the matches.
 */
package com.garlevio.dressing.sauces;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LunchFragment extends Fragment implements SearchView.OnQueryTextListener{

    SearchView searchView;
    SingeltonPattern sPattern ;
    ListView lv;
    /**
     * Counters for the row-building loop in onCreateView: foodIndex is the next item to copy, and
     * totalinArray extends the loop bound.
     */
    int foodIndex,totalinArray;

    public LunchFragment(){


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View fragmentView = inflater.inflate(R.layout.lunch_fragment, container, false);
        searchView = (SearchView) fragmentView.findViewById(R.id.searchone_Fragment);
        // The hint is wrapped in a font tag so Html.fromHtml renders it in the colour #c7c7c7.
        searchView.setQueryHint(Html.fromHtml("<font color = #c7c7c7>" + getResources().getString(R.string.hintSearchMess) + "</font>"));
        // Looks up the SearchView's internal text field by its framework id name, so the typed
        // text can be coloured white.
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchPlate = (TextView) searchView.findViewById(searchPlateId);
        searchPlate.setTextColor(Color.WHITE);
        searchView.setOnQueryTextListener(this);

        ArrayList<FoodItem> items = loadJSONFromAsset();
        // sPattern is only assigned inside loadJSONFromAsset, so this call has to come after it.
        sPattern.setFoodItems(items);

        Log.d("foodItemsfromlunch", Integer.toString(items.size()));
        lv = (ListView) fragmentView.findViewById(R.id.listViewlunch);

        ArrayList<FoodItem> foodDetails = new ArrayList<FoodItem>();

        Log.d("foodItemsbreak", Integer.toString(items.size()));

         // The loop walks a virtual list in which every slot at 0, 3, 6 and so on is skipped, and
         // each skip after slot 0 raises the bound by one. With 4 items the bound starts at 5:
         // slot 0 skips, slots 1 and 2 copy items 0 and 1, slot 3 skips and raises the bound to 6,
         // and slots 4 and 5 copy items 2 and 3. Skipped slots add nothing, so foodDetails ends up
         // holding the items in their original order.
         totalinArray =1;
         foodIndex =0;

        // The adapter holds foodDetails by reference, so the items the loop appends are present by
        // the time the adapter is attached.
        LunchAdapter foodAdapter = new LunchAdapter(getActivity(), foodDetails);


        for (int index = 0; index < items.size()+totalinArray; index++) {
            if ((index % 3== 0)){
                if(index>0){
                    totalinArray =totalinArray +1;
                }
            }else {

                foodDetails.add(items.get(foodIndex));
                foodIndex++;
            }

        }
        lv.setAdapter(foodAdapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ListViewFoodAdapter mAdapter = new ListViewFoodAdapter();

                mAdapter.notifyDataSetChanged();

            }
        });
        // loadJSONFromAsset already stores this same list as lunch items. This call sets it again
        // before the size is logged.
        sPattern.setLunchItems(items);
        Log.d("foodItemsfromlunchsP", Integer.toString(sPattern.getLunchItems().size()));
        return fragmentView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning false leaves submit handling to the SearchView, since filtering happens on
        // every text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // After trimming, a whitespace-only query becomes empty, and an empty string is contained
        // in every string, so every dressing entry matches.
        newText = newText.toString().trim();
        ArrayList<FoodItem> searchItems = new ArrayList<FoodItem>();
        String jsonStr = null;
        try {
            InputStream is = getResources().openRawResource(R.raw.southeren);
            // available() is used as the size of a single read, so the whole resource is read into
            // one buffer in one call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            jsonStr = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();

        }
        try {
            sPattern = SingeltonPattern.getInstance();
            JSONObject jOpobject = new JSONObject(jsonStr);
            JSONArray jArray = jOpobject.getJSONArray("Southern");

            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jsonObs = jArray.getJSONObject(i);
                // Uses the same "Dressing" test as loadJSONFromAsset, plus a default-locale,
                // case-insensitive substring match on "Ingredients" or "Recipe Name". For example,
                // the query "Lime" matches an entry whose ingredients mention "lime juice".
                if((jsonObs.getString("Food Type").contains("Dressing") && jsonObs.getString("Ingredients").toLowerCase(Locale.getDefault()).contains(newText.toLowerCase(Locale.getDefault()))) || (jsonObs.getString("Food Type").contains("Dressing") && jsonObs.getString("Recipe Name").toLowerCase(Locale.getDefault()).contains(newText.toLowerCase(Locale.getDefault())))){

                FoodItem foodItem = new FoodItem();
                    // Splits on \n or \r\n, so each ingredient line becomes one array entry.
                    // Main2Activity shows one row per entry.
                    foodItem.setIngredientsArray(jsonObs.getString("Ingredients").split("\\r?\\n"));
                    foodItem.setRecipename(jsonObs.getString("Recipe Name"));
                    foodItem.setIngredients(jsonObs.getString("Ingredients"));
                    foodItem.setMethod(jsonObs.getString("Method"));
                    foodItem.setIngredientType(jsonObs.getString("Ingredient Type"));
                    foodItem.setMealType(jsonObs.getString("Meal Type"));
                    foodItem.setFoodType(jsonObs.getString("Food Type"));
                    foodItem.setServings(jsonObs.getString("No. of Servings"));
                    foodItem.setCaloriesBudget(jsonObs.getString("Calorie Budget"));
                    foodItem.setNutriInfo(jsonObs.getString("Nutritional Information"));
                    searchItems.add(foodItem);

                }


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        //Initialize the Array Adapter
        ListViewFoodAdapter mAdapter = new ListViewFoodAdapter(getActivity(), searchItems);
        // Data bind
        lv.setAdapter(mAdapter);

        // Returns false here as well, so the SearchView also runs its own default handling.
        return false;
    }


    /**
     * Builds the dressing list and also stores it on the singleton. On a read failure it returns
     * null. On a JSON error it returns whatever entries were parsed before the error, which may be
     * none.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;
        ArrayList<FoodItem> items = new ArrayList<FoodItem>();
        sPattern = SingeltonPattern.getInstance();
        try {
            InputStream is = getResources().openRawResource(R.raw.southeren);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

            try {
                JSONObject jOpobject = new JSONObject(json);
                JSONArray jArray = jOpobject.getJSONArray("Southern");

                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jsonObs = jArray.getJSONObject(i);

                    // The match is case-sensitive and accepts "Dressing" anywhere in the Food Type
                    // string.
                    if(jsonObs.getString("Food Type").contains("Dressing")){

                        FoodItem foodItem = new FoodItem();
                        foodItem.setIngredientsArray(jsonObs.getString("Ingredients").split("\\r?\\n"));
                        foodItem.setRecipename(jsonObs.getString("Recipe Name"));
                        foodItem.setIngredients(jsonObs.getString("Ingredients"));
                        foodItem.setMethod(jsonObs.getString("Method"));
                        foodItem.setIngredientType(jsonObs.getString("Ingredient Type"));
                        foodItem.setMealType(jsonObs.getString("Meal Type"));
                        foodItem.setFoodType(jsonObs.getString("Food Type"));
                        foodItem.setServings(jsonObs.getString("No. of Servings"));
                        foodItem.setCaloriesBudget(jsonObs.getString("Calorie Budget"));
                        foodItem.setNutriInfo(jsonObs.getString("Nutritional Information"));
                        items.add(foodItem);


                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // This runs even when parsing stopped early, so the singleton receives the partial
            // list.
            sPattern.setLunchItems(items);


        } catch (IOException ex) {
            ex.printStackTrace();
            // Callers get null rather than an empty list when the resource cannot be read.
            return null;
        }
        return items;
    }
} // end of class
