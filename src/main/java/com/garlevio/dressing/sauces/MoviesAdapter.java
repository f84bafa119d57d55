/*
 * Binds FoodItem entries to card rows in a RecyclerView. Each row shows the ingredient, meal and
 * food type, the recipe name, and an image that Picasso loads from an asset path built from that
 * name. Tapping the image opens Main2Activity with the tapped item in the "recipie" extra. The
 * list given to the constructor is kept as the data source, and its size is the item count.
 */
package com.garlevio.dressing.sauces;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MoviesAdapter extends RecyclerView.Adapter<MoviesAdapter.MyViewHolder> {

    private List<FoodItem> FoodArray;

    Context mContext;
    RecyclerOnItemClickListener mItemClickListener;

    boolean CONTENT_TYPE;
    boolean AD_TYPE;



    public MoviesAdapter(Context context,List<FoodItem> FoodArray) {

        this.FoodArray = FoodArray;
        mContext = context;

    }

    /**
     * Callback type for item clicks, taking the clicked view and its adapter position.
     */
    public interface RecyclerOnItemClickListener {

       void onItemClick(View view, int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,year,genre;
        public TextView ingredient,mealtype,foodtype;

        public ImageView recipieImage;
        TextView recipiename;

        public MyViewHolder(View view) {
            super(view);

            ingredient = (TextView) view.findViewById(R.id.ingredientvalue);
            mealtype = (TextView) view.findViewById(R.id.mealtypevalue);
            foodtype = (TextView) view.findViewById(R.id.foodtypevalue);



            recipieImage = (ImageView) view.findViewById(R.id.recipieimage);
            recipiename = (TextView) view.findViewById(R.id.titletext);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the holder's view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview, parent, false);


        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        FoodItem fItem = FoodArray.get(position);
        holder.ingredient.setText(fItem.getIngredientType());
        holder.mealtype.setText(fItem.getMealType());
        holder.foodtype.setText(fItem.getFoodType());


        holder.recipiename.setText(fItem.getRecipename().toString());

        holder.recipieImage.setScaleType(ImageView.ScaleType.FIT_XY);
        Picasso.with(mContext)
                .load("file:///android_asset/southeren/" + fItem.getRecipename().toString() + ".jpg" )

                .into(holder.recipieImage);
        holder.recipieImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks the item up again with the position captured at bind time; the position is
                // final so the anonymous listener can use it.
                FoodItem fiPass = FoodArray.get(position);
                Intent intent= new Intent(mContext,Main2Activity.class);
                intent.putExtra("recipie",fiPass);
                mContext.startActivity(intent);
            }
        });



    }

    @Override
    public int getItemCount() {
        return FoodArray.size();
    }
    @Override
    public int getItemViewType(int position) {


        // Positions 5, 10, 15 and so on return type 1 and set AD_TYPE, while position 0 and all
        // others return 2. onCreateViewHolder ignores viewType, so both types inflate the same
        // card layout.
        if(position>0 && position %5 == 0) {
            AD_TYPE=true;
            return 1;
        } else {
            return 2;
        }
    }







}
