package com.amazon.iap.util;

/**
 * The data for an Amazon user. This is a simple, immutable object holder.
 */
public class UserIapData
{
    /**
     * Both fields are final and have no setters, so a changed user or marketplace needs a new
     * object.
     */
    private final String amazonUserId;
    private final String amazonMarketplace;

    /**
     * Constructs a new Amazon user data object.
     *
     * @param amazonUserId The Amazon user ID of the user.
     * @param amazonMarketplace The Amazon marketplace of the user.
     */
    public UserIapData(
            final String amazonUserId,
            final String amazonMarketplace )
    {
        // Stored as passed, with no null or empty check.
        this.amazonUserId = amazonUserId;
        this.amazonMarketplace = amazonMarketplace;
    }

    /**
     * Gets the Amazon marketplace for this data.
     *
     * @return The marketplace.
     */
    public String getAmazonMarketplace()
    {
        return amazonMarketplace;
    }

    /**
     * Gets the Amazon user ID for this data.
     *
     * @return The Amazon user ID.
     */
    public String getAmazonUserId()
    {
        return amazonUserId;
    }
}
