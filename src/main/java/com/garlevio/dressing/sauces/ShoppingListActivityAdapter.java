/*
 * Backs a list view with shopping items: each row shows an item's recipe reference and ingredient
 * text, and its minus icon deletes that item from the database through DatabaseHandler and then
 * sends a broadcast. The adapter never removes the item from its own list, so rows change only
 * after swapItems supplies a new list or updateList is called once the list has changed.
 */
package com.garlevio.dressing.sauces;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ShoppingListActivityAdapter extends BaseAdapter{
	
	/**
	 * Static, so every adapter instance shares one list; constructing or swapping in a second
	 * adapter replaces the list the first one reads.
	 */
	private static List<ShoppingItem> listContact;
	private LayoutInflater mInflater;
	String extractedIntegers;
	Context mContext;
	
	public ShoppingListActivityAdapter(Context c,List<ShoppingItem> listContact) 
	{
		this.listContact = listContact;
		mInflater=LayoutInflater.from(c);
		mContext=c;
	}
	
	@Override
	public int getCount() 
	{
		return listContact.size();
	}
	
	@Override
	public Object getItem(int position) 
	{
		return listContact.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) 
	{
		ViewHolder holder;
		// Only a freshly inflated row runs findViewById; a recycled row reuses the holder stored
		// as its tag.
		if(convertView==null)
		{
			convertView=mInflater.inflate(R.layout.shopinglistitem, null);
			holder= new ViewHolder();
			holder.recipeRefrence=(TextView)convertView.findViewById(R.id.reciperefrence);
			holder.shopingIngredient=(TextView)convertView.findViewById(R.id.ingredientitem);
			holder.minusButton = (ImageView) convertView.findViewById(R.id.minusbutton);
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		
		holder.recipeRefrence.setText(listContact.get(position).getRecipeRefrence());
		holder.shopingIngredient.setText(listContact.get(position).getShoppingItem());
		
		// A new listener is set on each bind, so a recycled row deletes the item at its current
		// position, not the one it first showed.
		holder.minusButton.setOnClickListener(new android.view.View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) 
			{
				
				DatabaseHandler db = new DatabaseHandler(mContext);    	 
		        Log.d("Insert: ", "Inserting ..");
		       
		        db.deleteContact(listContact.get(position));
		        
		        // Tell the list screen to reload its items
		        mContext.sendBroadcast(new Intent("android.intent.action.MAIN"));
			}
		});
		
		
		return convertView;
	}
		

	public void updateList() 
	{
		notifyDataSetChanged();
	}
	
	public void swapItems(List<ShoppingItem> recipesListItems) 
	{
		this.listContact=recipesListItems;
		notifyDataSetChanged();
	}

	
	private class ViewHolder
	{		
		TextView recipeRefrence, shopingIngredient;
		ImageView minusButton;
	}
}
