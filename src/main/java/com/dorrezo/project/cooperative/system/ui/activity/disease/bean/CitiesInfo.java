/*
 * Holds one selectable place with a numeric id and a display name. getPickerViewText and toString
 * both return cityName, so any widget that shows the item as text shows that name.
 */
package com.dorrezo.project.cooperative.system.ui.activity.disease.bean;

/** 省市区选择项 */
public class CitiesInfo {
    private int id;
    private String cityName;

    /**
     * Neither argument is checked, so a null cityName is stored as given and comes back from both
     * text methods.
     */
    public CitiesInfo(int id, String cityName) {
        this.id = id;
        this.cityName = cityName;
    }

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getPickerViewText() { return cityName; }
    @Override public String toString() { return cityName; }
}
