/*
 * Plain holder for one payment order: BeApi.pay passes it to the adapter, and BeSdk passes it to
 * the game's onPayResult. Only the order id and the price have setters.
 */
package com.obmenia;

/**
 * One order the game asks the SDK to pay.
 */
public class PayParams {
    private String orderID;
    private String productId;
    private String productName;
    private String productDesc;
    private double price;

    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public String getProductId() { return productId; }
    public String getProductName() { return productName; }
    public String getProductDesc() { return productDesc; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
