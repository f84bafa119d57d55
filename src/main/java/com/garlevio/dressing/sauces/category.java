/*
 * Holds four text fields describing an ingredient category, all public and also reachable through
 * plain getters and setters; the no-argument constructor leaves every field null.
 */
package com.garlevio.dressing.sauces;

public class category {
	public String ingredientType,bg,counter,icon;

	public category(){}

	public String getIngredientType() 
	{
		return ingredientType;
	}

	public void setIngredientType(String ingredientType) 
	{
		this.ingredientType = ingredientType;
	}
	
	public String getBg() {
		return bg;
	}

	public void setBg(String bg) {
		this.bg = bg;
	}

	public String getCounter() {
		return counter;
	}

	public void setCounter(String counter) {
		this.counter = counter;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}


}
