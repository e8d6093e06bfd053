/*
 * Plain holder of one member's user name, mobile number, total_joining value and unique id, all as
 * strings.
 */
package com.torrevia.trading.Model;

public class ModelGroup {
    public String user_name;
    public String mobile_no;
    public String total_joining;
    public String unique_id;
}
