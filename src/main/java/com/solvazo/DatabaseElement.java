/*
 * Carries one row of the widgets table: a widget id and the index of its chosen sound, both kept
 * as strings. AppWidgetConfigure creates it, and DatabaseHandler stores it and reads it back.
 */
package com.solvazo;

public class DatabaseElement {
	
	String _widgetID;
    String _pozicija;
 
    // Empty constructor
    public DatabaseElement(){
         
    }
    
    // constructor
    public DatabaseElement(String widgetID, String pozicija){
        this._widgetID = widgetID;
        this._pozicija = pozicija;     
    }
    
   
    
    public String getwidgetID(){
        return this._widgetID;
    }
     
    public void setwidgetID(String widgetID){
        this._widgetID = widgetID;
    }
     
    public String getPozicija(){
        return this._pozicija;
    }
     
    public void setPozicija(String pozicija){
        this._pozicija = pozicija;
    }
}
