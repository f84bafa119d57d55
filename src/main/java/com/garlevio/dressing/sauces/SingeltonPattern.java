/*
 * Keeps one process-wide instance, created on the first getInstance call, that holds the recipe
 * lists, the category list and the calorie-dialog choices the screens pass to each other. Every
 * setter stores the reference it is given and every getter returns that same reference, so a list
 * changed through one screen is changed for all. Until a setter runs, the lists and strings are
 * null, the flag is false and the index is 0. Readers such as FilterresultActivity therefore
 * depend on HomeActivity having set the value first.
 */
package com.garlevio.dressing.sauces;

import java.util.ArrayList;

/**
 * The one shared instance through which the screens hand on the recipe lists, the categories and
 * the calorie dialog's choices.
 */
public class SingeltonPattern {

    /**
     * Null until the first getInstance call, then the same object for the rest of the process,
     * shared between tests run in one process too.
     */
    private static SingeltonPattern instance;

    boolean animationshowflag;
    /**
     * currentArray is the list the category counts, calorie ranges and filter read. filterArray
     * holds the last filter result that FilterresultActivity shows.
     */
    ArrayList<FoodItem> currentArray,lunchItems,dinnerItems,foodItems,filterArray;
    ArrayList<category> catList;
    String mealType,ingredientType,maxCalorie;
    int caloriesBudgetIndex;

    /**
     * Private, so getInstance is the only way to get the object.
     */
    private SingeltonPattern(){

    }

    public static SingeltonPattern getInstance() {
        if (instance == null) {
            instance = new SingeltonPattern();
        }
        return instance;
    }

    public boolean isAnimationshowflag() {
        return animationshowflag;
    }

    public void setAnimationshowflag(boolean animationshowflag) {
        this.animationshowflag = animationshowflag;
    }

    public ArrayList<FoodItem> getCurrentArray() {
        return currentArray;
    }

    public void setCurrentArray(ArrayList<FoodItem> currentArray) {
        this.currentArray = currentArray;
    }

    public ArrayList<FoodItem> getLunchItems() {
        return lunchItems;
    }

    public void setLunchItems(ArrayList<FoodItem> lunchItems) {
        this.lunchItems = lunchItems;
    }

    public ArrayList<FoodItem> getDinnerItems() {
        return dinnerItems;
    }

    public void setDinnerItems(ArrayList<FoodItem> dinnerItems) {
        this.dinnerItems = dinnerItems;
    }

    public ArrayList<FoodItem> getFoodItems() {
        return foodItems;
    }

    public void setFoodItems(ArrayList<FoodItem> foodItems) {
        this.foodItems = foodItems;
    }

    public ArrayList<FoodItem> getFilterArray() {
        return filterArray;
    }

    public void setFilterArray(ArrayList<FoodItem> filterArray) {
        this.filterArray = filterArray;
    }

    public ArrayList<category> getCatList() {
        return catList;
    }

    public void setCatList(ArrayList<category> catList) {
        this.catList = catList;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getIngredientType() {
        return ingredientType;
    }

    public void setIngredientType(String ingredientType) {
        this.ingredientType = ingredientType;
    }

    public String getMaxCalorie() {
        return maxCalorie;
    }

    public void setMaxCalorie(String maxCalorie) {
        this.maxCalorie = maxCalorie;
    }

    /**
     * Only stored here: the class offers no getter for this value.
     */
    public void setCaloriesBudgetIndex(int caloriesBudgetIndex) {
        this.caloriesBudgetIndex = caloriesBudgetIndex;
    }
}
