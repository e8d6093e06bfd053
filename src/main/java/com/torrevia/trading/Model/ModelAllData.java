/*
 * Plain holder for three ad-related strings: bannerId, fullId and ad_type, with no logic.
 */
package com.torrevia.trading.Model;

public class ModelAllData {
    public String bannerId;
    public String fullId;
    public String ad_type;
}
