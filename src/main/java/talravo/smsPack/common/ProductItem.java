/*
 * Immutable value for a purchase at a given price: the constructor takes product id, price type,
 * currency, display name and price in that order, and the getters only read them back.
 */
package talravo.smsPack.common;

/**
 * 按指定价格购买的商品信息
 */
public class ProductItem
{
    private final String productId;
    private final int priceType;
    private final String currency;
    private final String productName;
    /**
     * Kept as text, such as "6.00" in the purchase test, with no parsing or range check.
     */
    private final String price;

    public ProductItem(String productId, int priceType, String currency, String productName, String price)
    {
        this.productId = productId;
        this.priceType = priceType;
        this.currency = currency;
        this.productName = productName;
        this.price = price;
    }

    public String getProductId()
    {
        return productId;
    }

    public int getPriceType()
    {
        return priceType;
    }

    public String getCurrency()
    {
        return currency;
    }

    public String getProductName()
    {
        return productName;
    }

    public String getPrice()
    {
        return price;
    }
}
