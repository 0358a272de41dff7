/* Stand-in for the channel SDK (sign-in and billing service). */
package com.quicksdk.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * One order for the channel's billing, kept by setter name.
 */
public class OrderInfo {
    private final Map<String, Object> values = new HashMap<>();

    public Object get(String name) {
        return values.get(name);
    }

    public void setCpOrderID(String value) { values.put("CpOrderID", value); }
    public void setGoodsName(String value) { values.put("GoodsName", value); }
    public void setCount(int value) { values.put("Count", value); }
    public void setAmount(double value) { values.put("Amount", value); }
    public void setPrice(double value) { values.put("Price", value); }
    public void setGoodsID(String value) { values.put("GoodsID", value); }
    public void setGoodsDesc(String value) { values.put("GoodsDesc", value); }
    public void setExtrasParams(String value) { values.put("ExtrasParams", value); }
}
