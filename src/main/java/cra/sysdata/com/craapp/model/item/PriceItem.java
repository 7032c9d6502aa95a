/*
 * Item tagged PRICE holding an integer amount and a currency string, built with PriceItemBuilder.
 */
package cra.sysdata.com.craapp.model.item;

public class PriceItem extends TypedItem {

    private int amount;
    private String currency;
    /**
     * Copies amount and currency from the builder; the type tag is fixed to PRICE.
     */
    public PriceItem(PriceItemBuilder builder) {
        super("PRICE");
        this.amount = builder.amount;
        this.currency = builder.currency;
    }

    public String getCurrency() {
        return currency;
    }

    public int getAmount() {
        return amount;
    }

    public static class PriceItemBuilder {

        /**
         * Stays 0 unless setAmount is called; currency likewise stays null.
         */
        private int amount;
        private String currency;

        public PriceItem build() {
            return new PriceItem(this);
        }

        public PriceItemBuilder setCurrency(String currency) {
            this.currency = currency;
            return this;
        }

        public PriceItemBuilder setAmount(int amount) {
            this.amount = amount;
            return this;
        }

    }

}
