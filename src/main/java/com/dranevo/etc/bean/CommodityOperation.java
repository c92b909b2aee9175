/*
 * Lists the two actions on a commodity: adding it to the shopping cart or buying it.
 */
package com.dranevo.etc.bean;

public enum CommodityOperation {
    ADD_SHOPPING_CART, BUY
}
