/*
 * Plain holder of one notification's id, title, message, type, status, date, day and month, all as
 * strings without logic.
 */
package com.torrevia.trading.Model;

public class ModelNotification {
    public String id;
    public String title;
    public String message;
    public String type;
    public String date;
    public String day;
    public String month;
    public String status;
}
