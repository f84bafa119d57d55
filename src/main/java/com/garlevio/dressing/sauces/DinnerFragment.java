/*
 * Shows the recipes whose Food Type contains "Dip", read from the southeren raw JSON resource, in
 * a searchable list. onCreateView parses the resource through loadJSONFromAsset, which stores the
 * result in the SingeltonPattern instance. It then reads that list back with getDinnerItems and
 * copies it into a DinnerAdapter. Each change of the search text parses the same resource again,
 * keeps the Dip recipes whose name or ingredients contain the query, and swaps the list's adapter
 * for a ListViewFoodAdapter over those matches.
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

public class DinnerFragment extends Fragment implements SearchView.OnQueryTextListener{
	SearchView searchView;
	ListView lv;
	
	
	SingeltonPattern sPattern;
	/**
	 * totalinArray widens the copy loop's bound and dinnerindex points to the next source item to
	 * copy; onCreateView resets both before the loop.
	 */
	int totalinArray,dinnerindex;
	
	@Override
     public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }
  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
	  final View fragmentView = inflater.inflate(R.layout.fragment_one, container, false);
	    searchView =(SearchView) fragmentView.findViewById(R.id.searchone_Fragment);
	   // The hint is wrapped in a font tag and parsed with Html.fromHtml so that it shows in light
	   // grey.
	   searchView.setQueryHint(Html.fromHtml("<font color = #c7c7c7>" + getResources().getString(R.string.hintSearchMess) + "</font>"));
	   
	   // The SearchView's inner text field is found by the platform id android:id/search_src_text
	   // so that typed text can be made white.
	   TextView editText = (TextView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null)); 
		editText.setTextColor(Color.WHITE);
		   
	   searchView.setOnQueryTextListener(this);
	   // Must run before getDinnerItems below, because this call passes the parsed list to
	   // setDinnerItems.
	   loadJSONFromAsset();
	    sPattern = SingeltonPattern.getInstance();
	    
	    ArrayList<FoodItem> foodItems= sPattern.getDinnerItems();
	    Log.d("foodItems", Integer.toString(foodItems.size()));
	    lv = (ListView) fragmentView.findViewById(R.id.listView);
	    ArrayList<FoodItem> foodArray= new ArrayList<FoodItem>();
	  
	    Log.d("foodItemsbreak", Integer.toString(foodItems.size()));
	    totalinArray=1;
	    dinnerindex=0;
	    // The adapter keeps a reference to foodArray, so the items the loop appends are present
	    // when setAdapter runs.
	    DinnerAdapter adapter=new  DinnerAdapter(getActivity(),foodArray);
	   
	    // every third position is skipped and widens the loop bound by one
	    for(int i =0;i < foodItems.size()+totalinArray;i++)
	   	 { 
	   		 
	   		 // Trace with 4 source items: the bound starts at 5; i=0 skips; i=1 and i=2 copy items
	   		 // 0 and 1; i=3 skips and raises the bound to 6; i=4 and i=5 copy items 2 and 3. All 4
	   		 // items end up copied in order. With 0 items only i=0 runs and nothing is copied.
	   		 if( (i % 3) != 0 )
	   		 {
	   		 	foodArray.add(foodItems.get(dinnerindex));
	   		 	dinnerindex++;
	   		 }
	   		  else 
	   		  {
	   			  // Position 0 does not widen the bound, because the starting totalinArray of 1
	   			  // already covers it.
	   			  if(i>0){
	   				 totalinArray++;
	   		   	 }
	   		  }
	   	 }
	    
	   lv.setAdapter(adapter);
	   lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        	   ListViewFoodAdapter adapter = new ListViewFoodAdapter();
               
               adapter.notifyDataSetChanged();
                               }
       });

	    return fragmentView;
    }

	@Override
	public boolean onQueryTextChange(String query) {
		// The trimmed query is matched without regard to case; an empty query is contained in
		// every string, so it lists every Dip recipe.
		String input = query.toString().trim();
		 ArrayList<FoodItem> searchItems = new ArrayList<FoodItem>();
		String json = null;
	    try {
	        // The whole raw resource is read into one buffer sized by available() and decoded as
	        // UTF-8, and this happens on every text change.
	        InputStream is = getResources().openRawResource(R.raw.southeren);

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
	    	   // && binds tighter than ||, so this reads as (Dip and the ingredients match) or
	    	   // (Dip and the name matches).
	    	   if(jo_inside.getString("Food Type").contains("Dip") && jo_inside.getString("Ingredients").toLowerCase(Locale.getDefault()).contains(input.toLowerCase(Locale.getDefault())) ||
	    	   jo_inside.getString("Food Type").contains("Dip") &&  jo_inside.getString("Recipe Name").toLowerCase(Locale.getDefault()).contains(input.toLowerCase(Locale.getDefault()))){
	    		   FoodItem fooditem = new FoodItem();
	    		
	    		   // Ingredients are split into lines on \n or \r\n, so "salt\r\npepper" gives
	    		   // ["salt", "pepper"].
	    		   fooditem.setIngredientsArray(jo_inside.getString("Ingredients").split("\\r?\\n"));
	            fooditem.setRecipename(jo_inside.getString("Recipe Name"));
		    		fooditem.setIngredients(jo_inside.getString("Ingredients"));
		    		fooditem.setMethod(jo_inside.getString("Method"));
		    				fooditem.setIngredientType(jo_inside.getString("Ingredient Type"));
		    				fooditem.setMealType(jo_inside.getString("Meal Type"));
		    				fooditem.setFoodType(jo_inside.getString("Food Type"));
		    				fooditem.setServings(jo_inside.getString("No. of Servings"));
		    				fooditem.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
		    				fooditem.setNutriInfo(jo_inside.getString("Nutritional Information"));
		    				searchItems.add(fooditem);

	    	   }
	        }
	        
	    } catch (JSONException e) {
	        e.printStackTrace();
	    }
	   
	    ListViewFoodAdapter sadapter=new ListViewFoodAdapter(getActivity(),searchItems);
		
	    // Setting this adapter replaces the DinnerAdapter set in onCreateView; returning false
	    // leaves the SearchView to its default handling.
	    lv.setAdapter(sadapter);
		return false;
	}

	private ArrayList<FoodItem> GetFoodItems() {
		ArrayList<FoodItem> Model = new ArrayList<FoodItem>();
		return Model ;
	}
	 public ArrayList<FoodItem> loadJSONFromAsset() {
		 ArrayList<FoodItem> foodItems = new ArrayList<FoodItem>();
		 sPattern = SingeltonPattern.getInstance();
	    String json = null;
	    try {
	        InputStream is = getResources().openRawResource(R.raw.southeren);

	        int size = is.available();

	        byte[] buffer = new byte[size];

	         is.read(buffer);

	        is.close();

	        json = new String(buffer, "UTF-8");


	    } catch (IOException ex) {
	        ex.printStackTrace();
	        // On a read failure the method returns null and leaves the singleton's dinner items
	        // unchanged.
	        return null;
	    }
	    try {
	    	
	        JSONObject obj = new JSONObject(json);
	        JSONArray m_jArry = obj.getJSONArray("Southern");

	        

	        for (int i = 0; i < m_jArry.length(); i++) {
	            JSONObject jo_inside = m_jArry.getJSONObject(i);
	    	   if(jo_inside.getString("Food Type").contains("Dip") ){
	    		   FoodItem fooditem = new FoodItem();
	    		
	    		   fooditem.setIngredientsArray(jo_inside.getString("Ingredients").split("\\r?\\n"));
	            fooditem.setRecipename(jo_inside.getString("Recipe Name"));
		    		fooditem.setIngredients(jo_inside.getString("Ingredients"));
		    		fooditem.setMethod(jo_inside.getString("Method"));
		    				fooditem.setIngredientType(jo_inside.getString("Ingredient Type"));
		    				fooditem.setMealType(jo_inside.getString("Meal Type"));
		    				fooditem.setFoodType(jo_inside.getString("Food Type"));
		    				fooditem.setServings(jo_inside.getString("No. of Servings"));
		    				fooditem.setCaloriesBudget(jo_inside.getString("Calorie Budget"));
		    				fooditem.setNutriInfo(jo_inside.getString("Nutritional Information"));
		    				foodItems.add(fooditem);

	    	   }
	        }
	        
	    } catch (JSONException e) {
	        // A JSON error stops the parsing, but the items parsed so far are still stored and
	        // returned.
	        e.printStackTrace();
	    }
	    sPattern.setDinnerItems(foodItems);
	    return foodItems;

	}

	@Override
	public boolean onQueryTextSubmit(String arg0) {
		// Submitting adds no handling of its own, since the list is already filtered as the text
		// changes.
		return false;
	}
	
	}
