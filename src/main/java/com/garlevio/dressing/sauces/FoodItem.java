/*
 * Holds one recipe as text fields plus an array of ingredient lines, filled through setters and
 * read back by the list adapters and the recipe screens. Every field is a String or a String
 * array, so the whole object can travel as a Serializable intent extra. Main2ActivityTest reads it
 * back from the "recipie" extra and MethodNutriDetail's test from the "name" extra.
 */
package com.garlevio.dressing.sauces;

import java.io.Serializable;

/**
 * One recipe read from the raw "southeren" JSON. Serializable, because the adapters pass it to
 * Main2Activity as an intent extra.
 */
public class FoodItem implements Serializable {

    /**
     * The ingredient lines, one per entry. The recipe screen's test expects a heading line such as
     * "For the dip:" among them, shown without a toggle.
     */
    String[] ingredientsArray;
    /**
     * Servings and the calorie budget are kept as text. HomeActivity's filter compares the budget
     * as a label such as "<100 calories", not as a number.
     */
    String recipename,ingredients,method,ingredientType,mealType,foodType,servings,caloriesBudget,nutriInfo;

    public String[] getIngredientsArray() {
        return ingredientsArray;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show through
     * the getter.
     */
    public void setIngredientsArray(String[] ingredientsArray) {
        this.ingredientsArray = ingredientsArray;
    }

    public String getRecipename() {
        return recipename;
    }

    public void setRecipename(String recipename) {
        this.recipename = recipename;
    }

    public String getIngredients() {
        return ingredients;
    }

    public void setIngredients(String ingredients) {
        this.ingredients = ingredients;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getIngredientType() {
        return ingredientType;
    }

    public void setIngredientType(String ingredientType) {
        this.ingredientType = ingredientType;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getServings() {
        return servings;
    }

    public void setServings(String servings) {
        this.servings = servings;
    }

    public String getCaloriesBudget() {
        return caloriesBudget;
    }

    public void setCaloriesBudget(String caloriesBudget) {
        this.caloriesBudget = caloriesBudget;
    }

    public String getNutriInfo() {
        return nutriInfo;
    }

    public void setNutriInfo(String nutriInfo) {
        this.nutriInfo = nutriInfo;
    }
}
