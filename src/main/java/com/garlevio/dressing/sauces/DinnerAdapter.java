/*
 * Backs a ListView of FoodItem cards with two row kinds. Normal rows inflate the cardview layout
 * and show a recipe's ingredient type, meal type, food type, name and an asset image. Positions
 * recorded in mSeparatorsSet get a blank View instead, and only addSeparatorItem records such a
 * position, by the item's index at insertion time. Tapping any row calls setAdd, which loads an
 * interstitial ad and shows it once loaded, then opens Main2Activity with that row's FoodItem as
 * the "recipie" extra.
 */
package com.garlevio.dressing.sauces;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.TreeSet;

public class DinnerAdapter extends BaseAdapter{
	Context mContext;
	    /**
	     * Holds the list indices of separator rows, which getItemViewType checks for membership;
	     * an index stays correct only while no item is inserted or removed ahead of it.
	     */
	    private TreeSet mSeparatorsSet = new TreeSet();
	  InterstitialAd mInterstitialAd;
	 
	    /**
	     * Each adapter keeps the list passed to its own constructor.
	     */
	    private ArrayList<FoodItem> listContact;
	    private LayoutInflater mInflater;
 
	    public DinnerAdapter(Context context , ArrayList<FoodItem> results) {
	       listContact = results;
	        mInflater = LayoutInflater.from(context);
	        mContext=context;
	    }
 
	    private static final int TYPE_ITEM = 0;
	    private static final int TYPE_SEPARATOR = 1;
	    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
 
	    public void addItem( final FoodItem item) {
	        listContact.add(item); 
	        notifyDataSetChanged();
	    }
 
	    public void addSeparatorItem(final FoodItem item) {
	        listContact.add(item);
	        // save separator position
	        mSeparatorsSet.add(listContact .size() - 1);
	        notifyDataSetChanged();
	    }
 
	    @Override
	    public int getItemViewType(int position) {
	        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
	    }
 
	    @Override
	    public int getViewTypeCount() {
	        // With two view types, ListView hands getView only recycled views of the same kind as
	        // the position, so the tag cast in the recycled branch gets the matching holder.
	        return TYPE_MAX_COUNT;
	    }
	
	 
	    @Override
	    public int getCount() {
	    	return listContact.size();
	    }
 
	    @Override
	    public Object getItem(int position) {
	    	return listContact.get(position);
	    }
 
	    @Override
	    public long getItemId(int position) {
	        // The position doubles as the id, so ids shift whenever the list order changes.
	        return position;
	    }
 
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        ViewHolder foodHolder;
	        if (convertView == null) {
	        	
	        	foodHolder = new ViewHolder();
	        	 int type = getItemViewType(position);
	        	
	        	System.out.println("getView " + position + " " + convertView + " type = " + type);
	        	
	           switch (type) {
	                case TYPE_ITEM:
	                    convertView = mInflater.inflate(R.layout.cardview, null);
	                   
	                    foodHolder.ingredient = (TextView)convertView.findViewById(R.id.ingredientvalue);
	                    foodHolder.mealtype = (TextView)convertView.findViewById(R.id.mealtypevalue);
	                    foodHolder.foodtype = (TextView)convertView.findViewById(R.id.foodtypevalue);
	                    foodHolder.recipeImage = (ImageView)convertView.findViewById(R.id.recipieimage);
	                    foodHolder.recipiename = (TextView)convertView.findViewById(R.id.titletext);
	                   listContact.get(position).getRecipename().toString(); break;
	                  
	                
	                case TYPE_SEPARATOR:
	                    // A separator row is an empty View, and the holder stored on it keeps null
	                    // fields; the type check before binding means those fields are never
	                    // touched.
	                    convertView = new View(mContext);
	                    break;
	            }
	            // Storing the holder on the view avoids repeating the findViewById lookups when
	            // this view is recycled.
	            convertView.setTag(foodHolder);
	        }else {
	        	foodHolder = (ViewHolder) convertView.getTag();
	        }

	            int type= getItemViewType(position);
	            // Only item rows are bound; separator rows get an empty view and show no data.
	            if (type == TYPE_ITEM){
	            	foodHolder.ingredient.setText( listContact.get(position).getIngredientType().toString());
	            	
	            	foodHolder.mealtype.setText( listContact.get(position).getMealType().toString());
	              	foodHolder.foodtype.setText(listContact.get(position).getFoodType().toString());
	            	foodHolder.recipiename.setText(listContact.get(position).getRecipename().toString());
	            	foodHolder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);
	            	// The image file is the recipe name plus .jpg in the southeren asset folder,
	            	// so a recipe named "Salsa" loads Salsa.jpg.
	            	Picasso.with(mContext).load("file:///android_asset/southeren/"+ listContact.get(position).getRecipename()+".jpg").into(foodHolder.recipeImage);
	            }
	            // A new listener is set on every bind, so a click uses the position this view
	            // shows now rather than the one it showed before being recycled.
	            convertView.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	setAdd();
		                // getItem returns the FoodItem at this position, so tapping a separator
		                // row opens the FoodItem that was passed to addSeparatorItem.
		                FoodItem foodItem = (FoodItem) DinnerAdapter.this.getItem(position);
		               
		                Intent i = new Intent(mContext, Main2Activity.class);
		                i.putExtra("recipie", foodItem);
		                mContext.startActivity(i);
		            }
		        });
	     return convertView;
	    }
	    private void setAdd(){
    		
    		// Create the interstitial.
    		
    	    mInterstitialAd = new InterstitialAd(mContext);
    	    mInterstitialAd.setAdUnitId(mContext.getString(R.string.app_id));

    	    AdRequest adRequest = new AdRequest.Builder()
    	    .addTestDevice("4D0A6EDD50EB2FA9192669E6943387F0").build();
    	    mInterstitialAd.loadAd(adRequest);
    	    
    	    // The listener shows the ad only after loading finishes; each tap creates and loads a
    	    // fresh InterstitialAd and stores it in the field.
    	    mInterstitialAd.setAdListener(new AdListener() {
    	    	  @Override
    	    	  public void onAdLoaded() {
    	    	    if (mInterstitialAd.isLoaded()) {
    	    	      mInterstitialAd.show();
    	    	    }
    	    	  }
    	    	});
    	    
    	}
	    private class ViewHolder{
	    	ImageView recipeImage,foodName;
	        TextView recipiename,ingredient,mealtype,foodtype;
	    }
}
