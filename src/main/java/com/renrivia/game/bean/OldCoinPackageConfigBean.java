/*
 * Holds a purchased count next to a default gift package of type CoinPackageConfigBean; both are
 * plain stored values, with the package null and the count 0 until they are set.
 */
package com.renrivia.game.bean;

public class OldCoinPackageConfigBean {

    private int purchasedCount;

    private CoinPackageConfigBean defaultGiftPackage;

    public int getPurchasedCount() {
        return purchasedCount;
    }

    public void setPurchasedCount(int purchasedCount) {
        this.purchasedCount = purchasedCount;
    }

    public CoinPackageConfigBean getDefaultGiftPackage() {
        return defaultGiftPackage;
    }

    public void setDefaultGiftPackage(CoinPackageConfigBean defaultGiftPackage) {
        this.defaultGiftPackage = defaultGiftPackage;
    }


}
