/*
 * Shows FoodItem cards in a list and can mark rows as separators by their position. getView
 * inflates a card layout for item rows and a blank View for separators, then binds the recipe's
 * type, meal, food type and name and loads an asset image named after the recipe. Clicking any row
 * requests an interstitial ad and opens Main2Activity with that FoodItem as an extra. addItem and
 * addSeparatorItem append to the list and notify the attached view.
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

public class ListViewFoodAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    Context mContext;
    InterstitialAd mInterstitialAd;

    /**
     * Positions of separator rows, stored as boxed integers; getItemViewType checks membership
     * here.
     */
    private TreeSet mSeparatorsSet = new TreeSet();

    /**
     * Each adapter keeps its own list, since the tabs and their search results show different
     * lists at once. The list is held by reference, so addItem() also changes the caller's list.
     */
    private ArrayList<FoodItem> listContact;
    /**
     * Leaves the list, inflater and context null, so only the two-argument constructor yields a
     * usable adapter.
     */
    public ListViewFoodAdapter(){

    }
    public ListViewFoodAdapter(Context context,ArrayList<FoodItem> listContactsFilter){
        listContact = listContactsFilter;
        mInflater = LayoutInflater.from(context);
        mContext  = context;
    }

    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(final FoodItem item) {
        listContact.add(item);
        // Records the index of the row just appended; adding a separator to a list of four rows
        // marks position 4.
        mSeparatorsSet.add(listContact.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Reporting two view types lets the list recycle card views and separator views
        // separately.
        return TYPE_MAX_COUNT;
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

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
        return position;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is created only for new views; recycled views reuse the tagged holder, which
        // relies on the list passing back a view of the same type.
        if (convertView == null) {
            holder = new ViewHolder();
            int type = getItemViewType(position);
            System.out.println("getView " + position + " " + convertView + " type = " + type);

            switch (type) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.cardview, null);
                    holder.ingredient = (TextView) convertView.findViewById(R.id.ingredientvalue);
                    holder.mealtype = (TextView) convertView.findViewById(R.id.mealtypevalue);
                    holder.foodtype = (TextView) convertView.findViewById(R.id.foodtypevalue);
                    holder.recipeImage = (ImageView) convertView.findViewById(R.id.recipieimage);
                    holder.recipiename = (TextView) convertView.findViewById(R.id.titletext);
                    break;
                case TYPE_SEPARATOR:
                    // Separator rows get an empty View, and their holder fields stay null, so the
                    // type check below skips binding.
                    convertView = new View(mContext);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(getItemViewType(position) == TYPE_ITEM){

            holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);


            // The image file name is the recipe name plus ".jpg" in the "southeren" asset folder.
            Picasso.with(mContext).load("file:///android_asset/southeren/"+listContact.get(position).getRecipename()+".jpg").into(holder.recipeImage);


        }
        // A new listener is set on every bind, so a recycled view always opens the item at its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setAdd();

                FoodItem foodItem = listContact.get(position);


                Intent intent = new Intent(mContext,Main2Activity.class);
                // Passing FoodItem as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("recipie", foodItem);
                mContext.startActivity(intent);
            }
        });


        return convertView;
    }

    public void updateList() {
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView ingredient,mealtype,foodtype,recipiename;
        ImageView foodName,recipeImage;

    }
    /**
     * Each click builds a new InterstitialAd; the listener shows it once it loads, independently
     * of the detail screen already being started.
     */
    private void setAdd(){
        mInterstitialAd = new InterstitialAd(mContext);

        mInterstitialAd.setAdUnitId(mContext.getString(R.string.app_id));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("4D0A6EDD50EB2FA9192669E6943387F0").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });
    }
}
