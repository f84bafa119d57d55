/*
 * Supplies grid cells for a list of category entries: getCount reports the list size, and getView
 * fills each cell with the entry's ingredient type text plus an icon and a background image that
 * Picasso loads from the app's asset folder. The list is held by reference, so changes the caller
 * makes to it show once the grid redraws.
 */
package com.garlevio.dressing.sauces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CustomGrid extends BaseAdapter {
    private Context mContext;
    ArrayList<category> web ;
 
    public CustomGrid(Context c,ArrayList<category> Web) {
        mContext = c;
        web = Web;
    }
 
    @Override
    public int getCount() {
        return web.size();
    }
 
    @Override
    public Object getItem(int position) {
        return null;
    }
 
    @Override
    public long getItemId(int position) {
        return 0;
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	LayoutInflater imageInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        View grid;
 
        // A recycled cell already has the grid_item layout, so only its text and images are
        // replaced.
        if (convertView != null) {
            grid = convertView;
        } else {
            grid = imageInflater.inflate(R.layout.grid_item, null);
        }
            
            TextView webTextView = (TextView) grid.findViewById(R.id.ingredienttype);
            ImageView imageView = (ImageView) grid.findViewById(R.id.grid_item_image);
            ImageView bgImg= (ImageView) grid.findViewById(R.id.bg);
            
            webTextView.setText(web.get(position).getIngredientType());
            Picasso.with(mContext).load("file:///android_asset/southeren/"+web.get(position).getIcon()+".PNG").into(imageView);
            Picasso.with(mContext).load("file:///android_asset/southeren/"+web.get(position).getBg()+".png").into(bgImg);
 
        return grid;
    }
 
}
