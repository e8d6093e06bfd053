/*
 * Plain holder of one wallet history entry's amount, wallet name, status, dates and mobile number,
 * all strings.
 */
package com.torrevia.trading.Model;

public class ModelHistory {
    public String amount;
    public String wallet_name;
    public String status;
    public String date;
    public String mobile_no;
    public String transaction_date;
}
