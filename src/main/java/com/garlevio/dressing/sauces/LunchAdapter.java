/*
 * Binds a list of FoodItem records to a ListView. Each row is drawn either as a recipe card with
 * text fields and an asset image or, at positions recorded through addSeparatorItem, as a blank
 * View. The list passed to the constructor is the adapter's backing store, so addItem and
 * addSeparatorItem append to it and then call notifyDataSetChanged to redraw. Tapping any row
 * requests an interstitial ad and opens Main2Activity with the tapped FoodItem under the extra key
 * "recipie".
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

public class LunchAdapter  extends BaseAdapter {
    /**
     * Each adapter reads the list passed to its own constructor.
     */
    private ArrayList<FoodItem> listContact;
    private LayoutInflater mInflater;
    /**
     * Holds the list positions of separator rows as autoboxed Integers, which getItemViewType
     * checks. Positions are only ever added here, never removed or shifted.
     */
    private TreeSet mSeparatorsSet = new TreeSet();
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    /**
     * getViewTypeCount returns this value, so ListView keeps two recycling pools. The types
     * returned by getItemViewType must therefore stay within 0 and 1.
     */
    private static final int TYPE_MAX_COUNT = 2;
    InterstitialAd mInterstitialAd;
    Context mContext;

    public LunchAdapter(Context context, ArrayList<FoodItem> results ) {
        // The caller's list is kept by reference, not copied, so items the caller adds to it later
        // appear after updateList or any other notifyDataSetChanged.
        listContact = results;

        mInflater =LayoutInflater.from(context);
        mContext = context;
    }

    public void addItem(final FoodItem item) {
        listContact.add(item);
        notifyDataSetChanged();
    }

    public void addSeparatorItem(final FoodItem item) {
        listContact.add(item);
        // save separator position
        mSeparatorsSet.add(listContact.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView only hands back a convertView of the same type as the position, which keeps the
        // holder cast in getView consistent with the row kind.
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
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
        // The position doubles as the id, so ids follow list order rather than identifying a
        // particular FoodItem.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row picks its layout by view type and caches its child views in a ViewHolder
        // stored as the view's tag, so recycled rows skip the findViewById calls.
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
                    holder.recipiename = (TextView)convertView.findViewById(R.id.titletext);
                    break;
                case TYPE_SEPARATOR:
                    // Separator rows get an empty View, and their holder fields stay null. That is
                    // why binding below is limited to TYPE_ITEM.
                    convertView = new View(mContext);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        if(getItemViewType(position)==TYPE_ITEM){
            holder.ingredient.setText(listContact.get(position).getIngredientType().toString());
            holder.mealtype.setText(listContact.get(position).getMealType().toString());
            holder.foodtype.setText(listContact.get(position).getFoodType().toString());
            holder.recipiename.setText(listContact.get(position).getRecipename().toString());
            holder.recipeImage.setScaleType(ImageView.ScaleType.FIT_XY);

            Picasso.with(mContext).load("file:///android_asset/southeren/"+listContact.get(position).getRecipename()+".jpg").into(holder.recipeImage);

        }

        // The listener is set again on every bind, so a recycled view opens the item at its
        // current position rather than the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAdd();
                FoodItem foodItem = (FoodItem) listContact.get(position);
                Intent in1 = new Intent(mContext, Main2Activity.class);
                // Main2Activity reads this back with getSerializableExtra under the same key, so
                // FoodItem has to travel as a Serializable.
                in1.putExtra("recipie", foodItem);
                mContext.startActivity(in1);
            }
        });
        return convertView;
    }
    private class ViewHolder {
        TextView ingredient,mealtype,foodtype,recipiename;
        ImageView recipeImage,foodName;
    }

    public void updateList() {
        notifyDataSetChanged();
    }

    /**
     * Creates a new InterstitialAd on every tap, replacing the field, and starts loading it.
     * Meanwhile the detail activity has already been started.
     */
    private void setAdd() {
        mInterstitialAd = new InterstitialAd(this.mContext);
        // Defined in res/values/strings.xml
        mInterstitialAd.setAdUnitId(this.mContext.getString(R.string.app_id));
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("4D0A6EDD50EB2FA9192669E6943387F0").build();

        // Start loading the ad in the background.
        mInterstitialAd.loadAd(adRequest1);

        mInterstitialAd.setAdListener((new AdListener() {
            @Override
            public void onAdLoaded() {
                // The listener reads the field rather than the ad it was attached to, so it checks
                // whichever ad was created most recently.
                if (LunchAdapter.this.mInterstitialAd.isLoaded()) {
                    LunchAdapter.this.mInterstitialAd.show();
                }
            }
        }));

    }

}
