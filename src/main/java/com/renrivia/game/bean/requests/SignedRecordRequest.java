/*
 * Its fields can be set only through the two constructors and it has no getters; with the
 * one-argument form productId stays null.
 */
package com.renrivia.game.bean.requests;

/**
 * Request body for the auto-renew contract calls: the product type and, to cancel one contract,
 * its product id.
 */
public class SignedRecordRequest {
    public SignedRecordRequest(int productType) {
        this.productType = productType;
    }

    public SignedRecordRequest(int productType, String productId) {
        this.productType = productType;
        this.productId = productId;
    }

    private int productType;
    private String productId;
}
