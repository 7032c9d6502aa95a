/*
 * Gson-mapped product holding a code, an icon and network codes, plus two card text blocks and
 * advertising lists that reuse SolutionResponse.AdvInfo. Fields have no setters, so their values
 * come only from deserialization. Products order by the title inside card_info. Entries without
 * card_info come first, then those whose card_info has no title, then titled ones in String
 * natural order.
 */
package cra.sysdata.com.craapp.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Product implements Comparable<Product> {

    @SerializedName("code")
    private String code;
    @SerializedName("icon")
    private String icon;
    @SerializedName("netCodes")
    private List<String> netCodes;

    @SerializedName("card_info")
    private CardDetail cardInfo;
    @SerializedName("card_purchased")
    private PurchasedCard cardPurchased;
    @SerializedName("adv_purchased")
    private List<SolutionResponse.AdvInfo> advPurchased; //adv_purchased
    @SerializedName("adv_info")
    private List<SolutionResponse.AdvInfo> advInfo;

    /**
     * A missing cardInfo counts as smaller than a present one, and two missing ones are equal, so
     * sorting puts products lacking card_info at the front. other must be non-null, since
     * other.cardInfo is read directly.
     */
    @Override
    public int compareTo(final Product other) {
        if (cardInfo == null && other.cardInfo == null) {
            return 0;
        }

        if (cardInfo == null) {
            return -1;
        }

        if (other.cardInfo == null) {
            return 1;
        }

        return cardInfo.compareTo(other.cardInfo);
    }

    /**
     * Text for the card_info key. Ordering looks only at the title, using case-sensitive
     * String.compareTo, so "Zeta" sorts before "alpha".
     */
    public static class CardDetail implements Comparable<CardDetail> {

        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;

        @Override
        public int compareTo(final CardDetail other) {
            if (title == null && other.title == null) {
                return 0;
            }

            if (title == null) {
                return -1;
            }

            if (other.title == null) {
                return 1;
            }

            return title.compareTo(other.title);
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Text for the card_purchased key, with an extra call-to-action string read from the "CTA"
     * key.
     */
    public static class PurchasedCard {

        @SerializedName("title")
        private String title;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("CTA")
        private String cta;

        public String getCta() {
            return cta;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    public List<SolutionResponse.AdvInfo> getAdvInfo() {
        return advInfo;
    }

    public List<SolutionResponse.AdvInfo> getAdvPurchased() {
        return advPurchased;
    }


    public CardDetail getCardInfo() {
        return cardInfo;
    }

    public PurchasedCard getCardPurchased() {
        return cardPurchased;
    }

    public String getCode() {
        return code;
    }

    public List<String> getNetCodes() {
        return netCodes;
    }
}
