package com.amazon.iap.util;

/**
 * This is an enum list of the SKUs used within this app.
 */
public enum DA2Sku
{
    /**
     * Every SKU has a null marketplace, so each one matches any marketplace in fromSku.
     */
    PROPACK( "com.examplestudio.da2.propack", null ),
    BATTLEPACK1( "com.examplestudio.da2.battlepack1", null ),
    BATTLEPACK2( "com.examplestudio.da2.battlepack2", null ),
    BATTLEPACK3( "com.examplestudio.da2.battlepack3", null ),
    BATTLEPACK4( "com.examplestudio.da2.battlepack4", null);

    private final String sku;
    private final String availableMarketplace;

    /**
     * Construct an enum SKU value.
     *
     * @param sku The sku string.
     * @param availableMarketplace The only marketplace this sku is available on, or null for any marketplace
     */
    private DA2Sku( final String sku , final String availableMarketplace)
    {
        this.sku = sku;
        this.availableMarketplace = availableMarketplace;
    }

    /**
     * Helper function to return the SKU enum value from a SKU string.
     *
     * @param sku The SKU to get.
     * @param marketplace The marketplace to get.
     * @return The matching SKU, or null if none matches.
     */
    static public DA2Sku fromSku( final String sku, final String marketplace )
    {
        // Checks the constants in declaration order and returns the first match. The SKU string
        // must match exactly, case included, so a null or unknown string gives null. The
        // marketplace is compared ignoring case, and a null argument matches any. Example:
        // ("com.examplestudio.da2.battlepack2", "DE") returns BATTLEPACK2 because its marketplace
        // is null. A new constant needs its own branch here, or fromSku never returns it.
        return
                PROPACK.getSku().equals(sku)
                        && ( marketplace == null
                            || PROPACK.getAvailableMarketplace() == null
                            || PROPACK.getAvailableMarketplace().equalsIgnoreCase(marketplace) )
                        ? PROPACK :
                BATTLEPACK1.getSku().equals(sku)
                        && ( marketplace == null
                            || BATTLEPACK1.getAvailableMarketplace() == null
                            || BATTLEPACK1.getAvailableMarketplace().equalsIgnoreCase(marketplace) )
                        ? BATTLEPACK1 :
                BATTLEPACK2.getSku().equals(sku)
                        && ( marketplace == null
                            || BATTLEPACK2.getAvailableMarketplace() == null
                            || BATTLEPACK2.getAvailableMarketplace().equalsIgnoreCase(marketplace) )
                        ? BATTLEPACK2 :
                BATTLEPACK3.getSku().equals(sku)
                        && ( marketplace == null
                            || BATTLEPACK3.getAvailableMarketplace() == null
                            || BATTLEPACK3.getAvailableMarketplace().equalsIgnoreCase(marketplace) )
                        ? BATTLEPACK3 :
                BATTLEPACK4.getSku().equals(sku)
                        && ( marketplace == null
                            || BATTLEPACK4.getAvailableMarketplace() == null
                            || BATTLEPACK4.getAvailableMarketplace().equalsIgnoreCase(marketplace) )
                        ? BATTLEPACK4 : null;
    }

    /**
     * Get the marketplace for this specific SKU.
     *
     * @return the marketplace for which this specific SKU is available
     */
    public String getAvailableMarketplace()
    {
        return availableMarketplace;
    }

    /**
     * Get the actual SKU string.
     *
     * @return The SKU string.
     */
    public String getSku()
    {
        return sku;
    }
}
