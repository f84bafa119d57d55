/*
 * Lists sauce recipes from the raw southeren JSON resource and filters them as the user types.
 * onCreateView styles the search box, then loadJSONFromAsset turns each entry whose "Food Type"
 * contains "Sauce" into a FoodItem and stores the list in the SingeltonPattern instance. Those
 * items are copied into the array behind the ListView's adapter. On every query change the same
 * resource is read and parsed again. Sauces whose ingredients or recipe name contain the query,
 * ignoring case, become a new adapter on the ListView.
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

public class OneFragment extends Fragment  implements SearchView.OnQueryTextListener{

    SearchView searchView;
    ListView lv;
    SingeltonPattern sPattern ;
    int totalinArray;
    int j;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_one, container, false);


        searchView = (SearchView) rootView.findViewById(R.id.searchone_Fragment);

        // The hint is wrapped in an HTML font tag so it shows in light grey.
        searchView.setQueryHint(Html.fromHtml("<font color = #c7c7c7>" +  (getResources().getString(R.string.hintSearchMess))  + "</font>"));
        // Finds the platform's internal query text view by resource name so the typed text can be
        // made white.
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView searchPlate = (TextView) searchView.findViewById(searchPlateId);
        searchPlate.setTextColor(Color.WHITE);

        searchView.setOnQueryTextListener(this);


        // Each loadJSONFromAsset call rereads the resource and stores its own list in the
        // singleton, so foodItems below is the list from the second call.
        sPattern = SingeltonPattern.getInstance();
        loadJSONFromAsset();
        sPattern.setFoodItems(loadJSONFromAsset());
        ArrayList<FoodItem> foodItems = sPattern.getFoodItems();

        ArrayList<FoodItem> foodArray =  new ArrayList<FoodItem>();

        Log.d("foodItemsbreak",Integer.toString(foodItems.size()));

        lv = (ListView) rootView.findViewById(R.id.listView);

        // totalinArray counts the skipped index 0 and each skipped multiple of 3, which extends
        // the loop bound. With 4 items the bound starts at 5. Index 0 is skipped, 1 and 2 add
        // items 0 and 1, and 3 is skipped and raises the bound to 6. Then 4 and 5 add items 2 and
        // 3, and the loop stops at 6, leaving all 4 items in order.
        totalinArray = 1 ;

         j =0;

        // The adapter wraps foodArray before the loop fills it; it is attached to lv only after
        // filling.
        final ListViewFoodAdapter lvf = new ListViewFoodAdapter(getActivity(),foodArray);
        for (int i = 0 ; i < foodItems.size() + totalinArray ; i++) {

            if ((i % 3) != 0) {

                foodArray.add(foodItems.get(j));
                j++;

            } else {
                if (i > 0) {
                    totalinArray++;
                }

            }

        }





        lv.setAdapter(lvf);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,  int pos, long l){

                ListViewFoodAdapter lv = new ListViewFoodAdapter();
                lv.notifyDataSetChanged();



            }
        });


        return rootView;
    }


    @Override
    public boolean onQueryTextSubmit(String s) {
        // Returning false leaves submit to SearchView's default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // An empty or blank query matches every sauce, because contains("") is always true.
        String search = s.toString().trim();
        String json = null;
        FoodItem fListItem = null;

        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();

        try {
            InputStream is =
                    getResources().openRawResource(R.raw.southeren);

            // The whole resource is read into one buffer sized by available(), using a single read
            // call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();

        }


        try {

            sPattern = SingeltonPattern.getInstance();

            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("Southern");



            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                // The entry must be a sauce, and then either its ingredients or its recipe name
                // must contain the query, both lower-cased with the default locale. For example,
                // "garlic" matches a sauce whose Ingredients include "Garlic cloves".
                if ((jo_inside.getString("Food Type").contains("Sauce")) && (jo_inside.getString("Ingredients").toLowerCase(Locale.getDefault()).contains(search.toLowerCase(Locale.getDefault())))
                        || (jo_inside.getString("Food Type").contains("Sauce") && jo_inside.getString("Recipe Name").toLowerCase(Locale.getDefault()).contains(search.toLowerCase(Locale.getDefault())))) {



                    // getString throws JSONException for a missing key, which ends the whole loop;
                    // the items matched so far are still shown.
                    fListItem = new FoodItem();
                    fListItem.setIngredientsArray(jo_inside.getString("Ingredients").split("\\r?\\n"));
                    fListItem.setRecipename(jo_inside.getString("Recipe Name"));
                    fListItem.setIngredients(jo_inside.getString("Ingredients"));
                    fListItem.setMethod(jo_inside.getString("Method"));
                    fListItem.setIngredientType(jo_inside.getString("Ingredient Type"));
                    fListItem.setMealType(jo_inside.getString("Meal Type"));
                    fListItem.setFoodType(jo_inside.getString("Food Type"));
                    fListItem.setServings(jo_inside.getString("No. of Servings"));

                    fListItem.setCaloriesBudget(jo_inside.getString("Calorie Budget"));

                    fListItem.setNutriInfo(jo_inside.getString("Nutritional Information"));


                    foodItems.add(fListItem);
                }





            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each keystroke replaces the ListView's adapter with a new one that holds only the
        // matches.
        ListViewFoodAdapter lvf = new ListViewFoodAdapter(getActivity(),foodItems);
        lv.setAdapter(lvf);

        return false;
    }

    /**
     * Returns null if the resource can't be read, and then stores nothing in the singleton.
     * Otherwise it returns the sauce list and stores it there, including the partial list built
     * before a JSONException.
     */
    public ArrayList<FoodItem> loadJSONFromAsset() {
        String json = null;
        FoodItem fListItem = null;

        ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();

        try {
            InputStream is =
                    getResources().openRawResource(R.raw.southeren);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }


        try {

            // Assigned before parsing, so the setFoodItems call after the catch has an instance
            // even when parsing fails.
            sPattern = SingeltonPattern.getInstance();

            JSONObject obj = new JSONObject(json);
            JSONArray m_jArry = obj.getJSONArray("Southern");



            for (int i = 0; i < m_jArry.length(); i++) {
                JSONObject jo_inside = m_jArry.getJSONObject(i);

                if (jo_inside.getString("Food Type").contains("Sauce")) {


                    fListItem = new FoodItem();
                    fListItem.setIngredientsArray(jo_inside.getString("Ingredients").split("\\r?\\n"));
                    fListItem.setRecipename(jo_inside.getString("Recipe Name"));
                    fListItem.setIngredients(jo_inside.getString("Ingredients"));
                    fListItem.setMethod(jo_inside.getString("Method"));
                    fListItem.setIngredientType(jo_inside.getString("Ingredient Type"));
                    fListItem.setMealType(jo_inside.getString("Meal Type"));
                    fListItem.setFoodType(jo_inside.getString("Food Type"));
                    fListItem.setServings(jo_inside.getString("No. of Servings"));

                    fListItem.setCaloriesBudget(jo_inside.getString("Calorie Budget"));

                    fListItem.setNutriInfo(jo_inside.getString("Nutritional Information"));


                    foodItems.add(fListItem);
                }





            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sPattern.setFoodItems(foodItems);
        return foodItems;
    }

    /**
     * Callback a host could use to tell the fragment it became visible; nothing shown here
     * implements or calls it.
     */
    public interface YourFragmentInterface {
        void fragmentBecameVisible();
    }

}
